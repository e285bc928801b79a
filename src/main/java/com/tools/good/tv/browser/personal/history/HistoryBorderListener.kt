/*
 * Handles a list overstepping its edge on the history or notification screen. On direction 1 it
 * moves focus to that screen's delete button; every other direction does nothing yet is still
 * consumed.
 */
package com.tools.good.tv.browser.personal.history

import android.view.View
import com.jx.global.tools.base.BaseActivity
import com.jx.global.ui.leanback.OverstepListener
import com.tools.good.tv.browser.personal.notification.NotificationActivity

/**
 * type 0 expects a HistoryActivity, any other value a NotificationActivity; a mismatch throws
 * ClassCastException.
 */
class HistoryBorderListener(
    private val target: BaseActivity,
    private val type: Int,
) : OverstepListener {
    override fun onOverstep(view: View?, direction: Int): Boolean {
        when (type) {
            0 -> {
                when (direction) {
                    // The cast sits inside the direction-1 branch, so a mismatched target throws
                    // only when direction 1 arrives; other directions never touch it.
                    1 -> (target as HistoryActivity).binding.run {
                        btnDelete.requestFocus()
                    }
                }
            }

            else -> {
                when (direction) {
                    1 -> (target as NotificationActivity).binding.run {
                        btnDelete.requestFocus()
                    }
                }
            }
        }
        // Always consumes the overstep, so no direction falls through to default handling.
        return true
    }
}
