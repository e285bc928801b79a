/*
 * Forwards a delete-button click, with its bound item, to the presenter's current item click
 * listener.
 */
package com.tools.good.tv.browser.personal.notification

import android.view.View

/**
 * 为删除控件绑定点击事件
 */
class DeleteClickListener(private val presenter: NotificationPresenter, private val item: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = presenter.itemClickListener
        // The listener is read at click time, so nothing happens without one; a null view or item
        // throws here.
        listener?.onItemClick(v!!, item!!)
    }
}
