/*
 * Shows one button per tab bean with its name and either a Glide-loaded remote icon or a bundled
 * one; callers assign tabs, then call refresh, and focus changes go through TabFocusListener to
 * selectionListener.
 */
package com.tools.good.tv.browser.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.core.bean.HomeTabBean
import com.tv.browser.joyen.R
import widget.recycler.RecyclerAdapterBase
import utils.loadLocalIcon

class HomeTabAdapter : RecyclerAdapterBase<RecyclerView.ViewHolder>() {

    /**
     * Null counts as zero items, so onBindViewHolder's non-null assertion is never reached without
     * a list.
     */
    var tabs: List<HomeTabBean>? = null

    override fun getItemCount(): Int {
        return tabs?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return TabViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tab, parent, false),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TabViewHolder

        // The item_tab root is used directly as the ColorButton, so that root must stay that type.
        val button = holder.itemView as ColorButton
        val data = tabs!![position]
        button.text = data.name
        if (data.icon.isNullOrEmpty()) {
            button.icon = data.localIcon.loadLocalIcon()
        } else {
            // Remote icon is loaded with Glide into a target that applies it to the button
            val context = button.context
            val icon = data.icon
            val target = TabIconTarget(button)
            // An exception while starting the load is printed and ignored, so binding still
            // finishes.
            try {
                Glide.with(context).load(icon).into(target)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        button.setOnFocusChangeListener(TabFocusListener(this, holder, data))
    }

    /**
     * Needed after reassigning tabs, since that property notifies nothing on its own.
     */
    fun refresh() = notifyDataSetChanged()

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
