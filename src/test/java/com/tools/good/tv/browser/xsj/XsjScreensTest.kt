/*
 * Robolectric tests of the xsj home screen and the search results, both fed by the shared
 * StubApiServer started in the initializer. Screens are built from the intents that TheRouter or
 * the search box started. The tests read what was rendered by collecting TextView texts by id
 * through the view tree. Answers arrive over a local socket, so waitUntil keeps running the looper
 * and sleeping in real time until the views appear.
 */
package com.tools.good.tv.browser.xsj

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.view.SearchLayout
import com.tools.good.tv.browser.xsj.search.XsjSearchResultActivity
import com.tv.browser.joyen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.api.StubApiServer
import java.time.Duration

/** "xsj/home" and the search results against the stand-in xsj server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class XsjScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        // Runs for each test instance, but startShared starts the server only once per process.
        StubApiServer.startShared()
    }

    /**
     * Unlike the live test's helper, this runs only the tasks already due and lets no virtual time
     * pass, so delayed posts need an explicit idleFor.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** The texts of the views with [id] under [root]. */
    private fun texts(root: View, id: Int): List<String> = when {
        root.id == id && root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun openHome(): XsjHomeActivity {
        TheRouter.build("xsj/home").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(XsjHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Focuses the Search tab, as the remote does, and returns the page's search box. */
    private fun searchBox(home: XsjHomeActivity): SearchLayout {
        // The search_view appears only after the tab at index 2 takes focus, so the test waits for
        // all three tabs first.
        waitUntil { home.mBinding.tabGrid.childCount == 3 }
        home.mBinding.tabGrid.getChildAt(2).requestFocus()
        waitUntil { home.findViewById<SearchLayout>(R.id.search_view) != null }
        return home.findViewById<SearchLayout>(R.id.search_view)!!
    }

    @Test
    fun moviesPageShowsTheStandInSections() {
        val home = openHome()
        // Waits for exactly two titles, the number of sections the server's movies data gives.
        waitUntil { texts(home.mBinding.viewPager, R.id.tv_section_title).size == 2 }
        assertEquals(listOf("Movies", "Series"), texts(home.mBinding.viewPager, R.id.tv_section_title))
    }

    @Test
    fun resumingKeepsTheMoviesRowTheUserMovedTo() {
        TheRouter.build("xsj/home").navigation(app)
        val controller = Robolectric.buildActivity(XsjHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { texts(controller.get().mBinding.viewPager, R.id.tv_section_title).size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the first row is selected once
        val grid = controller.get().findViewById<VerticalGridView>(R.id.content_grid)!!
        // Row 1 is selected directly, then the activity pauses and resumes; after another 2 s, the
        // asserts show that resume did not select the first row again.
        grid.selectedPosition = 1
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, grid.selectedPosition)
    }

    @Test
    fun searchSubmitOpensTheResultsOfTheKeyword() {
        val search = searchBox(openHome())
        search.setText("river")
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search action only starts an intent carrying the keyword; the test then builds the
        // results activity from that intent itself.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("river", intent.getStringExtra("keyword"))

        val results = Robolectric.buildActivity(XsjSearchResultActivity::class.java, intent).setup().get()
        waitUntil { texts(results.mBinding.contentGrid, R.id.tv_title).isNotEmpty() }
        // The server lowercases both the keyword and the card fields, so "river" matches the name
        // "Blue River" and nothing else.
        assertEquals(listOf("Blue River"), texts(results.mBinding.contentGrid, R.id.tv_title))
    }

    @Test
    fun emptySubmitToasts() {
        val search = searchBox(openHome())
        // No text was set, so the submit is empty: the app toasts, and assertNull confirms that no
        // activity was started.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(R.string.please_input_search_keyword), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
