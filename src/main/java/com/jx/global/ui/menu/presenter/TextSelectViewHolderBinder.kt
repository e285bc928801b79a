package com.jx.global.ui.menu.presenter

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import com.jx.global.ui.scale.ScaleConstraintLayout
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R
import databinding.TextSelectBinding

/**
 * Builds a TextSelectBinding from the holder's existing root view by finding the selection icon
 * and the content text by ID. The first lookup that returns null throws a NullPointerException
 * that names that ID's resource.
 */
internal class TextSelectViewHolderBinder : (Presenter.ViewHolder) -> ViewBinding {
    override fun invoke(holder: Presenter.ViewHolder): ViewBinding {
        val rootView = holder.view
        val id: Int
        val ivSelected = rootView.findViewById<ScaleImageView>(R.id.iv_selected)
        if (ivSelected == null) {
            id = R.id.iv_selected
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        val tvContent = rootView.findViewById<ScaleTextView>(R.id.tv_content)
        if (tvContent == null) {
            id = R.id.tv_content
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        // The cast throws ClassCastException unless the root is a ScaleConstraintLayout.
        return TextSelectBinding(rootView as ScaleConstraintLayout, ivSelected, tvContent)
    }
}
