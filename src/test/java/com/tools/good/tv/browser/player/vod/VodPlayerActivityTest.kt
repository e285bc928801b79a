/*
 * Robolectric tests of the VOD player route against the shared StubApiServer, which serves video
 * 110470 for vod_from 444. Each test builds the activity from the intent TheRouter started. The
 * tests check the URL and speed handed to the player, its play state, the toasts and the xsj
 * bookmark in the database. Answers arrive over a local HTTP socket, so the tests poll with the
 * package's waitUntil instead of only idling the looper. Player state changes are fed in through
 * onPlaybackStateChanged.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.waitUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.therouter.TheRouter
import com.tv.browser.joyen.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import storage.IptvDatabaseProvider
import stub.api.StubApiServer
import java.time.Duration

/** "player/vod" against the stand-in xsj server; the player's engine states are driven by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class VodPlayerActivityTest {

    /**
     * Runs with each test instance; startShared gives back the same base URL every time, and the
     * URL assertions prefix it.
     */
    private val base = StubApiServer.startShared()
    private var controller: ActivityController<VodPlayerActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Navigates the route as a card click does and starts the activity it asked for. */
    private fun open(vodFrom: Int?, id: String?): VodPlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        val navigator = TheRouter.build("player/vod")
        vodFrom?.let { navigator.withInt("vod_from", it) }
        id?.let { navigator.withString("id", it) }
        navigator.navigation(app)
        controller = Robolectric.buildActivity(VodPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return controller!!.get()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens video 110470 and plays its first episode (READY: states 2 and 3, the controls show). */
    private fun playing(): VodPlayerActivity {
        val activity = open(444, "110470")
        // playUrl becomes non-null only once the server's detail for 110470 has arrived.
        waitUntil { activity.player.playUrl != null }
        activity.player.onPlaybackStateChanged(Player.STATE_READY)
        // 300 ms of looper time lets the READY handling lay out the controls and the settings row.
        idle(300)
        return activity
    }

    /** The settings row's button at [index]: bookmark, episodes, speed, seek step. */
    private fun settingsButton(activity: VodPlayerActivity, index: Int): View {
        val grid = activity.findViewById<ViewGroup>(R.id.menu_grid)!!
        // The buttons are added asynchronously, so this waits until the grid has more than index
        // children.
        waitUntil { grid.childCount > index }
        return grid.getChildAt(index)
    }

    /** The side menu's row showing [text]. */
    private fun menuRow(activity: VodPlayerActivity, text: String): View? {
        // Null while the side menu is not inflated, so waitUntil keeps polling instead of
        // throwing.
        val list = activity.findViewById<ViewGroup>(R.id.menu_list) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_content)?.text == text }
    }

    @Test
    fun xsjVideoPlaysItsFirstEpisode() {
        val activity = open(444, "110470")
        waitUntil { activity.player.playUrl != null }
        // Compared with base because the server replaces ${base} in its data with its own URL, so
        // episode 1 is base + "media/110470-1.m3u8".
        assertEquals(base + "media/110470-1.m3u8", activity.player.playUrl)
    }

    @Test
    fun bookmarkItemTogglesTheXsjBookmark() {
        val activity = playing()
        val bookmark = settingsButton(activity, 0)
        bookmark.performClick()
        // The first click stores a type-1 row that getByXsjId finds, and the second click removes
        // it.
        waitUntil { runBlocking { IptvDatabaseProvider.bookmarkDao.getByXsjId("110470") } != null }
        assertEquals(1, runBlocking { IptvDatabaseProvider.bookmarkDao.getByXsjId("110470") }!!.type)

        idle(1000)
        bookmark.performClick()
        waitUntil { runBlocking { IptvDatabaseProvider.bookmarkDao.getByXsjId("110470") } == null }
        assertNull(runBlocking { IptvDatabaseProvider.bookmarkDao.getByXsjId("110470") })
    }

    @Test
    fun completionPlaysTheNextEpisode() {
        val activity = playing()
        activity.player.onPlaybackStateChanged(Player.STATE_ENDED)
        // The ended state is handled at once: with no idling, playUrl has already moved from
        // 110470-1 to 110470-2.
        assertEquals(base + "media/110470-2.m3u8", activity.player.playUrl)
    }

    @Test
    fun aNewVideoIntentDoesNotReplayThePreviousVideo() {
        val activity = playing()
        // The running activity gets id 404, and the server has no such video, so the detail
        // answers code 404 with null data.
        controller!!.newIntent(Intent().putExtra("vod_from", 444).putExtra("id", "404")) // unknown to the server
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.video_play_error) }
        assertEquals(0, activity.player.playState) // released, and 110470 not started again
    }

    @Test
    fun missingSourceFinishesWithParamsError() {
        // Without vod_from the activity finishes during setup, before any request, so nothing
        // needs to be awaited.
        val activity = open(null, "110470")
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.params_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun speedMenuSetsThePlayerSpeed() {
        val activity = playing()
        // Index 2 is the speed button; the rows it opens are matched by their tv_content text.
        settingsButton(activity, 2).performClick()
        waitUntil { menuRow(activity, "1.5X") != null }
        menuRow(activity, "1.5X")!!.performClick()
        // The click sets the speed synchronously, so the 1.5X row gives 1.5f with no wait.
        assertEquals(1.5f, activity.player.speed)
    }
}
