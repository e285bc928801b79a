/*
 * Forwards a row click to the owning presenter's onItemClick callback. It passes the leanback
 * ViewHolder and item captured when the row was bound, so the callback knows which row fired.
 */
package com.tools.good.tv.browser.personal.history

import android.view.View
import androidx.leanback.widget.Presenter
import com.jx.global.ui.leanback.ClickablePresenter
import com.tools.good.tv.browser.personal.iptv.IptvPresenter
import com.tools.good.tv.browser.personal.iptv.details.IptvDetailsPresenter
import com.tools.good.tv.browser.personal.notification.NotificationPresenter

/**
 * type picks the owner: 0 HistoryPresenter, 1 IptvPresenter, 3 NotificationPresenter, anything else
 * IptvDetailsPresenter; a
 * mismatch throws on the cast.
 */
class ItemClickListener(
    private val owner: ClickablePresenter,
    private val holder: Presenter.ViewHolder,
    private val item: Any?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The branches differ only in the cast. With no callback set a click does nothing, and a
        // null item is passed on unchanged.
        when (type) {
            0 -> (owner as HistoryPresenter).run {
                onItemClick?.invoke(holder, item)
            }

            1 -> (owner as IptvPresenter).run {
                onItemClick?.invoke(holder, item)
            }

            // NotificationPresenter binds its rows with type 3.
            3 -> (owner as NotificationPresenter).run {
                onItemClick?.invoke(holder, item)
            }

            else -> (owner as IptvDetailsPresenter).run {
                // Type 2, or any value not listed above, lands here.
                onItemClick?.invoke(holder, item)
            }
        }
    }
}
