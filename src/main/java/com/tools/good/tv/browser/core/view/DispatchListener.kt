/*
 * Sends an OverstepListener callback to one of four screens, chosen by type. The callback fires
 * when focus runs past the edge of a list. Type 0 is the left menu, 1 the search fragment and 2
 * the bookmark movie fragment; any other value goes to the IPTV activity. Each branch reads its
 * target's public binding or view model, then moves focus or passes the direction on. Every branch
 * returns true, even for directions it does not handle.
 */
package com.tools.good.tv.browser.core.view

import android.view.View
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.home.search.HomeSearchFragment
import com.tools.good.tv.browser.personal.bookmark.movie.BookmarkMovieFragment
import com.tools.good.tv.browser.personal.iptv.IptvActivity
import app.App

/**
 * type decides how target is cast in every method. A mismatched pair throws ClassCastException.
 */
class DispatchListener(private val target: Any, private val type: Int) : OverstepListener {
    override fun onOverstep(view: View?, direction: Int): Boolean {
        return when (type) {
            // 上下左右到头回调
            0 -> {
                val menuView = target as LeftMenuView
                // Only one direction reaches the menu's listener, and the layout direction picks
                // it: 2 under App.isRtl, 0 otherwise.
                when (direction) {
                    2 -> {
                        if (App.isRtl) {
                            menuView.onItemFocusListener?.onOverstep()
                        }
                    }
                    0 -> {
                        if (!App.isRtl) {
                            menuView.onItemFocusListener?.onOverstep()
                        }
                    }
                }
                true
            }
            1 -> {
                val fragment = target as HomeSearchFragment

                when (direction) {
                    1 -> {
                        // Moves focus to the fragment's topView. The fragment itself is not told.
                        fragment.mBinding.topView.requestFocus()
                    }
                    3 -> {
                        // An empty contentLayout has nothing to take focus, so the branch returns
                        // early but still reports the move as handled.
                        if (fragment.mBinding.contentLayout.childCount == 0) return true
                        fragment.mBinding.contentLayout.requestFocus()
                    }
                }
                true
            }
            2 -> {
                val fragment = target as BookmarkMovieFragment

                when (direction) {
                    1 -> {
                        fragment.binding.deleteButton.requestFocus()
                    }
                    2, 0 -> {
                        // Directions 2 and 0 are not handled here. The raw direction value goes
                        // into overstepDirectionEvent for whatever observes the view model.
                        fragment.bookmarkViewModel.overstepDirectionEvent.value = direction
                    }
                }
                true
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here, so a wrong type fails on this cast.
                val activity = target as IptvActivity
                when (direction) {
                    1 -> {
                        activity.binding.btnAdd.requestFocus()
                    }
                    else -> {}
                }

                true
            }
        }
    }
}
