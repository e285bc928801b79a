/*
 * Presses each button of TestActivity in a single test and reads the intent each press starts from
 * the shadow application. click() performs the press, drains the main looper and takes the next
 * started intent. screen() keeps only the class name after the last dot. Besides intents, the test
 * checks the AppState lists that playFinish fills and the MenuDialog that the dialog button adds.
 */
package com.tools.good.tv.browser

import android.content.Intent
import android.view.View
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.databinding.ActivityTestBinding
import menu.MenuDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The test screen: each button starts the screen it names, with the extras the code gives. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class TestActivityTest {

    @Test
    fun eachButtonStartsTheScreenItNames() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // The content view's first child is the inflated layout root, and bind finds the buttons
        // on it by id.
        val binding = ActivityTestBinding.bind(activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        fun click(button: View): Intent? {
            button.performClick()
            ShadowLooper.idleMainLooper()
            // Robolectric removes the intent it returns here, so a press that starts nothing gives
            // null instead of an earlier intent.
            return shadowOf(app).nextStartedActivity
        }
        // The !! makes a press that started nothing fail at this point; "a.b.HomeActivity" becomes
        // "HomeActivity".
        fun screen(intent: Intent?) = intent!!.component!!.className.substringAfterLast('.')

        click(binding.bbb)!!.let {
            assertEquals("BrowserActivity", screen(it))
            assertEquals("acmetv", it.getStringExtra("browserParam"))
        }
        assertEquals("XsjHomeActivity", screen(click(binding.xsj)))
        click(binding.vodPlayer)!!.let {
            assertEquals("VodPlayerActivity", screen(it))
            assertEquals(444, it.getIntExtra("vod_from", 0))
            assertEquals("110470", it.getStringExtra("id"))
        }
        assertEquals("BookmarkActivity", screen(click(binding.bookmark)))
        assertEquals("IptvActivity", screen(click(binding.iptv)))
        assertEquals("HomeActivity", screen(click(binding.home)))
        assertEquals("LivePlayerActivity", screen(click(binding.playFinish)))
        assertEquals(6, AppState.livePlayGroupList.size)
        // A distinct list holding only 9 means every one of the six groups has nine entries.
        assertEquals(listOf(9), AppState.livePlayGroupList.map { it.list.size }.distinct())
        assertEquals("group5", AppState.selectedChannel.groupName)
        // aaa starts no activity.
        assertNull(click(binding.aaa))

        // The dialog button starts no activity; the MenuDialog fragment is looked up by its tag
        // instead.
        assertNull(click(binding.dialog))
        val dialog = activity.supportFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog
        // A non-null view shows the dialog was created during the idle in click().
        assertNotNull(dialog.view)
        assertEquals(listOf("bookmarks", "history", "notifications"), dialog.menuItems!!.map { it.name })
    }
}
