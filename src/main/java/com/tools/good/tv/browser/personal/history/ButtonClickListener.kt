/*
 * Sends a button's click to the presenter that bound it, passing the clicked view and the row's
 * item.
 */
package com.tools.good.tv.browser.personal.history

import android.view.View
import com.jx.global.ui.leanback.ClickablePresenter
import com.tools.good.tv.browser.personal.iptv.IptvPresenter
import com.tools.good.tv.browser.personal.iptv.details.IptvDetailsPresenter

class ButtonClickListener(
    private val owner: ClickablePresenter,
    private val item: Any?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // type picks the owner's class: 0 HistoryPresenter, 1 IptvPresenter, anything else
        // IptvDetailsPresenter. A mismatch throws on the cast, and item must be non-null whenever
        // the chosen listener is set.
        when (type) {
            0 -> (owner as HistoryPresenter).run {
                itemClickListener?.onItemClick(view, item!!)
            }

            1 -> (owner as IptvPresenter).run {
                itemClickListener?.onItemClick(view, item!!)
            }

            else -> (owner as IptvDetailsPresenter).run {
                actionListener?.onAction(view, item!!)
            }
        }
    }
}
