/*
 * Drives the home screen end to end under Robolectric. openHome starts LaunchActivity from the
 * package's launch intent and takes the activity that it starts. It then builds HomeActivity from
 * that intent and waits until the tab row holds one view per entry of AppState.getHomeTabs().
 * Tests move focus with showTab and key events, find views by type with the recursive views
 * helper, and read the intents the screen starts through started(). waitUntil is the only way
 * asynchronous work is allowed to land; it advances the main looper and sleeps until a condition
 * holds, and fails after ten seconds.
 */
package com.tools.good.tv.browser.home

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.util.SharedPrefsUtils
import com.jx.global.ui.card.DefaultCardView
import com.tools.good.tv.browser.LaunchActivity
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.view.SearchLayout
import com.tv.browser.joyen.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import storage.IptvDatabaseProvider
import stub.api.StubApiServer
import java.time.Duration

/**
 * The home screen as the launch opens it, against the stand-in server. HomeActivity is never
 * destroyed here: its onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class HomeActivityTest {

    /**
     * The Robolectric application. Its shadow records every activity started from it, which
     * started() and the null checks read.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before openHome so that the launch has a server to load the tabs and cards from.
        StubApiServer.startShared()
        // A TV is not in touch mode: D-pad focus moves between the tabs.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // Incognito is forced off so that searches are stored by default; the search test turns it
        // on partway through.
        SharedPrefsUtils.putBoolean("incognito_mode", false)
    }

    /**
     * Polls done until it is true. Each round advances the paused main looper by 100 ms of clock
     * time and sleeps 20 ms of real time so that background threads can post their results. The
     * assertTrue fails the test once 10,000 ms of wall time have passed.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Launches the app and opens the screen the launch asks for, the home screen. */
    private fun openHome(): HomeActivity {
        Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        var next: Intent? = null
        // The launch screen starts the next activity on its own. The loop keeps the first intent
        // it sees, since nextStartedActivity removes each intent it returns from the queue.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        waitUntil { home.getBinding().tabGrid.childCount == AppState.getHomeTabs().size }
        return home
    }

    /** Focuses tab [index] (the tab row hands focus to its recorded tab), which shows its page. */
    private fun showTab(home: HomeActivity, index: Int) {
        // setNextSelectedPosition only records the position. requestFocus then lets the row hand
        // focus to that tab, and focusing a tab is what switches the pager.
        home.getBinding().tabGrid.setNextSelectedPosition(index)
        home.getBinding().tabGrid.requestFocus()
        // Waiting for scrollState 0 as well means the next key press never lands while the row is
        // still scrolling to the tab.
        waitUntil { home.getBinding().viewPager.currentItem == index && home.getBinding().tabGrid.scrollState == 0 }
    }

    /**
     * A depth-first walk that collects every view of the given type under root, root included, in
     * child order. A match is not searched further, so the descendants of a matching ViewGroup are
     * skipped.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Takes the next started intent. The non-null return type makes the test throw at once if
     * nothing was started.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun tabsComeFromTheServer() {
        val home = openHome()
        val names = views(home.getBinding().tabGrid, TextView::class.java).map { it.text.toString() }
        // Tab 0 is the search tab, labelled from a string resource; the rest follow
        // AppState.homeTabs in server order, so homeTabs index i sits at tab i + 1.
        assertEquals(listOf(app.getString(R.string.search)) + AppState.homeTabs.map { it.name }, names)
        assertEquals("Histar", AppState.homeTabs.last().id)
    }

    @Test
    fun contentCardOpensTheBrowserAndAnEmptyUrlToasts() {
        val home = openHome()
        // The "+ 1" skips the leading search tab.
        showTab(home, AppState.homeTabs.indexOfFirst { it.id == "home" } + 1)
        fun card(name: String) = views(home.getBinding().viewPager, DefaultCardView::class.java).firstOrNull { it.title == name }
        // Waiting for "Games" shows that the page's cards are bound before either card is pressed.
        waitUntil { card("Games") != null }

        // A DPAD_CENTER key-down acts as the click. "Video site" carries a URL, which reaches
        // BrowserActivity as the browserParam extra.
        card("Video site")!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        val browser = started()
        assertEquals("com.tools.good.tv.browser.core.browser.BrowserActivity", browser.component!!.className)
        assertEquals("https://video.example.com/", browser.getStringExtra("browserParam"))

        // "Games" starts nothing; the config_error toast shows instead.
        card("Games")!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.config_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dpadMovesBetweenTabsPagesAndTopBar() {
        val home = openHome()
        val binding = home.getBinding()
        fun press(keyCode: Int) = home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

        showTab(home, 0)
        waitUntil { views(binding.viewPager, SearchLayout::class.java).isNotEmpty() }
        showTab(home, 0) // the new page's search box takes focus; back to its tab
        // DPAD_DOWN from the search tab must land in the page's search edit box.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(views(binding.viewPager, SearchLayout::class.java).single().searchEdit.hasFocus())

        showTab(home, AppState.homeTabs.indexOfFirst { it.id == "home" } + 1)
        waitUntil { views(binding.viewPager, DefaultCardView::class.java).any { it.title == "Games" } }
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(views(binding.viewPager, DefaultCardView::class.java).any { it.hasFocus() })

        // From the last tab, DPAD_RIGHT leaves the row for the top bar's IPTV button.
        showTab(home, AppState.getHomeTabs().size - 1)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(binding.btnIptv.isFocused)

        // BACK from the top bar puts focus back on a tab in the row.
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(binding.tabGrid.focusedChild != null)
    }

    @Test
    fun searchOpensTheBrowserAndIsStoredUnlessIncognito() {
        val home = openHome()
        showTab(home, 0)
        waitUntil { views(home.getBinding().viewPager, SearchLayout::class.java).isNotEmpty() }
        val input = views(home.getBinding().viewPager, SearchLayout::class.java).single().searchEdit

        input.setText("tv news")
        // The IME search action submits, and the text reaches the browser unchanged. The keyword
        // is stored asynchronously, so the table is polled until findByKeyword finds it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val browser = started()
        assertEquals("com.tools.good.tv.browser.core.browser.BrowserActivity", browser.component!!.className)
        assertEquals("tv news", browser.getStringExtra("browserParam"))
        waitUntil { runBlocking { IptvDatabaseProvider.homeSearchDao.findByKeyword("tv news") } != null }

        // A hardware Enter submits once, on its key-down.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // started() takes the intent that the key-down produced; the null that follows shows the
        // key-up added none.
        assertEquals("tv news", started().getStringExtra("browserParam"))
        assertNull(shadowOf(app).nextStartedActivity)

        // With incognito on, the browser still opens but the keyword must not be stored. With
        // nothing to poll for, the looper runs for 500 ms to let any write land before its absence
        // is checked.
        SharedPrefsUtils.putBoolean("incognito_mode", true)
        input.setText("private words")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("private words", started().getStringExtra("browserParam"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(runBlocking { IptvDatabaseProvider.homeSearchDao.findByKeyword("private words") })
    }

    @Test
    fun menuHistoryOpensHistoryAndNotificationsClearTheBadge() {
        val home = openHome()
        // The settings button opens a menu whose rows are found by their label text; row() returns
        // the label's parent, which is the clickable row.
        home.getBinding().btnSetting.performClick()
        fun row(name: String) = views(home.window.decorView, TextView::class.java).firstOrNull { it.text == name }?.parent as View?
        waitUntil { row(app.getString(R.string.history)) != null }

        row(app.getString(R.string.history))!!.performClick()
        assertEquals("com.tools.good.tv.browser.personal.history.HistoryActivity", started().component!!.className)

        val notification = row(app.getString(R.string.notification))!!
        // The badge is expected to read 2 before the notifications screen opens. Opening it sets
        // AppState.notificationCount to 0, and the badge shows "0" only later, hence the final
        // wait.
        assertEquals("2", notification.findViewById<TextView>(R.id.tv_count)!!.text.toString())
        notification.performClick()
        assertEquals("com.tools.good.tv.browser.personal.notification.NotificationActivity", started().component!!.className)
        assertEquals(0, AppState.notificationCount)
        waitUntil { row(app.getString(R.string.notification))!!.findViewById<TextView>(R.id.tv_count)!!.text == "0" }
    }
}
