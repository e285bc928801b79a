/*
 * Forwards a click on a channel row to the presenter's onItemClick callback, passing the holder
 * and channel captured when the row was bound.
 */
package com.tools.good.tv.browser.player.live.channel

import android.view.View

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity

class ChannelClickListener(
    private val presenter: ChannelListPresenter,
    private val viewHolder: ChannelListPresenter.ChannelListViewHolder,
    private val channel: IptvChannelEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        presenter.onItemClick?.invoke(viewHolder, channel)
    }
}
