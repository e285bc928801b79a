/*
 * Builds the Room database file browser.db on the first access to any DAO property, through the
 * lazy delegate, which is synchronized by default, so only one instance is ever opened. Each
 * property getter then reads its DAO from that instance again on every access instead of storing
 * it.
 */
package storage

import androidx.room.Room
import app.App
import app.database.bookmark.BookmarkDao
import app.notification.db.NotificationDao
import com.tools.good.tv.browser.database.BrowserDatabase
import history.BrowserHistoryDao
import iptv.dao.IptvChannelDao
import iptv.dao.IptvGroupDao
import search.HomeSearchDao

/**
 * The app's one BrowserDatabase, opened on first use, and its DAOs.
 */
object IptvDatabaseProvider {
    private val database: BrowserDatabase by lazy {
        Room.databaseBuilder(App.getContext(), BrowserDatabase::class.java, "browser.db").build()
    }

    val bookmarkDao: BookmarkDao get() = database.bookmarkDao

    val historyDao: BrowserHistoryDao get() = database.browserHistoryDao

    val homeSearchDao: HomeSearchDao get() = database.homeSearchDao

    val notificationDao: NotificationDao get() = database.notificationDao

    val groupDao: IptvGroupDao get() = database.iptvGroupDao

    val channelDao: IptvChannelDao get() = database.iptvChannelDao
}
