/*
 * Binds VodSettingMenu items to ColorButton rows in a Leanback list. Each row is inflated from a
 * layout, given an icon chosen from the item's state, and wired to a MenuItemClickListener that
 * reports clicks through onItemClick. Each bind sets a new listener, which replaces the one from
 * an earlier bind of that view.
 */
package com.tools.good.tv.browser.player.vod.control

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.player.bean.VodSettingMenu
import com.tv.browser.joyen.R
import icon.IconUtils

class VodSettingMenuPresenter : ClickablePresenter() {
    inner class ItemViewHolder(view: View) : Presenter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vod_setting_menu, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // The inflated layout's root must be a ColorButton, or this cast throws.
        val view = viewHolder.view as ColorButton
        item as VodSettingMenu
        view.setIcon(
            IconUtils.resolve(
                if (item.btnType == 0 && item.isSelected) item.selectedIcon else item.localIcon
            ))
        view.setOnClickListener(MenuItemClickListener(this, viewHolder, item))
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}
