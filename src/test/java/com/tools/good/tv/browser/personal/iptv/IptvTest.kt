/*
 * Runs the IPTV playlist screens against StubApiServer, whose base string prefixes every playlist
 * and channel address. submit opens the add-playlist form through its route, types a URL and sends
 * the keyboard's done action. addPlaylist submits the server's playlist.m3u, then waits for the
 * details screen that the import starts and for its grid to list four channels. Tests read the
 * group and channel tables through IptvDatabaseProvider, and the last test drives the import
 * through the IptvProvider service instead of the UI.
 */
package com.tools.good.tv.browser.personal.iptv

import com.tools.good.tv.browser.waitUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import app.util.SharedPrefsUtils
import androidx.recyclerview.widget.RecyclerView
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.view.LeftMenuView
import com.tools.good.tv.browser.personal.iptv.add.AddPlaylistActivity
import com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity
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
import services.ImportCallback
import services.IptvProvider
import storage.IptvDatabaseProvider
import stub.api.StubApiServer

/** The IPTV playlists against the stand-in server: add from an .m3u, details, the xsj import. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class IptvTest {

    /**
     * The server's base string; paths such as "playlist.m3u" are appended to it directly.
     */
    private val base = StubApiServer.startShared()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearPlaylists() {
        // Only the playlist table is emptied. Tests read channels by playlist id, so channels
        // stored under other ids do not affect them.
        runBlocking { IptvDatabaseProvider.groupDao.deleteAll() }
    }

    /** Opens the route the way the app does and returns the intent it started. */
    private fun navigate(path: String): Intent {
        // The route starts its activity through the main looper, so idle must run before the
        // started intent can be read.
        TheRouter.build(path).navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    /** Fills the add form's URL and submits it from the keyboard. */
    private fun submit(url: String): AddPlaylistActivity {
        val activity = Robolectric.buildActivity(AddPlaylistActivity::class.java, navigate("personal/add_playlist")).setup().get()
        val etUrl = activity.findViewById<android.widget.EditText>(R.id.et_url)!!
        etUrl.setText(url)
        // The done action submits the form, the same path a keyboard submit takes.
        etUrl.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return activity
    }

    /** Adds the stand-in's playlist through the form and starts the details screen it opened. */
    private fun addPlaylist(): IptvDetailsActivity {
        submit(base + "playlist.m3u")
        var started: Intent? = null
        // The import runs in the background and opens the details screen when it finishes. Each
        // poll takes at most one intent from the queue.
        waitUntil { started = shadowOf(app).nextStartedActivity; started != null }
        val details = Robolectric.buildActivity(IptvDetailsActivity::class.java, started).setup().get()
        // Four is the number of channels in the served playlist.
        waitUntil { details.findViewById<RecyclerView>(R.id.grid_iptv_list)!!.adapter?.itemCount == 4 }
        return details
    }

    @Test
    fun addPlaylistStoresChannelsWithGroupsAndOpensDetails() = runBlocking {
        val details = addPlaylist()
        // details.playlistId ties the screen to its group row, whose count must equal the four
        // channels stored.
        val group = IptvDatabaseProvider.groupDao.getGroups().single { it.id == details.playlistId }
        assertEquals(4, group.count)
        val channels = IptvDatabaseProvider.channelDao.getChannelsByPlaylistId(group.id)
        // Channels keep their playlist group names in file order, two News then two Sport. Sport
        // Two's stored URI is expected to be base followed by live/sport2.m3u8.
        assertEquals(listOf("News", "News", "Sport", "Sport"), channels.map { it.groupName })
        assertEquals(base + "live/sport2.m3u8", channels.single { it.channelName == "Sport Two" }.channelUri)
        val menu = details.findViewById<LeftMenuView>(R.id.left_menu_view)!!.adapter
        // The left menu lists the "all" entry first, then each distinct group name once.
        val groups = (0 until menu.size()).map { (menu.get(it) as BaseMenuItemType).name }
        assertEquals(listOf(details.getString(R.string.all), "News", "Sport"), groups)
    }

    @Test
    fun deleteChannelInDetailsLowersTheCount() = runBlocking {
        val details = addPlaylist()
        // The top delete button switches the grid into delete mode; idle lets that reach the rows
        // before the first channel's own delete button is clicked.
        details.findViewById<View>(R.id.btn_delete)!!.performClick()
        val grid = details.findViewById<RecyclerView>(R.id.grid_iptv_list)!!
        shadowOf(Looper.getMainLooper()).idle()
        grid.getChildAt(0).findViewById<View>(R.id.btn_delete)!!.performClick()
        // The group's count drops from 4 to 3 asynchronously; the channel table and the adapter
        // must both agree with it afterwards.
        waitUntil { runBlocking { IptvDatabaseProvider.groupDao.getGroups().single { it.id == details.playlistId }.count } == 3 }
        assertEquals(3, IptvDatabaseProvider.channelDao.getChannelsByPlaylistId(details.playlistId).size)
        assertEquals(3, grid.adapter!!.itemCount)
    }

    @Test
    fun deleteAllOfAGroupLeavesAnotherPlaylistsGroupOfThatName() = runBlocking {
        // Adding the same file twice gives two playlists with the same group names under different
        // ids.
        val first = addPlaylist().playlistId
        val details = addPlaylist()
        val menu = details.findViewById<LeftMenuView>(R.id.left_menu_view)!!.viewBinding.menuGrid
        // Menu child 1 is the first group after "all", News. Two presses delete that group's two
        // channels from the second playlist only, leaving 2, while the first playlist keeps all
        // four.
        menu.getChildAt(1).requestFocus()
        val delete = details.findViewById<View>(R.id.btn_delete)!!
        delete.performClick()
        delete.performClick()
        waitUntil { runBlocking { IptvDatabaseProvider.channelDao.getChannelsByPlaylistId(details.playlistId) }.size == 2 }
        assertEquals(listOf("News", "News", "Sport", "Sport"), IptvDatabaseProvider.channelDao.getChannelsByPlaylistId(first).map { it.groupName })
    }

    @Test
    fun urlNotEndingInM3uShowsTheErrorTip() {
        // The URL ends in .txt rather than .m3u, so the form is expected to show the
        // playlist_url_error tip.
        val activity = submit(base + "playlist.txt")
        val tip = activity.findViewById<android.widget.TextView>(R.id.tv_error_tip)!!
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(activity.getString(R.string.playlist_url_error), tip.text.toString())
    }

    @Test
    fun xsjImportStoresItsPlaylistAndChannels() = runBlocking {
        // The provider comes from TheRouter's service lookup. The callback is registered before
        // importXsjLive starts, so that either result reaches it.
        val provider = TheRouter.get(IptvProvider::class.java)!!
        var outcome: Boolean? = null
        provider.onAdd(object : ImportCallback {
            override fun onImportSuccess() { outcome = true }
            override fun onImportFailure() { outcome = false }
        })
        provider.importXsjLive()
        waitUntil { outcome != null }
        assertEquals(true, outcome)
        // The imported playlist is stored under the fixed id "histarChannelGroupId" with count 3,
        // and the is_import_xsj_live_channel flag is expected to be set.
        assertEquals(3, IptvDatabaseProvider.groupDao.getGroups().single { it.id == "histarChannelGroupId" }.count)
        val channels = IptvDatabaseProvider.channelDao.getChannelsByPlaylistId("histarChannelGroupId")
        assertEquals(listOf("News", "News", "Sport"), channels.map { it.groupName })
        assertTrue(SharedPrefsUtils.getBoolean("is_import_xsj_live_channel"))
    }
}
