/*
 * Handles clicks for several unrelated screens, choosing the action by the integer type given at
 * construction and casting target to the class that action needs. Type 0 builds sample IPTV groups
 * and starts playback from TestActivity. Types 1 to 3 forward to the listener of a TopActionBar,
 * SniffVideoDialog or NotificationDialog, and the two dialogs are then dismissed. Any other type
 * goes to LivePlayInfoView's bookmark handler.
 */
package com.tools.good.tv.browser

import android.view.View
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.core.browser.view.TopActionBar
import com.tools.good.tv.browser.core.view.SniffVideoDialog
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.personal.notification.NotificationDialog
import com.tools.good.tv.browser.player.live.LivePlayInfoView
import kotlin.random.Random
import player.IptvLauncher

/**
 * The target is cast inside onClick, so a target that does not match its type only fails on click,
 * with a ClassCastException.
 */
class BrowserClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val activity = target as TestActivity
                var entity: IptvChannelEntity? = null
                // Builds six groups (indices 0 to 5) of nine channels each (0 to 8), 54 channels
                // in all. Channel names repeat in every group, so only groupName tells them apart.
                val groups = arrayListOf<IptvGroupInfo>().apply {
                    (0..5).forEach { groupIndex ->
                        val groupName = "group$groupIndex"
                        // Each channel gets a random id. Even channel indices use the first stream
                        // URI and odd ones use the second, so channel 4 gets the first and channel
                        // 3 the second.
                        add(IptvGroupInfo(groupName, arrayListOf<IptvChannelEntity>().apply {
                            (0..8).forEach { channelIndex ->
                                val item = IptvChannelEntity(
                                    id = Random.nextLong(),
                                    channelLogo = "https://bkimg.cdn.bcebos.com/pic/e1fe9925bc315c601e583ce382b1cb13485477e8",
                                    time = System.currentTimeMillis(),
                                    channelName = "channelName$channelIndex",
                                    channelUri = if(channelIndex % 2 == 0) {
                                        "http://dispatchnew.ulivetv.net/v/live/cgn1mnc500qo.m3u8?stream_id=cgn1mnc500qo"
                                    } else {
                                        "https://m3u.haiwaikan.com/xm3u8/7d12f752ee6f163f89915d881398f8db65024d19fd658d381ded197aa77b599a9921f11e97d0da21.m3u8"
                                    },
                                    groupName = groupName
                                )
                                add(item)
                                // The matching item from every group is assigned here, so the last
                                // one wins: after the loop, entity is "channelName3" in "group5".
                                if(channelIndex == 3) {
                                    entity = item
                                }
                            }
                        }))
                    }
                }
                // entity is declared nullable, but the loop always assigns it, so a channel from
                // the passed groups is always handed over as the one to play.
                IptvLauncher.startPlay(activity, entity, groups)
            }
            1 -> {
                (target as TopActionBar).listener?.onPrimaryActionClick()
            }
            2 -> {
                val dialog = target as SniffVideoDialog
                // The listener is optional. dismiss() still runs when no listener is set.
                dialog.listener?.onCancel()
                dialog.dismiss()
            }
            3 -> {
                val dialog = target as NotificationDialog
                // The notification must be set before the click. If it is null, the !! throws
                // before the listener is called and before dismiss runs.
                dialog.listener?.onJumpRequested(dialog.notification!!)
                dialog.dismiss()
            }
            else -> {
                // This branch catches every type other than 0 to 3, including negative values.
                LivePlayInfoView.onBookmarkClick(target as LivePlayInfoView)
            }
        }
    }
}
