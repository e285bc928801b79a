/*
 * Forwards a click on a settings menu button to the presenter's onItemClick callback, passing the
 * bound view holder and menu item; it does nothing when that callback is null.
 */
package com.tools.good.tv.browser.player.vod.control

import android.view.View
import androidx.leanback.widget.Presenter
import com.tools.good.tv.browser.player.bean.VodSettingMenu

class MenuItemClickListener(
    private val presenter: VodSettingMenuPresenter,
    private val viewHolder: Presenter.ViewHolder,
    private val menu: VodSettingMenu
) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.onItemClick?.invoke(viewHolder, menu)
    }
}
