/*
 * Exercises each DAO that IptvDatabaseProvider exposes against the Room database it opens under
 * Robolectric, one table per test. Each test takes a DAO from the provider, writes rows through it
 * and reads them back through the DAO's own queries. The assertions therefore check both the
 * writes and the filtering and ordering those queries apply. setUp has to run first because the
 * provider takes its context from the application that Robolectric builds.
 */
package com.tools.good.tv.browser.database

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.database.iptv.IptvGroupEntity
import com.tools.good.tv.browser.database.notification.NotificationEntity
import com.tools.good.tv.browser.database.search.HomeSearchEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.IptvDatabaseProvider

/** The app's Room database as IptvDatabaseProvider opens it, one test per table. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * Runs before every test, so the application exists before the test body first reads a
     * property of IptvDatabaseProvider.
     */
    @Before
    fun setUp() {
        // The manifest's BrowserApplication runs App.init, which the provider's context comes from.
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun bookmarkOfEachTypeLandsInItsOwnTab() = runBlocking {
        val dao = IptvDatabaseProvider.bookmarkDao
        // This channel is never inserted into the channel table; it rides on the type-2 bookmark
        // through iptvEntity. The check below expects getTypeTwoList to hand back an equal
        // channel.
        val channel = IptvChannelEntity(id = 7, channelName = "News", channelUri = "http://tv/news.m3u8")
        // The type picks the tab: 0 is a website, 1 a movie carrying xsjId, 2 an IPTV channel.
        // Each getTypeNList query is expected to return only rows of its own type.
        dao.upsert(BookmarkEntity(title = "Site", url = "http://site", type = 0, time = 1))
        dao.upsert(BookmarkEntity(xsjId = "m1", title = "Movie", url = "http://movie", type = 1, time = 2))
        dao.upsert(BookmarkEntity(iptvChannelId = 7, title = "News", type = 2, time = 3).apply { iptvEntity = channel })

        assertEquals(listOf("Site"), dao.getTypeZeroList().map { it.title })
        assertEquals(listOf("Movie"), dao.getTypeOneList().map { it.title })
        assertEquals(channel, dao.getTypeTwoList().single().iptvEntity)

        // deleteType1 must clear only type-1 rows; the size checks after it expect exactly one row
        // each of types 0 and 2 to survive.
        dao.deleteType1()
        assertTrue(dao.getTypeOneList().isEmpty())
        assertEquals(1, dao.getTypeZeroList().size)
        assertEquals(1, dao.getTypeTwoList().size)
    }

    @Test
    fun historyAddListDelete() = runBlocking {
        val dao = IptvDatabaseProvider.historyDao
        dao.insert(BrowserHistoryEntity(title = "Old", url = "http://old", time = 1))
        dao.insert(BrowserHistoryEntity(title = "New", url = "http://new", time = 2))
        // getAll is expected to order by time descending, so "New" (time 2) comes first even
        // though it was inserted second.
        val all = dao.getAll()
        assertEquals(listOf("New", "Old"), all.map { it.title })

        // Deletes the first entity read back from the table, the newest, which leaves only "Old".
        dao.delete(all[0])
        assertEquals(listOf("Old"), dao.getAll().map { it.title })
    }

    @Test
    fun searchKeywordInsertThenFind() = runBlocking {
        val dao = IptvDatabaseProvider.homeSearchDao
        // The arguments are positional; the 5 given here is read back from findByKeyword as the
        // Long time 5L.
        dao.insert(HomeSearchEntity(0, "weather", 5))
        assertEquals(5L, dao.findByKeyword("weather")!!.time)
    }

    @Test
    fun playlistWithChannelsListedCountedDeleted() = runBlocking {
        val groupDao = IptvDatabaseProvider.groupDao
        val channelDao = IptvDatabaseProvider.channelDao
        // insert blocks, so it runs off the main thread as the app's import does.
        withContext(Dispatchers.IO) { groupDao.insert(IptvGroupEntity(id = "p1", name = "Mine", time = 1)) }
        // Both channels carry playListId "p1", the group just inserted; getChannelsByPlaylistId is
        // expected to return them in insertion order, A then B.
        channelDao.insertAll(arrayListOf(
            IptvChannelEntity(playListId = "p1", channelName = "A"),
            IptvChannelEntity(playListId = "p1", channelName = "B"),
        ))
        val channels = channelDao.getChannelsByPlaylistId("p1")
        assertEquals(listOf("A", "B"), channels.map { it.channelName })

        // The count is not derived from the channel table: updateCount stores the number passed
        // in, 2, and getGroups reports that value.
        groupDao.updateCount("p1", channels.size)
        assertEquals(2, groupDao.getGroups().single().count)

        // Removes every channel of "p1"; the query then returns an empty list rather than null.
        channelDao.deleteByPlaylistId("p1")
        assertTrue(channelDao.getChannelsByPlaylistId("p1").isEmpty())
    }

    @Test
    fun notificationsInsertAllLatestDeleteAll() = runBlocking {
        val dao = IptvDatabaseProvider.notificationDao
        // getLatest is expected to pick "second", which has the higher onlineTime (20 over 10).
        dao.insertAll(listOf(
            NotificationEntity(id = 1, name = "first", onlineTime = 10),
            NotificationEntity(id = 2, name = "second", onlineTime = 20),
        ))
        assertEquals("second", dao.getLatest()!!.name)

        // On the emptied table getLatest returns null, which is why its result is nullable and the
        // earlier call needs !!.
        dao.deleteAll()
        assertNull(dao.getLatest())
    }
}
