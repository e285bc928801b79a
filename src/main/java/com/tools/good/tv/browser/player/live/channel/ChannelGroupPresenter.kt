/*
 * Binds group rows as ColorButtons in a leanback list, showing each IptvGroupInfo's name and its
 * selected flag. The presenter keeps the button last bound or clicked as selected in
 * selectedButton, and each click goes through a GroupClickListener that moves the highlight and
 * then calls onItemClick.
 */
package com.tools.good.tv.browser.player.live.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tv.browser.joyen.R

class ChannelGroupPresenter : ClickablePresenter() {

    var selectedButton: ColorButton? = null

    inner class GroupViewHolder(view: View) : Presenter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_channel_group, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder.view as ColorButton).let { button ->
            button.text = (item as IptvGroupInfo).groupName
            if (item.isSelected) {
                button.isSelected = true
                // Recorded so the next click can clear this highlight; a row bound as unselected
                // leaves the field as it was.
                selectedButton = button
            } else {
                button.isSelected = false
            }

            // A fresh listener is set on each bind, so a reused button reports the item it shows
            // now.
            button.setOnClickListener(GroupClickListener(this, button, viewHolder, item))
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
