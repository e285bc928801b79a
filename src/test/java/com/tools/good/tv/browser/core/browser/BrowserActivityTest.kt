/*
 * Opens BrowserActivity through TheRouter's core/browser route and drives it by calling the
 * WebView's client callbacks directly. It then checks the history and bookmark tables, the view
 * model's tabs and state, and the activities started. clearTables runs before each test, so stored
 * rows and sniffed videos come only from the current test. Database writes finish on other
 * threads, so the local waitUntil idles the looper in 10 ms steps for up to 10 s; effects that
 * need only the looper use idle.
 */
package com.tools.good.tv.browser.core.browser

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import app.util.SharedPrefsUtils
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.browser.view.MouseContainerLayout
import com.tools.good.tv.browser.core.view.SniffVideoDialog
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
import com.tv.browser.joyen.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import storage.IptvDatabaseProvider
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Route "core/browser". Robolectric's WebView loads nothing, so each test calls the WebView
 * clients' callbacks as the WebView would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class BrowserActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val page = "https://example.com/news"

    @Before
    fun clearTables() = runBlocking {
        IptvDatabaseProvider.bookmarkDao.deleteType0()
        IptvDatabaseProvider.historyDao.deleteAll()
        AppState.afterSniffVideoInfo.clear()
    }

    /** Navigates the route as the search box does and starts the activity it asked for. */
    private fun open(param: String): BrowserActivity {
        // Robolectric only records the started intent. The activity is then built from that
        // intent, so it receives the browserParam extra the route added.
        TheRouter.build("core/browser").withString("browserParam", param).navigation(app)
        idle(0)
        return Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
    }

    /**
     * The container's first child is whichever tab's WebView is showing; after a new window opens
     * it is the popup's WebView.
     */
    private fun webView(activity: BrowserActivity) =
        activity.findViewById<ViewGroup>(R.id.web_container)!!.getChildAt(0) as WebView

    /** The page got its title and finished loading. */
    private fun finishPage(web: WebView, title: String) {
        web.webChromeClient!!.onReceivedTitle(web, title)
        // The title is sent before the finish so the page has a title when it finishes.
        web.webViewClient.onPageFinished(web, page)
    }

    /** D-pad down leaves the top bar, right moves the cursor, then the cursor hides after a while. */
    private fun moveAndHideCursor(activity: BrowserActivity) {
        for (key in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // Each key is sent as a full press, down then up, and the looper is drained after each
            // one.
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            idle(0)
        }
        // Advancing the looper clock by CURSOR_HIDE_MS runs the delayed hide.
        idle(MouseContainerLayout.CURSOR_HIDE_MS)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(10)
            Thread.sleep(10)
        }
        // done is asked once more, so a wait that timed out fails here.
        assertTrue(done())
    }

    private fun history() = runBlocking { IptvDatabaseProvider.historyDao.getAll() }

    @Test
    fun plainWordOpensTheSearchUrl() {
        val web = webView(open("weather"))

        // Robolectric's WebView loads nothing, so the shadow's lastLoadedUrl shows what the
        // activity asked for.
        assertEquals("https://www.google.com/search?q=weather", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun bookmarkToggleStoresThenRemovesAWebsiteBookmark() {
        val activity = open(page)
        val web = webView(activity)
        web.webChromeClient!!.onReceivedTitle(web, "News")
        web.webViewClient.onPageStarted(web, page, null)
        val state = ViewModelProvider(activity)[BrowserActivityViewModel::class.java].bookmarkState
        val bookmark = activity.findViewById<View>(R.id.btn_bookmark)!!

        bookmark.performClick()
        // The click writes from another thread, so the test polls bookmarkState until it turns
        // true.
        waitUntil { state.value == true }
        val stored = runBlocking { IptvDatabaseProvider.bookmarkDao.getTypeZeroByUrl(page) }!!
        assertEquals(0, stored.type)
        assertEquals("News", stored.title)

        bookmark.performClick()
        waitUntil { state.value == false }
        // getByUrl is used instead of getTypeZeroByUrl, so no bookmark of any type may remain for
        // the page.
        assertNull(runBlocking { IptvDatabaseProvider.bookmarkDao.getByUrl(page) })
    }

    @Test
    fun finishedPageIsRecordedOnceWhenTheCursorHides() {
        val activity = open(page)
        finishPage(webView(activity), "News")

        moveAndHideCursor(activity)
        // The cursor is hidden a second time over the same finished page, and history must still
        // hold one row.
        moveAndHideCursor(activity)

        waitUntil { history().isNotEmpty() }
        // The extra 100 ms gives a duplicate write time to appear before the exact-list check.
        idle(100)
        assertEquals(listOf(page to "News"), history().map { it.url to it.title })
    }

    @Test
    fun incognitoRecordsNoHistory() {
        // The flag is set before open so the activity starts in incognito; Robolectric gives each
        // test fresh preferences.
        SharedPrefsUtils.putBoolean(SharedPrefsUtils.SpKey.INCOGNITO_MODE, true)
        val activity = open(page)
        finishPage(webView(activity), "News")

        moveAndHideCursor(activity)

        // The hidden cursor took the page as the last history entry, but nothing was stored.
        assertEquals(page, ViewModelProvider(activity)[BrowserActivityViewModel::class.java].lastHistory!!.url)
        assertEquals(emptyList<Any>(), history())
    }

    @Test
    fun malformedAppLinkIsLeftToTheWebView() {
        val web = webView(open(page))
        val link = Uri.parse("intent:#Intent;x.y=1;end")
        // The proxy answers getUrl with the link and null for every other method. A method
        // returning a primitive, such as isForMainFrame, would throw when that null is unboxed.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, method, _ ->
            if (method.name == "getUrl") link else null
        } as WebResourceRequest

        // Returning false leaves the URL for the WebView to load.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, request))
    }

    @Test
    fun newWindowOpensATabAfterTheCurrentOne() {
        val activity = open(page)
        val web = webView(activity)
        val chrome = web.webChromeClient!!
        val transport = web.WebViewTransport()
        val popup = "https://example.com/popup"

        // The message carries transport, and the chrome client places the new WebView in it; the
        // call passes false for isDialog and true for isUserGesture.
        assertTrue(chrome.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        // The popup's first navigation goes through the new WebView's client, and idle(0) lets the
        // tab be added.
        transport.webView!!.webViewClient.shouldOverrideUrlLoading(transport.webView, popup)
        idle(0)

        val tabs = ViewModelProvider(activity)[BrowserActivityViewModel::class.java].tabsStates
        assertEquals(listOf(page, popup), tabs.map { it.url })
        assertEquals(popup, shadowOf(webView(activity)).lastLoadedUrl)
        // These callbacks come from the first WebView, yet they still update tabs[0] and the
        // progress bar after the popup has become the shown tab.
        chrome.onReceivedTitle(web, "News")
        chrome.onProgressChanged(web, 40)
        assertEquals("News", tabs[0].title)
        assertEquals(40, activity.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
    }

    @Test
    fun sniffedVideoOkPlaysItInTheVodPlayer() {
        val activity = open(page)
        val web = webView(activity)
        val video = "https://cdn.example.com/live/manifest.mpd"
        web.webChromeClient!!.onReceivedTitle(web, "Clip")

        // Loading a .mpd resource makes the activity show SniffVideoDialog under the tag
        // "PlayerTipsDialog", and idle(0) commits the fragment.
        web.webViewClient.onLoadResource(web, video)
        idle(0)
        val dialog = activity.supportFragmentManager.findFragmentByTag("PlayerTipsDialog") as SniffVideoDialog
        dialog.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle(0)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(VodPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(333, started.getIntExtra("vod_from", 0))
        // clearTables emptied the list, so its last entry comes from this test.
        assertEquals(video, AppState.afterSniffVideoInfo.last().playUrl)
        // A DASH manifest needs ExoPlayer's DASH module, or starting it throws.
        val player = Robolectric.buildActivity(VodPlayerActivity::class.java, started).setup()
        // The 100 ms idle gives the player activity time to take the URL before it is read.
        idle(100)
        assertEquals(video, player.get().player.playUrl)
        // The player activity is taken through pause, stop and destroy so it is finished before
        // the test ends.
        player.pause().stop().destroy()
    }
}
