/*
 * Downloads a remote channel list on a background coroutine, replaces the stored copy of one fixed
 * playlist with it, then logs an analytics event, sets a preference flag and tells registered
 * callbacks whether the import worked. Callers register with onAdd and unregister with
 * removeCallback. The shared listener list is read only in notifyCallbacks. isXsjImported reads
 * back the flag that a successful import sets.
 */
package com.tools.good.tv.browser.personal.iptv

import android.os.Bundle
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.database.iptv.IptvGroupEntity
import com.tools.good.tv.browser.personal.iptv.add.AddPlaylistViewModel
import storage.IptvDatabaseProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.EventTracker
import services.ImportCallback
import services.IptvProvider
import app.util.SharedPrefsUtils

class IptvProviderImpl :
    IptvProvider {
    private val listeners = mutableListOf<ImportCallback>()

    /**
     * Any exception thrown inside the launched work reaches this handler and is reported as a
     * failure. That includes a null channel list hit by the !! below.
     */
    override fun importXsjLive() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            notifyCallbacks(false)
        }
        // The network and database work runs on Dispatchers.Default. Each normal-path callback
        // notification switches to Dispatchers.Main first.
        GlobalScope.launch(exceptionHandler) {
            withContext(Dispatchers.Default) {
                val xsjResponse = ApiClients.xsjApi.fetchXsjIptv()
                if (!xsjResponse.isSuccess) {
                    // A failed answer is reported too, so the add screen stops loading.
                    withContext(Dispatchers.Main) { notifyCallbacks(false) }
                    return@withContext
                }
                val result = xsjResponse.data
                // A null body, or a null or empty group list, counts as a failure. The early
                // return comes before the deletes, so the stored playlist is left as it was.
                if (result == null || result.channelGroups.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        notifyCallbacks(
                            false
                        )
                    }
                    return@withContext
                }
                // Replace any earlier import of this playlist
                IptvDatabaseProvider.groupDao.deleteHistarChannelGroup()
                // The deletes run before any insert, so if a later step throws, the old channels
                // are already gone and nothing new is stored.
                IptvDatabaseProvider.channelDao.deleteByPlaylistId("histarChannelGroupId")
                // Channels from every group are flattened into one list, all tagged with the same
                // playlist id, with each channel keeping its own group name.
                val iptvChannels = arrayListOf<IptvChannelEntity>()
                result.channelGroups!!.forEach { xsjChannelGroup ->
                    for (channel in xsjChannelGroup.channels!!) {
                        iptvChannels.add(
                            IptvChannelEntity(
                                playListId = "histarChannelGroupId",
                                m3uUrl = "https://www.histar.tv/",
                                playListName = "Histar",
                                time = System.currentTimeMillis(),
                                channelName = channel.name,
                                channelUri = channel.url,
                                groupName = xsjChannelGroup.name,
                                channelLogo = channel.img
                            )
                        )
                    }
                }
                // The stored count is the total across all groups. For example, groups of 3 and 5
                // channels give a count of 8.
                IptvDatabaseProvider.groupDao.insert(
                    IptvGroupEntity(
                        id = "histarChannelGroupId",
                        name = "Histar",
                        m3uUrl = "https://www.histar.tv/",
                        time = System.currentTimeMillis(),
                        count = iptvChannels.size
                    )
                )
                IptvDatabaseProvider.channelDao.insertAll(iptvChannels)
                val bundle = Bundle()
                bundle.putString("Add_Status", "添加成功")
                bundle.putString("playlist_name", "星视界")
                bundle.putString("playlist_link", "星视界")
                TheRouter.get(EventTracker::class.java)?.trackEvent("add_channel_playlist", bundle)
                // This flag is set only after both inserts have finished without throwing, and
                // isXsjImported reports it.
                SharedPrefsUtils.putBoolean("is_import_xsj_live_channel", true)
                withContext(Dispatchers.Main) {
                    notifyCallbacks(
                        true
                    )
                }
            }
        }
    }

    override fun removeCallback(callback: ImportCallback) {
        listeners.remove(callback)
    }

    /**
     * The callback is appended without a duplicate check, so one added twice is notified twice per
     * import.
     */
    override fun onAdd(callback: ImportCallback) {
        listeners.add(callback)
    }

    override fun isXsjImported(): Boolean {
        return SharedPrefsUtils.getBoolean("is_import_xsj_live_channel")
    }

    /**
     * Listeners are notified in the order they were added. With no listeners, nothing happens.
     */
    private fun notifyCallbacks(success: Boolean) {
        listeners.forEach { listener ->
            if (success) {
                listener.onImportSuccess()
            } else {
                listener.onImportFailure()
            }
        }
    }
}
