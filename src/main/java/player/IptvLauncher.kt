/*
 * Hands the channel and its groups over through shared AppState fields rather than the navigation
 * request, then routes to player/live.
 */
package player

import android.content.Context
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity

/**
 * The one starter of the live player (also called as util.CommonUtils.openLivePlayer): hands the
 * channel and the groups over in AppState, where LivePlayerActivity reads them, then opens it.
 */
object IptvLauncher {

    @JvmStatic
    fun startPlay(context: Context, channel: IptvChannelEntity?, groups: ArrayList<IptvGroupInfo>?) {
        AppState.selectedChannel = channel
        // Clearing first means a null groups argument leaves an empty list rather than the
        // previous launch's groups; AppState must be filled before navigation.
        AppState.livePlayGroupList.clear()
        groups?.let { AppState.livePlayGroupList.addAll(it) }
        TheRouter.build("player/live").navigation(context)
    }
}
