/*
 * Robolectric tests of the live player route. Each test fills AppState.livePlayGroupList with a
 * news group of two channels and a sport group of one, sets the selected channel, navigates
 * "player/live" and builds the activity from the intent the router started. Remote keys reach the
 * activity as down and up pairs, and each step idles the main looper so that posted work runs on
 * virtual time. The tests read the result from player.playUrl, toasts, focus, fragments and the
 * bookmark DAO. The shared controller field lets tearDown destroy whichever activity the last open
 * made.
 */
package com.tools.good.tv.browser.player.live

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.PlaybackException
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tv.browser.joyen.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import storage.IptvDatabaseProvider
import java.time.Duration

/** "player/live" over two groups of channels in AppState; the player's engine states are driven by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class LivePlayerActivityTest {

    private fun channel(id: Long, group: String) =
        IptvChannelEntity(id = id, channelName = "channel$id", channelUri = "http://127.0.0.1/live/$id.m3u8", groupName = group)

    /**
     * The order matters because open adds news before sport, so news[1] is the last channel before
     * the group boundary and sport[0] is the first after it.
     */
    private val news = listOf(channel(1, "news"), channel(2, "news"))
    private val sport = listOf(channel(3, "sport"))
    /**
     * Null until open runs, because JUnit makes a new instance for each test.
     */
    private var controller: ActivityController<LivePlayerActivity>? = null

    @Before
    fun clearBookmarks() {
        // Runs before every test so that a channel bookmark left by an earlier test cannot exist;
        // otherwise the first click would remove the bookmark instead of storing it.
        runBlocking { IptvDatabaseProvider.bookmarkDao.deleteType2() }
    }

    @After
    fun tearDown() {
        // Null-safe because a test may fail before open assigns the controller.
        controller?.pause()?.stop()?.destroy()
    }

    /** Sets AppState as the live starters do and opens the route on [playing]. */
    private fun open(playing: IptvChannelEntity): LivePlayerActivity {
        // AppState outlives each test, so the list is cleared first; toMutableList gives each
        // group its own copy, so a test that edits a group leaves news and sport intact.
        AppState.livePlayGroupList.clear()
        AppState.livePlayGroupList.add(IptvGroupInfo("news", news.toMutableList()))
        AppState.livePlayGroupList.add(IptvGroupInfo("sport", sport.toMutableList()))
        // The route carries no extras, so this field is the only way the starting channel is
        // given.
        AppState.selectedChannel = playing
        val app = RuntimeEnvironment.getApplication()
        TheRouter.build("player/live").navigation(app)
        // navigation only records the started intent on the shadow application, and setup then
        // creates, starts and resumes the activity from it.
        controller = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle(100)
        return controller!!.get()
    }

    /**
     * Advances the paused main looper by virtual time and runs every task due within ms; no real
     * time passes.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Sends a complete press, then idles 100 ms so that a posted channel switch has run before the
     * test asserts.
     */
    private fun press(activity: LivePlayerActivity, keyCode: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idle(100)
    }

    /**
     * Polls for up to 10 s of real time, advancing the looper 20 ms and sleeping 20 ms each turn.
     * Work done off the main thread needs real time, and the results it posts back need the
     * looper. The final assert fails the test if the condition never held.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(20)
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun children(list: ViewGroup): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun downPlaysTheNextChannelAcrossGroups() {
        val activity = open(news[0])
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(news[1].channelUri, activity.player.playUrl)

        idle(1000)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(sport[0].channelUri, activity.player.playUrl)
    }

    @Test
    fun anEmptyNeighbourGroupEndsTheSwitchWithATip() {
        // Each case plays the channel next to the boundary and presses toward it: down from
        // news[1] and up from sport[0] both meet the empty group inserted between the two groups.
        val cases = listOf(
            Triple(news[1], KeyEvent.KEYCODE_DPAD_DOWN, R.string.there_is_no_next_show),
            Triple(sport[0], KeyEvent.KEYCODE_DPAD_UP, R.string.there_is_no_pre_show),
        )
        for ((playing, key, tip) in cases) {
            // Destroys the previous case's activity before the next open; on the first turn
            // controller is still null.
            tearDown()
            val activity = open(playing)
            // Added after open, on the shared list. The asserts expect the switch to stop with a
            // tip and keep playUrl, rather than skip past the empty group to the group beyond it.
            AppState.livePlayGroupList.add(1, IptvGroupInfo("empty")) // between news and sport
            press(activity, key)
            assertEquals(activity.getString(tip), ShadowToast.getTextOfLatestToast())
            assertEquals(playing.channelUri, activity.player.playUrl)
        }
    }

    @Test
    fun errorMovesToTheNextChannel() {
        // news[1] is the last news channel, so moving on after the error must cross into sport.
        val activity = open(news[1])
        activity.player.onPlayerError(PlaybackException("no stream", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
        assertEquals(activity.getString(R.string.live_playback_error), ShadowToast.getTextOfLatestToast())
        // The toast shows during the error call, but the next channel starts only after a delay
        // that 2 s of looper time covers.
        idle(2000)
        assertEquals(sport[0].channelUri, activity.player.playUrl)
    }

    @Test
    fun bookmarkButtonStoresAndRemovesTheChannel() {
        // sport[0] has id 3 and is named channel3, which is what the DAO lookups and the name
        // assertion use.
        val activity = open(sport[0])
        val button = activity.findViewById<View>(R.id.btn_bookmark)!!
        button.performClick()
        // The click stores the bookmark asynchronously, so the test polls the DAO rather than
        // checking right after performClick.
        waitUntil { runBlocking { IptvDatabaseProvider.bookmarkDao.getByChannelId(3) } != null }
        val bookmark = runBlocking { IptvDatabaseProvider.bookmarkDao.getByChannelId(3) }!!
        // Channel bookmarks carry type 2, while the xsj video bookmark in VodPlayerActivityTest
        // carries 1.
        assertEquals(2, bookmark.type)
        assertEquals("channel3", bookmark.iptvEntity?.channelName)

        idle(1000)
        button.performClick()
        waitUntil { runBlocking { IptvDatabaseProvider.bookmarkDao.getByChannelId(3) } == null }
    }

    @Test
    fun rightFromTheLogoReachesTheBookmarkButtonAndLeftGoesBack() {
        val activity = open(news[0])
        controller!!.windowFocusChanged(true) // the view root moves focus only in a focused window
        // Unlike press, these keys go through the view root, because default arrow-key focus
        // search runs in the view root's input stages and not in Activity.dispatchKeyEvent.
        val root = activity.window.decorView.viewRootImpl
        // Each step starts from the focus the previous one left, assuming iv_channel holds focus
        // after open: right moves to btn_bookmark, then left returns.
        for ((key, id) in listOf(KeyEvent.KEYCODE_DPAD_RIGHT to R.id.btn_bookmark, KeyEvent.KEYCODE_DPAD_LEFT to R.id.iv_channel)) {
            root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            idle(100)
            assertTrue(activity.findViewById<View>(id)!!.isFocused)
        }
    }

    @Test
    fun panelListsTheGroupsAndPlaysTheClickedChannel() {
        val activity = open(news[0])
        idle(5000) // the controls hide
        // With the controls gone, center shows the panel holding group_list and channel_list.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val groups = activity.findViewById<ViewGroup>(R.id.group_list)!!
        // Only the TextView children are read, and the names must follow AppState order.
        assertEquals(listOf("news", "sport"), children(groups).filterIsInstance<TextView>().map { it.text.toString() })

        val rows = children(activity.findViewById<ViewGroup>(R.id.channel_list)!!)
        // Rows are matched by their tv_name text, so news[1] is found whatever the row order.
        rows.first { it.findViewById<TextView>(R.id.tv_name)?.text == "channel2" }.performClick()
        idle(100)
        assertEquals(news[1].channelUri, activity.player.playUrl)
        // Playing the clicked channel also closes the panel, so no added fragment tagged
        // ChannelFragment may remain.
        assertFalse(activity.supportFragmentManager.fragments.any { it.isAdded && it.tag == "ChannelFragment" })
    }
}
