/*
 * Forwards a view's focus changes to the owner presenter's onItemFocusChange callback, passing the
 * bound view holder, the item and the focus state. The kind value picks the presenter type: 0
 * means HomeCardPresenter, any other value XsjHomeTabPresenter.
 */
package com.tools.good.tv.browser.home.content

import android.view.View
import androidx.leanback.widget.Presenter
import com.jx.global.ui.leanback.ClickablePresenter
import com.tools.good.tv.browser.xsj.XsjHomeTabPresenter
import com.tools.good.tv.browser.xsj.bean.XsjHomeTabBean

class FocusChangeHandler<PRESENTER : ClickablePresenter, ITEM>(
    val owner: PRESENTER,
    val viewHolder: Presenter.ViewHolder,
    val data: ITEM,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // A kind that does not match the owner's type, or a nonzero kind with an item that is not
        // an XsjHomeTabBean, throws ClassCastException. A null callback does nothing.
        when (kind) {
            0 -> {
                (owner as HomeCardPresenter).onItemFocusChange?.invoke(viewHolder, data, hasFocus)
            }

            else -> {
                (owner as XsjHomeTabPresenter).onItemFocusChange?.invoke(
                    viewHolder,
                    data as XsjHomeTabBean,
                    hasFocus
                )
            }
        }
    }
}
