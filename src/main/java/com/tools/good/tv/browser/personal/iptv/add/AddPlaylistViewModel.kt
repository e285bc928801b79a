/*
 * Builds playlists from two sources and reports each outcome once through groupIdEvent.
 * addPlaylist downloads and parses an M3U on the IO dispatcher, while the provider import answers
 * through onImportSuccess and onImportFailure. prepare shows loading first, so every path must end
 * by setting groupIdEvent.
 */
package com.tools.good.tv.browser.personal.iptv.add

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.base.StateView
import com.jx.global.tools.event.BaseStateEvent
import com.jx.global.tools.event.SingleLiveEvent
import com.therouter.TheRouter
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.database.iptv.IptvGroupEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import services.ImportCallback
import services.IptvProvider
import storage.IptvDatabaseProvider

/**
 * Adds a playlist: from an .m3u URL (addPlaylist), or the xsj live channels through the
 * IptvProvider service. groupIdEvent gets the new playlist's id, or null when nothing was added.
 */
class AddPlaylistViewModel : BaseViewModel(), ImportCallback {

    val groupIdEvent = SingleLiveEvent<String?>()

    val provider: IptvProvider? = TheRouter.get(IptvProvider::class.java)

    /** Shows the loading state until groupIdEvent answers. */
    fun prepare() {
        stateEvent.value = BaseStateEvent(StateView.STATE_LOADING)
    }

    /**
     * Downloads the M3U at url and stores it as playlist id with its channels; an answer that
     * cannot be read or holds no channel adds nothing.
     */
    fun addPlaylist(url: String, name: String, id: String) {
        prepare()
        // Any failure in the coroutine still answers groupIdEvent with null, such as a malformed
        // url rejected by Request.Builder, a network error or a database error.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            groupIdEvent.value = null
        }
        viewModelScope.launch(exceptionHandler) {
            val added = withContext(Dispatchers.IO) {
                // use closes the response; a non-success status becomes an empty text, which
                // parses to no channels and adds nothing.
                val text = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                    if (it.isSuccessful) it.body!!.string() else ""
                }
                val time = System.currentTimeMillis()
                val channels = parseM3u(text, id, name, url, time)
                if (channels.isNotEmpty()) {
                    // The group is written first, with its count taken from the parsed list, so 3
                    // channels give count 3.
                    IptvDatabaseProvider.groupDao.insert(IptvGroupEntity(id, time, name, url, channels.size))
                    IptvDatabaseProvider.channelDao.insertAll(channels)
                }
                channels.isNotEmpty()
            }
            // This runs back on the main thread after withContext, so value is set directly.
            groupIdEvent.value = if (added) id else null
        }
    }

    /**
     * `#EXTINF:-1 tvg-logo="…" group-title="…",Name` followed by the stream URL; the name is the
     * text after the first comma past the last attribute.
     */
    private fun parseM3u(text: String, id: String, name: String, url: String, time: Long): ArrayList<IptvChannelEntity> {
        val channels = ArrayList<IptvChannelEntity>()
        // Holds the pending #EXTINF line. A second #EXTINF before any URL replaces it, and a URL
        // with none pending is skipped. Other # lines such as #EXTM3U leave it untouched.
        var info: String? = null
        for (line in text.lines().map { it.trim() }) {
            if (line.startsWith("#EXTINF:")) {
                info = line
            } else if (info != null && line.isNotEmpty() && !line.startsWith("#")) {
                // Trace for #EXTINF:-1 group-title="News",BBC One: the last quote closes News, the
                // next comma follows it, and the name is BBC One. With no comma, indexOf gives -1
                // and the name becomes the whole #EXTINF line.
                channels.add(
                    IptvChannelEntity(
                        playListId = id,
                        playListName = name,
                        m3uUrl = url,
                        time = time,
                        channelName = info.substring(info.indexOf(',', info.lastIndexOf('"') + 1) + 1).trim(),
                        channelUri = line,
                        groupName = attribute(info, "group-title"),
                        channelLogo = attribute(info, "tvg-logo")
                    )
                )
                // Cleared so each #EXTINF yields at most one channel.
                info = null
            }
        }
        return channels
    }

    /**
     * Returns the quoted value of the first key="…" match, so group-title="News" gives News; a
     * missing attribute gives an empty string.
     */
    private fun attribute(info: String, key: String): String =
        Regex("$key=\"([^\"]*)\"").find(info)?.groupValues?.get(1) ?: ""

    override fun onImportSuccess() {
        groupIdEvent.postValue("histarChannelGroupId")
    }

    override fun onImportFailure() {
        groupIdEvent.postValue(null)
    }

    override fun onCleared() {
        provider?.removeCallback(this)
    }
}
