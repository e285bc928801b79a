/*
 * Binds one home-page section row, a DataListRow whose data is a HomeContentSectionBean, as an
 * optional title above a horizontal grid of the row's items. The section's scale sets the grid's
 * window alignment and the card height. Its label adds room below the cards, and showTitle adds
 * the title's height. The computed height becomes the row root's layout height and is also stored,
 * multiplied by density, under the home_section_height tag. When dimmed is true the whole row is
 * drawn at half alpha.
 */
package com.tools.good.tv.browser.home.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import util.ViewUtils
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.viewBindingViewHolder
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.leanback.DataListRow
import com.tools.good.tv.browser.core.bean.HomeContentSectionBean
import com.tv.browser.joyen.R

class HomeSectionPresenter(
    val showTitle: Boolean,
    val dimmed: Boolean,
) : ClickablePresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_section_row, parent, false)
        return HomeSectionViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val holder = viewHolder as HomeSectionViewHolder
        val row = item as DataListRow
        val sectionBean = row.data as HomeContentSectionBean
        if (showTitle) {
            ViewUtils.setVisible(holder.binding.tvSectionTitle, true, true)
            holder.binding.tvSectionTitle.text = row.headerItem.name
        } else {
            ViewUtils.setVisible(holder.binding.tvSectionTitle, false, true)
        }
        val gridView = holder.binding.gridView
        gridView.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        // Scale 2 places focused items 23 percent in from the low edge. Scales 1, 3 and 4 use 16.5
        // percent, and any other scale aligns them at the low edge itself.
        gridView.setWindowAlignmentOffsetPercent(
            when (sectionBean.scale) {
                1 -> 16.5f
                2 -> 23f
                3, 4 -> 16.5f
                else -> 0f
            }
        )

        gridView.setItemAlignmentOffsetPercent(85f)
        gridView.horizontalSpacing = DimensionDefaults.oneUnit * 36
        // Card height by aspect scale, plus the label area and the optional title
        val height = ((when (sectionBean.scale) {
            // For example, scale 1 with label 2 and a title gives 258*9/16 = 145.125, which
            // truncates to 145. Adding 92 and 65 makes 302.
            1 -> 258 * 9f / 16
            2 -> 405 * 9f / 16
            3 -> 258 * 1f
            4 -> 258 * 3f / 2
            else -> 258 * 1f
        }).toInt()) + when (sectionBean.label) {
            2 -> 92
            3 -> 132
            4 -> 172
            else -> 0
        } + if (showTitle) 65 else 0
        // A width of -1 is MATCH_PARENT. A row scaled at its first attach is not scaled again, so
        // a rebound row gets its scaled height here.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, if (holder.binding.root.getTag(R.id.is_scale) == true) (height * DimensionDefaults.density).toInt() else height
        )
        holder.binding.root.setLayoutParams(layoutParams)
        // Both branches set alpha because a reused holder may still carry the alpha of the row it
        // showed before.
        if (this.dimmed) {
            holder.binding.root.setAlpha(0.5f)
        } else {
            holder.binding.root.setAlpha(1.0f)
        }
        // This value is always multiplied by density, unlike the layout height above, which is
        // multiplied only when the is_scale tag is true.
        holder.binding.root.setTag(
            R.id.home_section_height, (height * DimensionDefaults.density).toInt()
        )
        // A new ItemBridgeAdapter wraps this row's adapter on every bind, so a reused grid shows
        // the current row's items.
        gridView.adapter = ItemBridgeAdapter(row.adapter)
    }


    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    inner class HomeSectionViewHolder(view: View?) :
        Presenter.ViewHolder(view) {
        val binding by viewBindingViewHolder(SectionRowBindingFactory())
    }
}
