/*
 * Seeds the history table with two visits, "Old" at time 1 and "New" at time 2, then opens
 * HistoryActivity the way its route does and waits until its grid has laid out both rows. Tests
 * read the rows from the grid's children and click them or their delete buttons. They confirm the
 * results by polling the DAO, because deletes land asynchronously. The top delete button changes
 * mode: its first click relabels it delete_all, and a later click clears the whole table.
 */
package com.tools.good.tv.browser.personal

import com.tools.good.tv.browser.waitUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jx.global.ui.leanback.TvVerticalGridView
import com.therouter.TheRouter
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import com.tools.good.tv.browser.personal.history.HistoryActivity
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
import org.robolectric.annotation.Config
import storage.IptvDatabaseProvider

/** "personal/history" over the browse-history table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class HistoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same DAO the screen reads, so the rows seeded here are the ones it lists.
     */
    private val dao = IptvDatabaseProvider.historyDao

    @Before
    fun twoVisits() {
        runBlocking {
            // deleteAll runs first, so each test sees exactly the two rows inserted here.
            dao.deleteAll()
            dao.insert(BrowserHistoryEntity(title = "Old", url = "http://old.example/", time = 1))
            dao.insert(BrowserHistoryEntity(title = "New", url = "http://new.example/", time = 2))
        }
    }

    /** Opens the route as the home menu does; returns the screen once its two rows are laid out. */
    private fun open(): HistoryActivity {
        TheRouter.build("personal/history").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { rows(activity).size == 2 }
        return activity
    }

    /**
     * Only the children the grid has laid out are returned, which is why open waits for two before
     * any test indexes into them.
     */
    private fun rows(activity: HistoryActivity): List<View> {
        val grid = activity.findViewById<TvVerticalGridView>(R.id.grid_history)!!
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_title)!!.text.toString()

    @Test
    fun visitsAreListedNewestFirst() {
        val activity = open()
        assertEquals(listOf("New", "Old"), rows(activity).map { title(it) })
    }

    @Test
    fun clickingAVisitOpensItInTheBrowser() {
        val activity = open()
        // Row 1 is "Old", since rows are listed newest first; its URL reaches BrowserActivity as
        // browserParam.
        rows(activity)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.tools.good.tv.browser.core.browser.BrowserActivity", intent.component!!.className)
        assertEquals("http://old.example/", intent.getStringExtra("browserParam"))
    }

    @Test
    fun deleteOneThenDeleteAllEmptiesTheTable() {
        val activity = open()
        val delete = activity.findViewById<TextView>(R.id.btn_delete)!!
        delete.performClick()
        assertEquals(activity.getString(R.string.delete_all), delete.text)
        // idle lets the mode change reach the rows before the first row's own delete button is
        // clicked. Row 0 is "New", so "Old" remains.
        shadowOf(Looper.getMainLooper()).idle()
        rows(activity)[0].findViewById<View>(R.id.btn_delete)!!.performClick()
        waitUntil { runBlocking { dao.getAll() }.map { it.title } == listOf("Old") }

        // A second press of the top button clears the table. The wait also requires the no_history
        // notice to be shown, and the label must then be back to delete.
        delete.performClick()
        waitUntil { runBlocking { dao.getAll() }.isEmpty() && shown(activity.window.decorView, activity.getString(R.string.no_history)) }
        assertEquals(activity.getString(R.string.delete), delete.text)
    }

    /** True when a shown TextView under [view] reads [text] (the state view's empty notice). */
    private fun shown(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }
}
