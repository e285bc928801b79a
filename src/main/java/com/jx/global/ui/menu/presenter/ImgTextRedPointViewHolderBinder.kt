package com.jx.global.ui.menu.presenter

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import com.jx.global.ui.scale.ScaleConstraintLayout
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R
import databinding.ImgTextRedPointBinding

/**
 * Builds an ImgTextRedPointBinding from the holder's existing root view by finding the icon, the
 * content text and the count text by ID. If any lookup returns null, it throws a
 * NullPointerException that names the missing ID's resource.
 */
internal class ImgTextRedPointViewHolderBinder : (Presenter.ViewHolder) -> ViewBinding {
    override fun invoke(holder: Presenter.ViewHolder): ViewBinding {
        val rootView = holder.view
        val id: Int
        val ivIcon = rootView.findViewById<ScaleImageView>(R.id.iv_icon)
        if (ivIcon == null) {
            id = R.id.iv_icon
            // id gets a value only on the branch that throws, so this val with no initializer is
            // still assigned at most once.
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        val tvContent = rootView.findViewById<ScaleTextView>(R.id.tv_content)
        if (tvContent == null) {
            id = R.id.tv_content
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        val tvCount = rootView.findViewById<ScaleTextView>(R.id.tv_count)
        if (tvCount == null) {
            id = R.id.tv_count
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        // The cast throws ClassCastException unless the root is a ScaleConstraintLayout.
        return ImgTextRedPointBinding(rootView as ScaleConstraintLayout, ivIcon, tvContent, tvCount)
    }
}
