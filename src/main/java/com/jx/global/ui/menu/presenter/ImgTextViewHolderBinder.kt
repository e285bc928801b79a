package com.jx.global.ui.menu.presenter

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleLinearLayout
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R
import databinding.ImgTextBinding

/**
 * Builds an ImgTextBinding from the holder's existing root view by finding the icon and the
 * content text by ID. The first lookup that returns null throws a NullPointerException that names
 * that ID's resource.
 */
internal class ImgTextViewHolderBinder : (Presenter.ViewHolder) -> ViewBinding {
    override fun invoke(holder: Presenter.ViewHolder): ViewBinding {
        val rootView = holder.view
        val id: Int
        val ivIcon = rootView.findViewById<ScaleImageView>(R.id.iv_icon)
        if (ivIcon == null) {
            id = R.id.iv_icon
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        val tvContent = rootView.findViewById<ScaleTextView>(R.id.tv_content)
        if (tvContent == null) {
            id = R.id.tv_content
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        // The root here is cast to ScaleLinearLayout, so this layout's root must be that class.
        return ImgTextBinding(rootView as ScaleLinearLayout, ivIcon, tvContent)
    }
}
