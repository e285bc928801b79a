/*
 * Passes focus changes on one menu row to the presenter's onItemFocus callback, then tints the
 * row's text and icon with the presenter's focused or normal color.
 */
package com.tools.good.tv.browser.core.presenter

import android.view.View
import com.jx.global.ui.menu.bean.ImgTextType

class MenuFocusListener(
    private val presenter: LeftMenuPresenter,
    private val viewHolder: LeftMenuPresenter.MenuViewHolder,
    private val data: ImgTextType
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The callback runs before the color change.
        presenter.onItemFocus?.invoke(viewHolder, data, hasFocus)
        val color = if (hasFocus) {
            presenter.focusedColor
        } else {
            presenter.normalColor
        }
        viewHolder.binding.tvContent.setTextColor(color)
        viewHolder.binding.ivIcon.setColorFilter(color)
    }
}
