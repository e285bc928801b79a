package com.tools.good.tv.browser.core.view

import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.x0_2
import com.google.android.exoplayer2.z0_2
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.home.search.HomeSearchFragment
import com.tools.good.tv.browser.personal.bookmark.movie.BookmarkMovieFragment
import com.tools.good.tv.browser.personal.iptv.IptvActivity
import app.App
import d5.b_2
import d5.h_2
import d5.i_2
import o4.l_2

/**
 * type decides how obj is cast in every method. A mismatched pair throws ClassCastException.
 */
class DispatchListener(private val obj: Any, private val type: Int) : OverstepListener, l_2.a_2, b_2 {
    override fun onOverstepBorder(view: View?, direction: Int): Boolean {
        return when (type) {
            // 上下左右到头回调
            0 -> {
                val menuView = obj as LeftMenuView
                // Direction 2 reports overstep only in RTL and direction 0 only in LTR, so the
                // reported edge mirrors with layout direction.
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
                // Every branch returns true, so the border event is consumed even for directions
                // that are not handled.
                true
            }
            1 -> {
                val fragment = obj as HomeSearchFragment

                when (direction) {
                    1 -> {
                        fragment.binding.topView.requestFocus()
                    }
                    3 -> {
                        // With no children there is nothing to focus, so the event is consumed
                        // without moving focus.
                        if (fragment.binding.contentLayout.childCount == 0) return true
                        fragment.binding.contentLayout.requestFocus()
                    }
                }
                true
            }
            2 -> {
                val fragment = obj as BookmarkMovieFragment

                when (direction) {
                    1 -> {
                        fragment.binding.topView.requestFocus()
                    }
                    2, 0 -> {
                        // Both directions are published to the view model rather than handled
                        // here.
                        fragment.viewModel.overstepDirection.value = direction
                    }
                }
                true
            }
            else -> {
                val activity = obj as IptvActivity
                when (direction) {
                    1 -> {
                        activity.binding.topView.requestFocus()
                    }
                    else -> {}
                }

                true
            }
        }
    }

    override fun invoke(o: Any?) {
        when (type) {
            2 -> {
                val info = obj as x0_2
                val listener = o as z0_2.b_2
                listener.g0(info.e, info.l)
            }
            3 -> {
                val player = obj as e0_2
                (o as z0_2.b_2).K(player.K)
            }
            else -> {
                val event = obj as u2.b_2.a_2
                (o as u2.b_2).f0(event)
            }
        }
    }

    /**
     * On success the result is forwarded. Otherwise the exception, if any, is forwarded. If there
     * is neither, nothing is forwarded. Always returns null.
     */
    override fun h(task: h_2): Any? {
        val source = obj as i_2
        if (task.k()) {
            val result = task.h()
            source.a.o(result)
        } else if (task.g() != null) {
            val exception = task.g()
            source.a.n(exception)
        }
        return null
    }

    /**
     * Opens a transaction on obj and leaves it open. The caller must end it.
     */
    fun beginTransaction(): Any? {
        val db = obj as SQLiteDatabase
        db.beginTransaction()
        return null
    }
}
