/*
 * Seeds the notification table with two rows and opens NotificationActivity through its route,
 * waiting until the grid lays out both rows. openDialog clicks the first row, the newest, and
 * returns the view of the dialog fragment it shows, found by its tag. Tests check the list order,
 * the newest id saved to shared preferences, the dialog's jump button and size, and the two-press
 * delete-all, which is confirmed by polling the DAO.
 */
package com.tools.good.tv.browser.personal

import com.tools.good.tv.browser.waitUntil
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jx.global.ui.leanback.TvVerticalGridView
import com.therouter.TheRouter
import com.tools.good.tv.browser.database.notification.NotificationEntity
import com.tools.good.tv.browser.personal.notification.NotificationActivity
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

/** "personal/notification" over the notifications the launch stored, and its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class NotificationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao = IptvDatabaseProvider.notificationDao

    @Before
    fun twoNotifications() {
        runBlocking {
            dao.deleteAll()
            // Positional fields, as the tests read them: the id, the name, the jump button's label
            // ("" for Older), the URL that jump opens, HTML content, and an onlineTime that makes
            // id 9 the newer row.
            dao.insertAll(listOf(
                NotificationEntity(7, "Older", "", "http://older.example/", "<p>older</p>", 1_700_000_000),
                NotificationEntity(9, "Newer", "Open", "http://newer.example/", "<p>newer</p>", 1_700_100_000),
            ))
        }
    }

    private fun open(): NotificationActivity {
        TheRouter.build("personal/notification").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The rows bind asynchronously, so open returns only once both are laid out.
        waitUntil { rows(activity).size == 2 }
        return activity
    }

    private fun rows(activity: NotificationActivity): List<View> {
        val grid = activity.findViewById<TvVerticalGridView>(R.id.grid_notification)!!
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    /** Clicks the first row; the view of the notification dialog it shows. */
    private fun openDialog(activity: NotificationActivity): View {
        // Row 0 is "Newer", so the dialog shows its content; "PlayerTipsDialog" is the tag the
        // fragment is found under.
        rows(activity)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("PlayerTipsDialog") as DialogFragment).requireView()
    }

    @Test
    fun notificationsAreListedNewestFirstAndTheNewestIdIsSaved() {
        val activity = open()
        assertEquals(listOf("Newer", "Older"), rows(activity).map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() })
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        // The newest id, 9, is expected under key_latest_notification_id in the preferences file
        // named after the package; it is polled for until it appears.
        waitUntil { prefs.getInt("key_latest_notification_id", 0) == 9 }
    }

    @Test
    fun aRowOpensTheDialogWhoseJumpButtonOpensTheUrl() {
        val activity = open()
        val jump = openDialog(activity).findViewById<TextView>(R.id.btn_jump)!!
        // The button text comes from the row's third field, "Open".
        assertEquals("Open", jump.text.toString())
        jump.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.tools.good.tv.browser.core.browser.BrowserActivity", intent.component!!.className)
        assertEquals("http://newer.example/", intent.getStringExtra("browserParam"))
    }

    @Test
    fun theDialogHasItsLayoutsSizeSoTheDetailsShow() {
        val activity = open()
        val web = openDialog(activity).findViewById<View>(R.id.web_content)!!
        val root = web.parent as View
        // Under the mdpi qualifier one dp is one pixel, so the dialog's root, the WebView's
        // parent, is expected at 1200 by 800 pixels.
        assertEquals(listOf(1200, 800), listOf(root.width, root.height))
        // Robolectric's WebView keeps no frame, so its height is the measured one.
        assertTrue(web.measuredHeight > 0)
    }

    @Test
    fun deleteAllTakesTwoPressesAndEmptiesTheTable() {
        val activity = open()
        val delete = activity.findViewById<TextView>(R.id.btn_delete)!!
        // The first press only arms the button, so both rows are still stored; the second press
        // deletes them asynchronously.
        delete.performClick()
        assertEquals(2, runBlocking { dao.getAll() }.size)
        delete.performClick()
        waitUntil { runBlocking { dao.getAll() }.isEmpty() }
    }
}
