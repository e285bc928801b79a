package com.tools.good.tv.browser.personal.bookmark.website

import android.view.View
import androidx.lifecycle.t_2
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.personal.bookmark.BookmarkViewModel
import com.tools.good.tv.browser.player.live.channel.LiveChannelListFragment
import com.tools.good.tv.browser.player.vod.control.VodSeekControlView
import app.App

// type picks the owner: 0 bookmark website list, 1 live channel list, anything else the vod seek control
class KeyListener(
    val owner: t_2,
    val type: Int
) : OverstepListener {

    override fun onOverstep(v: View, keyCode: Int): Boolean {
        // Every branch returns true, so each overstep counts as handled, even for unmatched key
        // codes.
        return when (type) {
            0 -> {
                // The cast throws if owner does not match type.
                val f = owner as BookmarkWebsiteFragment
                when (keyCode) {
                    1 -> f.binding.content.requestFocus()
                    0, 2 -> (f.viewModel.value as BookmarkViewModel).positionEvent.value =
                        keyCode
                }
                true
            }

            1 -> {
                val f = owner as LiveChannelListFragment
                when (keyCode) {
                    // Key 0 fires onReady only when App.isRtl, key 2 only when it is not.
                    0 -> if (App.isRtl) f.onReady?.invoke()
                    2 -> if (!App.isRtl) f.onReady?.invoke()
                }
                true
            }

            else -> {
                (owner as VodSeekControlView).handleMenuAction(keyCode)
                true
            }
        }
    }
}
