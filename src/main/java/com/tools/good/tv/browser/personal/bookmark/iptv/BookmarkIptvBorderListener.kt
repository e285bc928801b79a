/*
 * Handles focus reaching the edge of a list for three kinds of owner, kept as an untyped target
 * and cast on every call according to kind. For the bookmark fragment it forwards or redirects
 * focus, for the suggest view it runs a callback, and for the home activity it clears or moves
 * focus. Every path reports the overstep as handled.
 */
package com.tools.good.tv.browser.personal.bookmark.iptv

import android.view.View
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.player.vod.control.VodPlaySuggestView
import com.tools.good.tv.browser.xsj.XsjHomeActivity

// kind selects the target: 0 bookmark fragment, 1 suggest view, otherwise the home activity.
class BookmarkIptvBorderListener(private val target: Any, private val kind: Int) : OverstepListener {

    override fun onOverstep(view: View?, direction: Int): Boolean {
        when (kind) {
            0 -> {
                // The cast runs on each call, so a target of the wrong type fails at the first
                // overstep, not when the listener is built.
                val fragment = target as BookmarkIptvFragment
                when (direction) {
                    // Edge directions 0 and 2 are forwarded for the view model to handle. Direction
                    // 1 pulls focus back into the list.
                    0, 2 -> fragment.bookmarkViewModel.overstepDirectionEvent.value = direction
                    1 -> {
                        fragment.mBinding.deleteButton.requestFocus()
                        return true
                    }
                }
                // Every direction, even unhandled ones, is reported as consumed.
                return true
            }
            1 -> {
                val suggestView = target as VodPlaySuggestView
                // Only direction 1 does anything here; all other directions are swallowed without
                // action.
                if (direction == 1) {
                    // Without a callback, direction 1 is still consumed.
                    suggestView.keyBorderCallback?.invoke()
                }
                return true
            }
        }

        // Any kind other than 0 or 1 lands here. A target of another type throws
        // ClassCastException.
        val activity = target as XsjHomeActivity
        when (direction) {
            // Direction 2 drops focus from the folder view. Direction 3 asks the current fragment,
            // when there is one, to focus its content. A null currentFragment is skipped.
            2 -> activity.mBinding.folder.clearFocus()
            3 -> activity.currentFragment?.requestContentFocus()
        }
        return true
    }

}
