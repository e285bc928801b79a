/*
 * Implements the concrete database by supplying the SQLite open helper, the change tracker, a bulk
 * clear and one cached data-access object per group of tables. Room calls createOpenHelper with
 * its configuration, and the returned helper calls back into the delegate whenever the file is
 * opened. That delegate creates six tables plus room_master_table on a fresh file, checks each
 * table's layout on later opens, and in onOpen stores the handle and starts invalidation tracking.
 * The same six table names appear in createAllTables, onValidateSchema, dropAllTables,
 * clearAllTables and createInvalidationTracker, so renaming or adding a table means editing all
 * five. The six DAO getters fill nullable fields on first use, guarded by a lock on this object.
 */
package com.tools.good.tv.browser.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.bookmark.BookmarkDao
import app.database.bookmark.BookmarkDaoImpl
import history.BrowserHistoryDao
import history.BrowserHistoryDaoImpl
import iptv.dao.IptvChannelDao
import iptv.dao.IptvChannelDaoImpl
import iptv.dao.IptvGroupDao
import iptv.dao.IptvGroupDaoImpl
import app.notification.db.NotificationDao
import app.notification.db.NotificationDaoImpl
import search.HomeSearchDao
import search.HomeSearchDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Fills in BrowserDatabase's abstract members; every DAO built here receives this instance as its
 * database.
 */
class BrowserDatabase_Impl : BrowserDatabase() {
    @Volatile
    @JvmField
    var _iptvGroupDao: IptvGroupDaoImpl? = null

    /**
     * Cache filled only by getBrowserHistoryDao, on the same terms as _iptvGroupDao.
     */
    @Volatile
    @JvmField
    var _browserHistoryDao: BrowserHistoryDaoImpl? = null

    /**
     * Cache filled only by getBookmarkDao.
     */
    @Volatile
    @JvmField
    var _bookmarkDao: BookmarkDaoImpl? = null

    /**
     * Cache filled only by getIptvChannelDao.
     */
    @Volatile
    @JvmField
    var _iptvChannelDao: IptvChannelDaoImpl? = null

    /**
     * Cache filled only by getHomeSearchDao.
     */
    @Volatile
    @JvmField
    var _homeSearchDao: HomeSearchDao_Impl? = null

    /**
     * Cache filled only by getNotificationDao.
     */
    @Volatile
    @JvmField
    var _notificationDao: NotificationDaoImpl? = null

    /**
     * Builds the helper Room keeps as openHelper, which clearAllTables later reads through
     * super.openHelper. No SQL runs here; the delegate's methods run only when the helper first
     * opens the file.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 passed to Delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the file to choose between creating, migrating or only validating.
        val _openCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                // Runs only on a file with no schema yet. IF NOT EXISTS keeps a repeat call from
                // failing. Every column type and NOT NULL flag here must match the
                // TableInfo.Column entries in onValidateSchema, or the next open reports a
                // mismatch.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // AUTOINCREMENT makes SQLite keep the highest id used in sqlite_sequence, so
                    // ids of deleted bookmarks are not handed out again.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `browserBookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xsjId` TEXT, `iptvChannelId` INTEGER NOT NULL, `title` TEXT, `time` INTEGER NOT NULL, `url` TEXT, `icon` TEXT, `type` INTEGER NOT NULL, `iptvEntity` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `browserHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `time` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL)")
                    // iptvList is the only table keyed by TEXT. Two rows with the same id string
                    // conflict instead of getting separate generated ids.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `iptvList` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `name` TEXT, `m3uUrl` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `iptvChannelList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playListId` TEXT, `playListName` TEXT, `m3uUrl` TEXT, `time` INTEGER NOT NULL, `channelName` TEXT, `channelUri` TEXT, `groupName` TEXT, `channelLogo` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `homeSearchKeyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `time` INTEGER NOT NULL)")
                    // The notification id is the primary key without AUTOINCREMENT, so unlike the
                    // other integer keys it has no sqlite_sequence entry.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `notificationList` (`id` INTEGER NOT NULL, `name` TEXT, `buttonName` TEXT, `url` TEXT, `details` TEXT, `onlineTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // RoomOpenHelper reads room_master_table on open to compare the stored
                    // identity hash with the one it was given.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE with a fixed id keeps a single row. The hash literal must
                    // equal the identity hash passed to RoomOpenHelper below, or the open is
                    // rejected as a schema mismatch.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c4092da9b078d9b08c9ec09d11ca471')")
                }

                // Compares the schema found on disk with each entity's expected table layout
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The capacity 9 equals the number of columns put below. In each entry the
                    // fourth argument is 1 only for the PRIMARY KEY column, and the third is true
                    // exactly for the columns declared NOT NULL.
                    val _columnsBrowserBookmark = HashMap<String, TableInfo.Column>(9)
                    // The fifth argument is the expected default value. It is null because no
                    // CREATE statement here has a DEFAULT clause. A DEFAULT added there must also
                    // be added here.
                    _columnsBrowserBookmark.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsBrowserBookmark.put(
                        "xsjId",
                        TableInfo.Column("xsjId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserBookmark.put(
                        "iptvChannelId",
                        TableInfo.Column("iptvChannelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserBookmark.put(
                        "title",
                        TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserBookmark.put(
                        "time",
                        TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserBookmark.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsBrowserBookmark.put(
                        "icon",
                        TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserBookmark.put(
                        "type",
                        TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserBookmark.put(
                        "iptvEntity",
                        TableInfo.Column("iptvEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // Both sets are empty because the table has no foreign keys or indices. An
                    // index added to the CREATE statement would also need an entry here.
                    val _foreignKeysBrowserBookmark = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesBrowserBookmark = HashSet<TableInfo.Index>(0)
                    val _infoBrowserBookmark = TableInfo(
                        "browserBookmark",
                        _columnsBrowserBookmark,
                        _foreignKeysBrowserBookmark,
                        _indicesBrowserBookmark
                    )
                    // TableInfo.read builds the same kind of description from the live file. A
                    // missing table gives a description with no columns, so the comparison below
                    // fails.
                    val _existingBrowserBookmark = TableInfo.read(db, "browserBookmark")
                    // The first table that differs ends validation, so tables further down are not
                    // checked on that open.
                    if (!_infoBrowserBookmark.equals(_existingBrowserBookmark)) {
                        // The message names the table and the entity class and prints both
                        // layouts. An invalid result makes RoomOpenHelper fail the open with it.
                        return RoomOpenHelper.ValidationResult(
                            expectedFoundMsg = "browserBookmark(com.tools.good.tv.browser.database.bookmark.BookmarkEntity).\n"
                                    + " Expected:\n" + _infoBrowserBookmark + "\n"
                                    + " Found:\n" + _existingBrowserBookmark,
                            isValid = false
                        )
                    }
                    // The capacity 5 matches the five columns below. Here title is NOT NULL,
                    // unlike in browserBookmark, so its third argument is true.
                    val _columnsBrowserHistory = HashMap<String, TableInfo.Column>(5)
                    // Same argument order as for browserBookmark: name, type, NOT NULL, position
                    // in the primary key, default, source.
                    _columnsBrowserHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsBrowserHistory.put(
                        "title",
                        TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserHistory.put(
                        "time",
                        TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBrowserHistory.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsBrowserHistory.put(
                        "type",
                        TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysBrowserHistory = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesBrowserHistory = HashSet<TableInfo.Index>(0)
                    val _infoBrowserHistory = TableInfo(
                        "browserHistory",
                        _columnsBrowserHistory,
                        _foreignKeysBrowserHistory,
                        _indicesBrowserHistory
                    )
                    // Compared the same way as browserBookmark, against the table created with
                    // title NOT NULL.
                    val _existingBrowserHistory = TableInfo.read(db, "browserHistory")
                    if (!_infoBrowserHistory.equals(_existingBrowserHistory)) {
                        return RoomOpenHelper.ValidationResult(
                            expectedFoundMsg = "browserHistory(com.tools.good.tv.browser.database.history.BrowserHistoryEntity).\n"
                                    + " Expected:\n" + _infoBrowserHistory + "\n"
                                    + " Found:\n" + _existingBrowserHistory,
                            isValid = false
                        )
                    }
                    // Five entries for iptvList. Here id is TEXT yet still primary-key position 1,
                    // and time and count are NOT NULL.
                    val _columnsIptvGroup = HashMap<String, TableInfo.Column>(5)
                    _columnsIptvGroup.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsIptvGroup.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsIptvGroup.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsIptvGroup.put("m3uUrl", TableInfo.Column("m3uUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsIptvGroup.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysIptvGroup = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesIptvGroup = HashSet<TableInfo.Index>(0)
                    val _infoIptvGroup = TableInfo(
                        "iptvList",
                        _columnsIptvGroup,
                        _foreignKeysIptvGroup,
                        _indicesIptvGroup
                    )
                    // The table is read by its SQL name iptvList. The local names use IptvGroup,
                    // so search by table name when matching the SQL to this block.
                    val _existingIptvGroup = TableInfo.read(db, "iptvList")
                    if (!_infoIptvGroup.equals(_existingIptvGroup)) {
                        return RoomOpenHelper.ValidationResult(
                            expectedFoundMsg = "iptvList(com.tools.good.tv.browser.database.iptv.IptvGroupEntity).\n"
                                    + " Expected:\n" + _infoIptvGroup + "\n"
                                    + " Found:\n" + _existingIptvGroup,
                            isValid = false
                        )
                    }
                    // Nine entries for iptvChannelList. Only id and time are NOT NULL, matching
                    // the CREATE statement.
                    val _columnsIptvChannel = HashMap<String, TableInfo.Column>(9)
                    _columnsIptvChannel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsIptvChannel.put(
                        "playListId",
                        TableInfo.Column("playListId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "playListName",
                        TableInfo.Column("playListName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "m3uUrl",
                        TableInfo.Column("m3uUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "time",
                        TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "channelName",
                        TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "channelUri",
                        TableInfo.Column("channelUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "groupName",
                        TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsIptvChannel.put(
                        "channelLogo",
                        TableInfo.Column("channelLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysIptvChannel = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesIptvChannel = HashSet<TableInfo.Index>(0)
                    val _infoIptvChannel = TableInfo(
                        "iptvChannelList",
                        _columnsIptvChannel,
                        _foreignKeysIptvChannel,
                        _indicesIptvChannel
                    )
                    // A layout mismatch here names the IptvChannelEntity class in the message.
                    val _existingIptvChannel = TableInfo.read(db, "iptvChannelList")
                    if (!_infoIptvChannel.equals(_existingIptvChannel)) {
                        return RoomOpenHelper.ValidationResult(
                            expectedFoundMsg = "iptvChannelList(com.tools.good.tv.browser.database.iptv.IptvChannelEntity).\n"
                                    + " Expected:\n" + _infoIptvChannel + "\n"
                                    + " Found:\n" + _existingIptvChannel,
                            isValid = false
                        )
                    }
                    // The capacity 3 matches the three columns below. keyword is NOT NULL, so its
                    // third argument is true.
                    val _columnsHomeSearch = HashMap<String, TableInfo.Column>(3)
                    // id is INTEGER primary-key position 1, as in the other AUTOINCREMENT tables.
                    // AUTOINCREMENT is not part of what is compared.
                    _columnsHomeSearch.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsHomeSearch.put(
                        "keyword",
                        TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsHomeSearch.put(
                        "time",
                        TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysHomeSearch = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesHomeSearch = HashSet<TableInfo.Index>(0)
                    val _infoHomeSearch = TableInfo(
                        "homeSearchKeyword",
                        _columnsHomeSearch,
                        _foreignKeysHomeSearch,
                        _indicesHomeSearch
                    )
                    // The last mismatch return before notificationList is checked.
                    val _existingHomeSearch = TableInfo.read(db, "homeSearchKeyword")
                    if (!_infoHomeSearch.equals(_existingHomeSearch)) {
                        return RoomOpenHelper.ValidationResult(
                            expectedFoundMsg = "homeSearchKeyword(com.tools.good.tv.browser.database.search.HomeSearchEntity).\n"
                                    + " Expected:\n" + _infoHomeSearch + "\n"
                                    + " Found:\n" + _existingHomeSearch,
                            isValid = false
                        )
                    }
                    // Six entries for notificationList. Besides id, only onlineTime is NOT NULL.
                    val _columnsNotification = HashMap<String, TableInfo.Column>(6)
                    _columnsNotification.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsNotification.put(
                        "name",
                        TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsNotification.put(
                        "buttonName",
                        TableInfo.Column("buttonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsNotification.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsNotification.put(
                        "details",
                        TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsNotification.put(
                        "onlineTime",
                        TableInfo.Column("onlineTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysNotification = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesNotification = HashSet<TableInfo.Index>(0)
                    val _infoNotification = TableInfo(
                        "notificationList",
                        _columnsNotification,
                        _foreignKeysNotification,
                        _indicesNotification
                    )
                    // notificationList is checked last, so it is reached only when the other five
                    // tables matched.
                    val _existingNotification = TableInfo.read(db, "notificationList")
                    if (!_infoNotification.equals(_existingNotification)) {
                        return RoomOpenHelper.ValidationResult(
                            expectedFoundMsg = "notificationList(com.tools.good.tv.browser.database.notification.NotificationEntity).\n"
                                    + " Expected:\n" + _infoNotification + "\n"
                                    + " Found:\n" + _existingNotification,
                            isValid = false
                        )
                    }
                    // Reached only when all six live tables equal their expected layouts, so the
                    // open goes on to onOpen.
                    return RoomOpenHelper.ValidationResult(true, null)
                }

                // Drops the six data tables but leaves room_master_table. When RoomOpenHelper
                // recreates the schema it calls this and then createAllTables, which rewrites the
                // identity row.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `browserBookmark`")
                    db.execSQL("DROP TABLE IF EXISTS `browserHistory`")
                    db.execSQL("DROP TABLE IF EXISTS `iptvList`")
                    db.execSQL("DROP TABLE IF EXISTS `iptvChannelList`")
                    db.execSQL("DROP TABLE IF EXISTS `homeSearchKeyword`")
                    db.execSQL("DROP TABLE IF EXISTS `notificationList`")
                }

                // Empty, so no rows are seeded after createAllTables builds a new file.
                override fun onCreate(db: SupportSQLiteDatabase) {
                }

                // The handle is stored before the tracker starts, because the tracker's setup runs
                // against the database that was just opened.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                }
            },
            "0c4092da9b078d9b08c9ec09d11ca471",
            // No legacy hash: the database never had an older Room schema.
            ""
        )
        // The callback is the RoomOpenHelper, so every create, upgrade or open event from the
        // platform helper passes through the delegate above.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
        // The factory comes from the configuration, so the concrete SQLite helper is whatever the
        // builder supplied.
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Deletes every row of all six tables in one transaction, so either all of them are emptied
     * or, after a failed statement, none are. assertNotMainThread throws when called from the main
     * thread.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // DELETE leaves sqlite_sequence untouched. If bookmark ids reached 57 before clearing,
            // the next inserted bookmark still gets an id above 57.
            _db.execSQL("DELETE FROM `browserBookmark`")
            _db.execSQL("DELETE FROM `browserHistory`")
            _db.execSQL("DELETE FROM `iptvList`")
            _db.execSQL("DELETE FROM `iptvChannelList`")
            _db.execSQL("DELETE FROM `homeSearchKeyword`")
            _db.execSQL("DELETE FROM `notificationList`")
            // Without this mark, endTransaction in the finally block rolls every delete back.
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a DELETE throws, so the transaction is always closed before the
            // cleanup below.
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log into the main file before VACUUM. The
            // cursor is closed at once because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // inTransaction is still true here and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The map of shadow tables and the map of views are both empty because the schema has neither.
     * Observers can register only on the six table names listed, which must match the created
     * tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables, "browserBookmark", "browserHistory", "iptvList",
            "iptvChannelList", "homeSearchKeyword", "notificationList"
        )
    }

    /**
     * Each DAO interface maps to an empty list, meaning none of them requires a type converter. An
     * entry must be added here if a DAO starts using one.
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

    /**
     * Empty because no automatic migration needs a spec class.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * asList with no arguments yields an empty list, so Room has no automatic migrations to apply
     * between versions.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * Double-checked locking. The first read skips the lock once the field is set. Inside the lock
     * the second null check stops two racing threads from each building an instance, so every
     * caller gets the same BookmarkDaoImpl. The lock is this database object, shared by all six
     * getters, so first-time creation of different DAOs is serialized.
     */
    override fun getBookmarkDao(): BookmarkDao {
        if (_bookmarkDao != null) {
            return _bookmarkDao!!
        } else {
            synchronized(this) {
                if (_bookmarkDao == null) {
                    _bookmarkDao = BookmarkDaoImpl(this)
                }
                // The field is non-null here because it was either found set or assigned a moment
                // ago while holding the lock.
                return _bookmarkDao!!
            }
        }
    }

    /**
     * Follows getBookmarkDao step for step, with _browserHistoryDao as the cache.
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
     * Follows getBookmarkDao step for step, with _iptvGroupDao as the cache.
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
     * Follows getBookmarkDao step for step, with _iptvChannelDao as the cache.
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
     * Follows getBookmarkDao step for step, with _homeSearchDao as the cache.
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
     * Follows getBookmarkDao step for step, with _notificationDao as the cache. All six getters
     * lock on the same object.
     */
    override fun getNotificationDao(): NotificationDao {
        if (_notificationDao != null) {
            return _notificationDao!!
        } else {
            synchronized(this) {
                if (_notificationDao == null) {
                    _notificationDao = NotificationDaoImpl(this)
                }
                return _notificationDao!!
            }
        }
    }
}
