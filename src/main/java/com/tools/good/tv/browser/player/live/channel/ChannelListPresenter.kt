/*
 * Inflates and binds the rows of the live channel list. Each bind shows the channel logo or a
 * default icon, the name, and a playing marker for the channel whose id matches
 * AppState.selectedChannel. It then attaches a new ChannelClickListener, which reports clicks
 * through the presenter's onItemClick callback.
 */
package com.tools.good.tv.browser.player.live.channel

import android.view.LayoutInflater
import android.view.View

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

import util.ViewUtils
import com.jx.global.tools.kext.viewBindingViewHolder
import com.jx.global.ui.leanback.ClickablePresenter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tv.browser.joyen.R

import databinding.ItemLiveChannelListBinding

class ChannelListPresenter : ClickablePresenter() {

    inner class ChannelListViewHolder(view: View) : Presenter.ViewHolder(view) {

        val binding by viewBindingViewHolder<ItemLiveChannelListBinding>()
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return ChannelListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_channel_list, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Both casts throw if the adapter supplies another holder type, another item type or a
        // null item.
        viewHolder as ChannelListViewHolder
        val channel = (item as IptvChannelEntity)

        channel.channelLogo.let {
            // A null or empty logo URL shows the bundled default icon and skips the image loader.
            if (it.isNullOrEmpty()) {
                viewHolder.binding.ivLogo.setImageResource(R.drawable.ic_default_logo)
            } else {
                ViewUtils.loadImage(viewHolder.view.context, it, viewHolder.binding.ivLogo)
            }
        }

        viewHolder.binding.tvName.text = channel.channelName
        // Mark the channel that is currently playing
        ViewUtils.setVisible(viewHolder.binding.ivPlaying, AppState.selectedChannel?.id == channel.id, false)

        // A new listener is made on every bind, so a recycled row reports the channel it was last
        // bound to.
        viewHolder.binding.root.setOnClickListener(ChannelClickListener(this, viewHolder, channel))
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }
}
