/*
 * Handles a click on one group button: it clears the presenter's previously selected button,
 * highlights this one and stores it as selectedButton, then passes the holder and group on to
 * onItemClick if one is set.
 */
package com.tools.good.tv.browser.player.live.channel

import android.view.View
import androidx.leanback.widget.Presenter
import com.jx.global.ui.view.ColorButton

class GroupClickListener(
    private val presenter: ChannelGroupPresenter,
    private val button: ColorButton,
    private val viewHolder: Presenter.ViewHolder,
    private val group: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        //取消上个按钮选中状态
        presenter.selectedButton?.isSelected = false
        //当前按钮选中
        button.isSelected = true
        presenter.selectedButton = button

        //外部回调
        presenter.onItemClick?.invoke(viewHolder, group)
    }
}
