/*
 * Leanback presenter that shows each home tab as a ColorButton with the tab's name and locally
 * loaded icon. A new view is inflated from item_tab for each holder, and every bind refills it
 * from an XsjHomeTabBean and attaches a focus listener for that item. Binding assumes the layout
 * root is a ColorButton and each item is an XsjHomeTabBean.
 */
package com.tools.good.tv.browser.xsj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.home.content.FocusChangeHandler
import com.tools.good.tv.browser.xsj.bean.XsjHomeTabBean
import com.tv.browser.joyen.R
import utils.loadLocalIcon

class XsjHomeTabPresenter : ClickablePresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // attachToRoot is false because Leanback adds the returned view to the parent itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false)
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Throws ClassCastException if the layout root is not a ColorButton or the item is another
        // type.
        val button = viewHolder.view as ColorButton
        val tab = item as XsjHomeTabBean
        button.setText(tab.name)
        button.setIcon(tab.icon.loadLocalIcon())
        // Each bind replaces any earlier listener, so a recycled view reports focus for its
        // current item.
        viewHolder.view.onFocusChangeListener = FocusChangeHandler(this, viewHolder, item, 1)

    }

    /**
     * Nothing is released here; the next bind overwrites the text, icon and listener.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    inner class TabViewHolder(view: View) : Presenter.ViewHolder(view)
}
