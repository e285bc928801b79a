package com.jx.global.ui.menu.presenter

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import com.jx.global.ui.scale.ScaleConstraintLayout
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleTextView
import com.jx.global.ui.view.SwitchButton
import com.tv.browser.joyen.R
import databinding.ImgTextSwitchBinding

/**
 * Builds an ImgTextSwitchBinding from the holder's existing root view by finding the icon, the
 * SwitchButton and the content text by ID, in that order. The first lookup that returns null
 * throws a NullPointerException that names that ID's resource.
 */
internal class ImgTextSwitchViewHolderBinder : (Presenter.ViewHolder) -> ViewBinding {
    override fun invoke(holder: Presenter.ViewHolder): ViewBinding {
        val rootView = holder.view
        val id: Int
        val ivIcon = rootView.findViewById<ScaleImageView>(R.id.iv_icon)
        if (ivIcon == null) {
            id = R.id.iv_icon
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        // The lookup is typed as SwitchButton, so the view with this ID must be that class for the
        // binding to work.
        val switchButton = rootView.findViewById<SwitchButton>(R.id.switch_button)
        if (switchButton == null) {
            id = R.id.switch_button
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        val tvContent = rootView.findViewById<ScaleTextView>(R.id.tv_content)
        if (tvContent == null) {
            id = R.id.tv_content
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
        // The root must be a ScaleConstraintLayout, or the cast throws ClassCastException.
        return ImgTextSwitchBinding(rootView as ScaleConstraintLayout, ivIcon, switchButton, tvContent)
    }
}
