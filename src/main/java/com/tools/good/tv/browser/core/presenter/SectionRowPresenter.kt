/*
 * Shows a ListRow as a titled section around an inner grid of that row's items. onCreateViewHolder
 * inflates the section layout at full width and a fixed height. onBindViewHolder sets the title
 * from the row's header and joins the grid to the row's own adapter through an ItemBridgeAdapter.
 * The row adapter's presenters then draw the cards.
 */
package com.tools.good.tv.browser.core.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.ViewBindingProperty
import com.jx.global.ui.leanback.ClickablePresenter
import com.tv.browser.joyen.R
import corebinding.LayoutXsjSectionRowBinding

class SectionRowPresenter: ClickablePresenter() {

    class SectionViewHolder(view: View) : Presenter.ViewHolder(view) {
        val binding by ViewBindingProperty.LazyDelegate { holder: Presenter.ViewHolder ->
            LayoutXsjSectionRowBinding.bind(holder.view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_xsj_section_row, parent, false)
        // The fixed height of 525 pixels replaces the params from inflation, so every section is
        // the same height.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            525
        )
        view.layoutParams = layoutParams
        return SectionViewHolder(view)
    }
    
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val holder = viewHolder as SectionViewHolder
        val data = item as ListRow
        // The row needs a header item, because its name is read directly.
        holder.binding.tvSectionTitle.text = data.headerItem.name
        holder.binding.gridView.apply {
            // The focused item's point at 85 percent of its size is held 16.5 percent into the
            // grid. LOW_EDGE alignment lets the first items stay flush at the start.
            windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            windowAlignmentOffsetPercent = 16.5f
            itemAlignmentOffsetPercent = 85f
            // The spacing is 36 times DimensionDefaults.oneUnit.
            horizontalSpacing = DimensionDefaults.oneUnit * 36
            // Each bind builds a new bridge adapter, so a recycled section fully swaps to the new
            // row's items.
            adapter = ItemBridgeAdapter(data.adapter)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) = Unit
}
