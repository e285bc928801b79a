/*
 * Works with the same target and type dispatch as BrowserClickListener, but for the other action
 * on each screen. Type 0 routes to "bookmark/classify" from TestActivity. Type 1 runs the
 * secondary action, type 2 confirms the SniffVideoDialog, and type 3 deletes all bookmarks through
 * BookmarkWebsiteFragment. Any other type reports that the NotificationDialog was dismissed.
 */
package com.tools.good.tv.browser

import android.view.View
import com.therouter.router.Navigator
import com.tools.good.tv.browser.core.browser.view.TopActionBar
import com.tools.good.tv.browser.core.view.SniffVideoDialog
import com.tools.good.tv.browser.personal.bookmark.website.BookmarkWebsiteFragment
import com.tools.good.tv.browser.personal.notification.NotificationDialog

class NavigationClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val activity = target as TestActivity
                Navigator("bookmark/classify").navigation(activity)
            }
            1 -> {
                (target as TopActionBar).listener?.onSecondaryActionClick()
            }
            2 -> {
                val dialog = target as SniffVideoDialog
                // The listener is notified before dismiss() is called on the dialog.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            3 -> {
                BookmarkWebsiteFragment.deleteAll(target as BookmarkWebsiteFragment)
            }
            else -> {
                val dialog = target as NotificationDialog
                // The listener is told before the dialog closes, and the dialog is dismissed even
                // when no listener is set.
                dialog.listener?.onDismissed()
                dialog.dismiss()
            }
        }
    }
}
