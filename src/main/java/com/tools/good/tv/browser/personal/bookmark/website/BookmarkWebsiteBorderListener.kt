/*
 * Handles edge oversteps for three owners picked by type, each cast from the LifecycleOwner on
 * every call. The website bookmark list moves focus to its delete button or posts the direction to
 * its view model. The live channel list fires onReady for one direction chosen by layout
 * direction. The seek control receives every direction unfiltered as a menu action.
 */
package com.tools.good.tv.browser.personal.bookmark.website

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.personal.bookmark.BookmarkViewModel
import com.tools.good.tv.browser.player.live.channel.LiveChannelListFragment
import com.tools.good.tv.browser.player.vod.control.VodSeekControlView
import app.App

// type picks the owner: 0 bookmark website list, 1 live channel list, anything else the vod seek control
class BookmarkWebsiteBorderListener(
    val owner: LifecycleOwner,
    val type: Int
) : OverstepListener {

    override fun onOverstep(view: View?, direction: Int): Boolean {
        // Every branch returns true, so each overstep counts as handled, even for unmatched key
        // codes.
        return when (type) {
            0 -> {
                // The cast throws if owner does not match type.
                val fragment = owner as BookmarkWebsiteFragment
                when (direction) {
                    1 -> fragment.binding.deleteButton.requestFocus()
                    // Only directions 0 and 2 reach the view model, and direction 1 stays local;
                    // any other code does nothing.
                    0, 2 -> fragment.bookmarkViewModel.overstepDirectionEvent.value =
                        direction
                }
                true
            }

            1 -> {
                // onReady is optional; when it is null, the matching direction is still consumed.
                val fragment = owner as LiveChannelListFragment
                when (direction) {
                    // Key 0 fires onReady only when App.isRtl, key 2 only when it is not.
                    0 -> if (App.isRtl) fragment.onReady?.invoke()
                    // Example: with App.isRtl false, direction 2 calls onReady and direction 0
                    // does nothing; with App.isRtl true, the roles swap.
                    2 -> if (!App.isRtl) fragment.onReady?.invoke()
                }
                true
            }

            else -> {
                (owner as VodSeekControlView).handleMenuAction(direction)
                true
            }
        }
    }
}
