/*
 * Casts target to the class that type expects, so a mismatched pair throws ClassCastException only
 * when the click happens.
 */
package com.tools.good.tv.browser.home

import android.view.View
import com.tools.good.tv.browser.personal.bookmark.iptv.BookmarkIptvFragment
import com.tools.good.tv.browser.personal.iptv.IptvActivity
import dialog.ConfirmDialogFragment

// Shared click handler; [type] selects which action runs on [target].
class HomeClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any type other than 0, 1 or 2 falls through to IptvActivity's handler.
        when (type) {
            0 -> (target as HomeActivity).showMenuDialog()
            1 -> {
                val dialog = target as ConfirmDialogFragment
                // onConfirm runs before dismiss; a null listener skips straight to dismissing.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            2 -> BookmarkIptvFragment.handleDeleteAllClick(target as BookmarkIptvFragment)
            else -> IptvActivity.handleClick(target as IptvActivity)
        }
    }
}
