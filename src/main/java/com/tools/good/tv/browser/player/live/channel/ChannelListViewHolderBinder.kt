/*
 * Maps a leanback view holder to an ItemLiveChannelListBinding by binding the holder's existing
 * view.
 */
package com.tools.good.tv.browser.player.live.channel

import androidx.leanback.widget.Presenter
import databinding.ItemLiveChannelListBinding

class ChannelListViewHolderBinder : (Presenter.ViewHolder) -> ItemLiveChannelListBinding {
    override fun invoke(holder: Presenter.ViewHolder) = ItemLiveChannelListBinding.bind(holder.view)
}
