/*
 * Builds a LayoutHomeSectionRowBinding from a holder's already inflated section-row view.
 * HomeSectionPresenter passes it to viewBindingViewHolder. It finds the horizontal grid and the
 * section title by id and casts the root view to ScaleLinearLayout.
 */
package com.tools.good.tv.browser.home.content

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.jx.global.ui.scale.ScaleLinearLayout
import com.jx.global.ui.scale.ScaleTextView
import com.tools.good.tv.browser.home.databinding.LayoutHomeSectionRowBinding
import com.tv.browser.joyen.R

class SectionRowBindingFactory : (Presenter.ViewHolder) -> LayoutHomeSectionRowBinding {
    override fun invoke(holder: Presenter.ViewHolder): LayoutHomeSectionRowBinding {
        val view = holder.view
        // If either view is missing, this throws NullPointerException with the absent id's
        // resource name. A layout that lacks the grid or the title therefore fails here, with that
        // name in the message.
        val gridView =
            view.findViewById<HorizontalGridView>(R.id.grid_view) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.grid_view)}"
            )
        val tvSectionTitle =
            view.findViewById<ScaleTextView>(R.id.tv_section_title) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.tv_section_title
                    )
                }"
            )
        return LayoutHomeSectionRowBinding(view as ScaleLinearLayout, gridView, tvSectionTitle)
    }
}
