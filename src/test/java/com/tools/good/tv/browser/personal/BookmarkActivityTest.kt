/*
 * Opens BookmarkActivity through its TheRouter route and builds it from the intent the route
 * starts. The bookmark table is reset before each test to one row per type. rows() switches the
 * ViewPager2 to a tab and waits until that fragment's grid has bound the expected number of rows;
 * the IPTV tab (page 2) uses a different grid id from the website and movie tabs. Tests act on
 * those rows and buttons and check the table through the same DAO that the screen uses.
 */
package com.tools.good.tv.browser.personal

import com.tools.good.tv.browser.waitUntil
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jx.global.ui.leanback.TvVerticalGridView
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.personal.bookmark.BookmarkActivity
import com.tv.browser.joyen.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import storage.IptvDatabaseProvider

/** "personal/bookmark": the website, movie and IPTV tabs over the bookmark table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class BookmarkActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screen reads the same DAO from IptvDatabaseProvider, so rows written here are what it
     * loads, and its deletions show up in these queries.
     */
    private val dao = IptvDatabaseProvider.bookmarkDao

    @Before
    fun oneBookmarkOfEachType() {
        // Each type is cleared separately and then given one row, so every tab starts with exactly
        // one row: "Site", "Movie" and "News".
        runBlocking {
            dao.deleteType0()
            dao.deleteType1()
            dao.deleteType2()
            dao.upsert(BookmarkEntity(title = "Site", url = "http://site.example/", type = 0, time = 1))
            dao.upsert(BookmarkEntity(xsjId = "m1", title = "Movie", url = "http://movie.example/", type = 1, time = 2))
            val channel = IptvChannelEntity(id = 7, channelName = "News", channelUri = "http://tv.example/news.m3u8", groupName = "News")
            // The channel is not inserted into the channel table; it travels in iptvEntity, and
            // the bookmark's url copies the channel's URI.
            dao.upsert(BookmarkEntity(iptvChannelId = 7, title = "News", url = channel.channelUri, type = 2, time = 3).apply { iptvEntity = channel })
        }
    }

    private fun start(): ActivityController<BookmarkActivity> {
        // The route starts its activity through the main looper. idle lets that finish, so
        // nextStartedActivity holds the intent the screen is then built from.
        TheRouter.build("personal/bookmark").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        // The controller is returned rather than the activity so that a test can pause and resume
        // the screen.
        return Robolectric.buildActivity(BookmarkActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun open(): BookmarkActivity = start().get()

    /** Shows tab [page] and returns its rows once its list has loaded. */
    private fun rows(activity: BookmarkActivity, page: Int, count: Int = 1): List<View> {
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(page, false)
        // The grid is looked up again on every poll through this lambda, because a tab's fragment
        // view may not exist until the pager has shown it.
        val grid = { activity.fragments[page].view?.findViewById<TvVerticalGridView>(if (page == 2) R.id.grid_view else R.id.bookmark_grid) }
        // count defaults to 1, the single bookmark that setup gives each tab.
        waitUntil { grid()?.childCount == count }
        return (0 until count).map { grid()!!.getChildAt(it) }
    }

    @Test
    fun eachTabShowsOnlyItsOwnType() {
        val activity = open()
        assertEquals("Site", rows(activity, 0)[0].findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Movie", rows(activity, 1)[0].findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("News", rows(activity, 2)[0].findViewById<TextView>(R.id.tv_name)!!.text.toString())
    }

    /** A tab whose list was empty shows its delete button again once a bookmark is back and it reloads. */
    @Test
    fun eachTabsDeleteButtonReturnsWithBookmarksAfterAnEmptyList() {
        // Keeps the three stored rows so they can be written back one at a time; single() fails
        // unless setup left exactly one row per type.
        val bookmarks = runBlocking { listOf(dao.getTypeZeroList(), dao.getTypeOneList(), dao.getTypeTwoList()).map { it.single() } }
        runBlocking { dao.deleteType0(); dao.deleteType1(); dao.deleteType2() }
        val screen = start()
        // For each tab, the delete button must be GONE while the table is empty. After the
        // bookmark is written back, pause and resume reload the list, rows() waits for the one
        // row, and the button must be VISIBLE again.
        for (page in 0..2) {
            screen.get().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(page, false)
            val delete = { screen.get().fragments[page].view?.findViewById<View>(R.id.delete_button) }
            waitUntil { delete()?.visibility == View.GONE }
            runBlocking { dao.upsert(bookmarks[page]) }
            screen.pause().resume()
            rows(screen.get(), page)
            assertEquals(View.VISIBLE, delete()!!.visibility)
        }
    }

    @Test
    fun deleteAllOnTheWebsiteTabLeavesTheOtherTypes() {
        val activity = open()
        rows(activity, 0)
        val delete = activity.fragments[0].requireView().findViewById<TextView>(R.id.delete_button)!!
        // The first click only relabels the button delete_all; the second deletes the website
        // bookmarks asynchronously, so the table is polled until it is empty.
        delete.performClick()
        assertEquals(activity.getString(R.string.delete_all), delete.text)
        delete.performClick()
        waitUntil { runBlocking { dao.getTypeZeroList() }.isEmpty() }
        runBlocking {
            // The movie and IPTV rows remain, so delete-all clears only type 0.
            assertEquals(listOf("Movie"), dao.getTypeOneList().map { it.title })
            assertEquals(listOf("News"), dao.getTypeTwoList().map { it.title })
        }
    }

    @Test
    fun openingTheMovieBookmarkPlaysItFrom555() {
        val activity = open()
        // Clicking the movie row is expected to start VodPlayerActivity with vod_from 555 and to
        // set AppState.currentBookmark to the clicked bookmark, whose xsjId is "m1".
        rows(activity, 1)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.tools.good.tv.browser.player.vod.VodPlayerActivity", intent.component!!.className)
        assertEquals(555, intent.getIntExtra("vod_from", 0))
        assertEquals("m1", AppState.currentBookmark.xsjId)
    }
}
