package com.tools.good.tv.browser.home.search

import android.view.View
import app.App
import util.ViewUtils
import com.jx.global.tools.base.BaseFragment
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.player.live.channel.LiveChannelGroupFragment

/**
 * Overstep handler shared by the search page (kind 0) and the live channel group list (other kinds).
 */
class SearchFocusListener(private val target: BaseFragment, private val kind: Int) :
    OverstepListener {

    /**
     * Kind 0 requires a HomeSearchFragment target; any other kind requires a
     * LiveChannelGroupFragment, or the cast throws.
     */
    override fun onOverstep(view: View, direction: Int): Boolean {
        when (kind) {
            0 -> (target as HomeSearchFragment).run {
                // Only direction 1 is handled for the search page. It goes to the history grid
                // when ViewUtils.isVisible holds for it, otherwise back to the input.
                if (direction == 1) {
                    if (ViewUtils.isVisible(mBinding.historyGrid)) {
                        mBinding.historyGrid.requestFocus()
                    } else {
                        mBinding.searchInput.requestFocus()
                    }
                }
            }
            else -> (target as LiveChannelGroupFragment).run {
                // Direction 0 refocuses the list only when App.isRtl is false, and direction 2
                // only when it is true.
                when (direction) {
                    0 -> {
                        if (!App.isRtl) currentListFragment?.requestContentFocus()
                    }
                    2 -> {
                        if (App.isRtl) currentListFragment?.requestContentFocus()
                    }
                }
            }
        }
        // Every overstep is reported as handled, even when focus did not move.
        return true
    }
}
