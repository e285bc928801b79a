package com.tools.good.tv.browser.database

import a1.a_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.s_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import b1.c
import app.database.bookmark.BookmarkDao
import app.database.bookmark.BookmarkDaoImpl
import history.BrowserHistoryDao
import history.BrowserHistoryDaoImpl
import iptv.dao.IptvChannelDao
import iptv.dao.IptvChannelDaoImpl
import iptv.dao.IptvGroupDao
import iptv.dao.IptvGroupDaoImpl
import notification.NotificationDao
import notification.NotificationDao_Impl
import search.HomeSearchDao
import search.HomeSearchDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class BrowserDatabase_Impl : BrowserDatabase() {
    @Volatile
    @JvmField
    var _iptvGroupDao: IptvGroupDaoImpl? = null

    @Volatile
    @JvmField
    var _browserHistoryDao: BrowserHistoryDaoImpl? = null

    @Volatile
    @JvmField
    var _bookmarkDao: BookmarkDaoImpl? = null

    @Volatile
    @JvmField
    var _iptvChannelDao: IptvChannelDaoImpl? = null

    @Volatile
    @JvmField
    var _homeSearchDao: HomeSearchDao_Impl? = null

    @Volatile
    @JvmField
    var _notificationDao: NotificationDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): c {
        val _openCallback = s_2(
            config,
            object : s_2.a_2() {
                override fun a(db: FrameworkSQLiteDatabase) {
                    // IF NOT EXISTS lets this run on a file that already has some tables without
                    // failing. Each column list here must match, column for column, the
                    // expectations built in the check below.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `browserBookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xsjId` TEXT, `iptvChannelId` INTEGER NOT NULL, `title` TEXT, `time` INTEGER NOT NULL, `url` TEXT, `icon` TEXT, `type` INTEGER NOT NULL, `iptvEntity` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `browserHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `time` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `iptvList` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `name` TEXT, `m3uUrl` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `iptvChannelList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playListId` TEXT, `playListName` TEXT, `m3uUrl` TEXT, `time` INTEGER NOT NULL, `channelName` TEXT, `channelUri` TEXT, `groupName` TEXT, `channelLogo` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `homeSearchKeyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `time` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `notificationList` (`id` INTEGER NOT NULL, `name` TEXT, `buttonName` TEXT, `url` TEXT, `details` TEXT, `onlineTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The single row with id 42 holds the identity hash; INSERT OR REPLACE keeps
                    // it to one row however often this runs. The hash must change together with
                    // any edit to the CREATE statements above, or the stored and expected schemas
                    // stop agreeing.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c4092da9b078d9b08c9ec09d11ca471')")
                }

                // Compares the schema found on disk with each entity's expected table layout
                override fun b(db: FrameworkSQLiteDatabase): s_2.b_2 {
                    // The capacity 9 equals the number of columns put below. In each entry the
                    // first argument is 1 only for the PRIMARY KEY column, and the last is true
                    // exactly for the columns declared NOT NULL.
                    val _columnsBrowserBookmark = HashMap<String, a_2.a_3>(9)
                    _columnsBrowserBookmark.put("id", a_2.a_3(1, "id", 1, "INTEGER", null, true))
                    _columnsBrowserBookmark.put(
                        "xsjId",
                        a_2.a_3(0, "xsjId", 1, "TEXT", null, false)
                    )
                    _columnsBrowserBookmark.put(
                        "iptvChannelId",
                        a_2.a_3(0, "iptvChannelId", 1, "INTEGER", null, true)
                    )
                    _columnsBrowserBookmark.put(
                        "title",
                        a_2.a_3(0, "title", 1, "TEXT", null, false)
                    )
                    _columnsBrowserBookmark.put(
                        "time",
                        a_2.a_3(0, "time", 1, "INTEGER", null, true)
                    )
                    _columnsBrowserBookmark.put("url", a_2.a_3(0, "url", 1, "TEXT", null, false))
                    _columnsBrowserBookmark.put(
                        "icon",
                        a_2.a_3(0, "icon", 1, "TEXT", null, false)
                    )
                    _columnsBrowserBookmark.put(
                        "type",
                        a_2.a_3(0, "type", 1, "INTEGER", null, true)
                    )
                    _columnsBrowserBookmark.put(
                        "iptvEntity",
                        a_2.a_3(0, "iptvEntity", 1, "TEXT", null, false)
                    )
                    val _foreignKeysBrowserBookmark = HashSet<a_2.b_2>(0)
                    val _indicesBrowserBookmark = HashSet<a_2.d_2>(0)
                    val _infoBrowserBookmark = a_2(
                        "browserBookmark",
                        _columnsBrowserBookmark,
                        _foreignKeysBrowserBookmark,
                        _indicesBrowserBookmark
                    )
                    val _existingBrowserBookmark = a_2.a(db, "browserBookmark")
                    // The check stops at the first table that differs, so later tables are not
                    // compared once one fails. The message names the entity class and prints both
                    // layouts for diagnosis.
                    if (!_infoBrowserBookmark.equals(_existingBrowserBookmark)) {
                        return s_2.b_2(
                            "browserBookmark(com.tools.good.tv.browser.database.bookmark.BookmarkEntity).\n"
                                    + " Expected:\n" + _infoBrowserBookmark + "\n"
                                    + " Found:\n" + _existingBrowserBookmark,
                            false
                        )
                    }
                    // The capacity 5 matches the five columns below. Here title is NOT NULL,
                    // unlike in browserBookmark, so its last argument is true.
                    val _columnsBrowserHistory = HashMap<String, a_2.a_3>(5)
                    _columnsBrowserHistory.put("id", a_2.a_3(1, "id", 1, "INTEGER", null, true))
                    _columnsBrowserHistory.put(
                        "title",
                        a_2.a_3(0, "title", 1, "TEXT", null, true)
                    )
                    _columnsBrowserHistory.put(
                        "time",
                        a_2.a_3(0, "time", 1, "INTEGER", null, true)
                    )
                    _columnsBrowserHistory.put("url", a_2.a_3(0, "url", 1, "TEXT", null, false))
                    _columnsBrowserHistory.put(
                        "type",
                        a_2.a_3(0, "type", 1, "INTEGER", null, true)
                    )
                    val _foreignKeysBrowserHistory = HashSet<a_2.b_2>(0)
                    val _indicesBrowserHistory = HashSet<a_2.d_2>(0)
                    val _infoBrowserHistory = a_2(
                        "browserHistory",
                        _columnsBrowserHistory,
                        _foreignKeysBrowserHistory,
                        _indicesBrowserHistory
                    )
                    val _existingBrowserHistory = a_2.a(db, "browserHistory")
                    if (!_infoBrowserHistory.equals(_existingBrowserHistory)) {
                        return s_2.b_2(
                            "browserHistory(com.tools.good.tv.browser.database.history.BrowserHistoryEntity).\n"
                                    + " Expected:\n" + _infoBrowserHistory + "\n"
                                    + " Found:\n" + _existingBrowserHistory,
                            false
                        )
                    }
                    // The entity for this check is IptvGroupEntity, but its table is named
                    // iptvList. Both this check and the invalidation tracker must use the table
                    // name, not the entity name.
                    val _columnsIptvGroup = HashMap<String, a_2.a_3>(5)
                    // id is TEXT here, with no AUTOINCREMENT, so every row needs a key chosen by
                    // the caller.
                    _columnsIptvGroup.put("id", a_2.a_3(1, "id", 1, "TEXT", null, true))
                    _columnsIptvGroup.put("time", a_2.a_3(0, "time", 1, "INTEGER", null, true))
                    _columnsIptvGroup.put("name", a_2.a_3(0, "name", 1, "TEXT", null, false))
                    _columnsIptvGroup.put("m3uUrl", a_2.a_3(0, "m3uUrl", 1, "TEXT", null, false))
                    _columnsIptvGroup.put("count", a_2.a_3(0, "count", 1, "INTEGER", null, true))
                    val _foreignKeysIptvGroup = HashSet<a_2.b_2>(0)
                    val _indicesIptvGroup = HashSet<a_2.d_2>(0)
                    val _infoIptvGroup = a_2(
                        "iptvList",
                        _columnsIptvGroup,
                        _foreignKeysIptvGroup,
                        _indicesIptvGroup
                    )
                    val _existingIptvGroup = a_2.a(db, "iptvList")
                    if (!_infoIptvGroup.equals(_existingIptvGroup)) {
                        return s_2.b_2(
                            "iptvList(com.tools.good.tv.browser.database.iptv.IptvGroupEntity).\n"
                                    + " Expected:\n" + _infoIptvGroup + "\n"
                                    + " Found:\n" + _existingIptvGroup,
                            false
                        )
                    }
                    // The capacity 9 matches the nine columns below. playListId is a plain
                    // nullable TEXT column: the empty foreign key set means nothing ties it to
                    // iptvList.id.
                    val _columnsIptvChannel = HashMap<String, a_2.a_3>(9)
                    _columnsIptvChannel.put("id", a_2.a_3(1, "id", 1, "INTEGER", null, true))
                    _columnsIptvChannel.put(
                        "playListId",
                        a_2.a_3(0, "playListId", 1, "TEXT", null, false)
                    )
                    _columnsIptvChannel.put(
                        "playListName",
                        a_2.a_3(0, "playListName", 1, "TEXT", null, false)
                    )
                    _columnsIptvChannel.put(
                        "m3uUrl",
                        a_2.a_3(0, "m3uUrl", 1, "TEXT", null, false)
                    )
                    _columnsIptvChannel.put(
                        "time",
                        a_2.a_3(0, "time", 1, "INTEGER", null, true)
                    )
                    _columnsIptvChannel.put(
                        "channelName",
                        a_2.a_3(0, "channelName", 1, "TEXT", null, false)
                    )
                    _columnsIptvChannel.put(
                        "channelUri",
                        a_2.a_3(0, "channelUri", 1, "TEXT", null, false)
                    )
                    _columnsIptvChannel.put(
                        "groupName",
                        a_2.a_3(0, "groupName", 1, "TEXT", null, false)
                    )
                    _columnsIptvChannel.put(
                        "channelLogo",
                        a_2.a_3(0, "channelLogo", 1, "TEXT", null, false)
                    )
                    val _foreignKeysIptvChannel = HashSet<a_2.b_2>(0)
                    val _indicesIptvChannel = HashSet<a_2.d_2>(0)
                    val _infoIptvChannel = a_2(
                        "iptvChannelList",
                        _columnsIptvChannel,
                        _foreignKeysIptvChannel,
                        _indicesIptvChannel
                    )
                    val _existingIptvChannel = a_2.a(db, "iptvChannelList")
                    if (!_infoIptvChannel.equals(_existingIptvChannel)) {
                        return s_2.b_2(
                            "iptvChannelList(com.tools.good.tv.browser.database.iptv.IptvChannelEntity).\n"
                                    + " Expected:\n" + _infoIptvChannel + "\n"
                                    + " Found:\n" + _existingIptvChannel,
                            false
                        )
                    }
                    // The capacity 3 matches the three columns below. keyword is NOT NULL, so its
                    // last argument is true.
                    val _columnsHomeSearch = HashMap<String, a_2.a_3>(3)
                    _columnsHomeSearch.put("id", a_2.a_3(1, "id", 1, "INTEGER", null, true))
                    _columnsHomeSearch.put(
                        "keyword",
                        a_2.a_3(0, "keyword", 1, "TEXT", null, true)
                    )
                    _columnsHomeSearch.put(
                        "time",
                        a_2.a_3(0, "time", 1, "INTEGER", null, true)
                    )
                    val _foreignKeysHomeSearch = HashSet<a_2.b_2>(0)
                    val _indicesHomeSearch = HashSet<a_2.d_2>(0)
                    val _infoHomeSearch = a_2(
                        "homeSearchKeyword",
                        _columnsHomeSearch,
                        _foreignKeysHomeSearch,
                        _indicesHomeSearch
                    )
                    val _existingHomeSearch = a_2.a(db, "homeSearchKeyword")
                    if (!_infoHomeSearch.equals(_existingHomeSearch)) {
                        return s_2.b_2(
                            "homeSearchKeyword(com.tools.good.tv.browser.database.search.HomeSearchEntity).\n"
                                    + " Expected:\n" + _infoHomeSearch + "\n"
                                    + " Found:\n" + _existingHomeSearch,
                            false
                        )
                    }
                    val _columnsNotification = HashMap<String, a_2.a_3>(6)
                    // id is the primary key with no AUTOINCREMENT, unlike browserHistory and
                    // browserBookmark.
                    _columnsNotification.put("id", a_2.a_3(1, "id", 1, "INTEGER", null, true))
                    _columnsNotification.put(
                        "name",
                        a_2.a_3(0, "name", 1, "TEXT", null, false)
                    )
                    _columnsNotification.put(
                        "buttonName",
                        a_2.a_3(0, "buttonName", 1, "TEXT", null, false)
                    )
                    _columnsNotification.put("url", a_2.a_3(0, "url", 1, "TEXT", null, false))
                    _columnsNotification.put(
                        "details",
                        a_2.a_3(0, "details", 1, "TEXT", null, false)
                    )
                    _columnsNotification.put(
                        "onlineTime",
                        a_2.a_3(0, "onlineTime", 1, "INTEGER", null, true)
                    )
                    val _foreignKeysNotification = HashSet<a_2.b_2>(0)
                    val _indicesNotification = HashSet<a_2.d_2>(0)
                    val _infoNotification = a_2(
                        "notificationList",
                        _columnsNotification,
                        _foreignKeysNotification,
                        _indicesNotification
                    )
                    val _existingNotification = a_2.a(db, "notificationList")
                    if (!_infoNotification.equals(_existingNotification)) {
                        return s_2.b_2(
                            "notificationList(com.tools.good.tv.browser.database.notification.NotificationEntity).\n"
                                    + " Expected:\n" + _infoNotification + "\n"
                                    + " Found:\n" + _existingNotification,
                            false
                        )
                    }
                    // Every table matched, so opening goes on.
                    return s_2.b_2(null, true)
                }
            }
        )
        val _sqliteConfig = c.b_2(config.context, config.name, _openCallback)
        // The helper comes from the factory in the configuration, so a factory supplied there
        // decides how the file is opened.
        val _helper = config.sqliteOpenHelperFactory.e(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // Change tracking covers only the table names listed here; a new table must be added to
        // this list as well as to the CREATE statements and the check.
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables, "browserBookmark", "browserHistory", "iptvList",
            "iptvChannelList", "homeSearchKeyword", "notificationList"
        )
    }

    /**
     * Each DAO maps to an empty list, so none of them needs a type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(IptvGroupDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(
            BrowserHistoryDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(BookmarkDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(
            IptvChannelDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            HomeSearchDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            NotificationDao::class.java,
            Collections.emptyList()
        )
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        // The set is empty: no auto-migration specs are declared.
        val _autoMigrationSpecsSet = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        // The list is empty, so no schema change is migrated automatically.
        val _autoMigrations = Arrays.asList(*arrayOfNulls<z0.a_2>(0))
        return _autoMigrations
    }

    /**
     * Returns one shared DAO instance per database object. The first check skips the lock once the
     * instance exists; the second check, inside the lock, stops two threads that both saw null
     * from building two instances.
     */
    override fun getBookmarkDao(): BookmarkDao {
        if (_bookmarkDao != null) {
            return _bookmarkDao!!
        } else {
            synchronized(this) {
                if (_bookmarkDao == null) {
                    _bookmarkDao = BookmarkDaoImpl(this)
                }
                return _bookmarkDao!!
            }
        }
    }

    /**
     * Same lazy double-checked creation as getBookmarkDao, for the browserHistory DAO.
     */
    override fun getBrowserHistoryDao(): BrowserHistoryDao {
        if (_browserHistoryDao != null) {
            return _browserHistoryDao!!
        } else {
            synchronized(this) {
                if (_browserHistoryDao == null) {
                    _browserHistoryDao = BrowserHistoryDaoImpl(this)
                }
                return _browserHistoryDao!!
            }
        }
    }

    /**
     * Same lazy double-checked creation as getBookmarkDao, for the iptvList DAO.
     */
    override fun getIptvGroupDao(): IptvGroupDao {
        if (_iptvGroupDao != null) {
            return _iptvGroupDao!!
        } else {
            synchronized(this) {
                if (_iptvGroupDao == null) {
                    _iptvGroupDao = IptvGroupDaoImpl(this)
                }
                return _iptvGroupDao!!
            }
        }
    }

    /**
     * Same lazy double-checked creation as getBookmarkDao, for the iptvChannelList DAO.
     */
    override fun getIptvChannelDao(): IptvChannelDao {
        if (_iptvChannelDao != null) {
            return _iptvChannelDao!!
        } else {
            synchronized(this) {
                if (_iptvChannelDao == null) {
                    _iptvChannelDao = IptvChannelDaoImpl(this)
                }
                return _iptvChannelDao!!
            }
        }
    }

    /**
     * Same lazy double-checked creation as getBookmarkDao, for the homeSearchKeyword DAO.
     */
    override fun getHomeSearchDao(): HomeSearchDao {
        if (_homeSearchDao != null) {
            return _homeSearchDao!!
        } else {
            synchronized(this) {
                if (_homeSearchDao == null) {
                    _homeSearchDao = HomeSearchDao_Impl(this)
                }
                return _homeSearchDao!!
            }
        }
    }

    /**
     * Same lazy double-checked creation as getBookmarkDao, for the notificationList DAO.
     */
    override fun getNotificationDao(): NotificationDao {
        if (_notificationDao != null) {
            return _notificationDao!!
        } else {
            synchronized(this) {
                if (_notificationDao == null) {
                    _notificationDao = NotificationDao_Impl(this)
                }
                return _notificationDao!!
            }
        }
    }
}
