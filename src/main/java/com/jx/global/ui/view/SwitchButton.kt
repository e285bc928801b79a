/*
 * A ScaleImageView that gets the switch_button background at creation, and whose isOpen setter
 * drives isSelected.
 */
package com.jx.global.ui.view

import android.content.Context
import android.util.AttributeSet
import com.jx.global.ui.scale.ScaleImageView
import com.tv.browser.joyen.R

/**
 * The on/off switch of a side-menu row; [isOpen] shows as the selected state of its background.
 */
class SwitchButton(context: Context, attrs: AttributeSet?) : ScaleImageView(context, attrs) {

    var isOpen: Boolean = false
        set(value) {
            field = value
            // Setting isSelected refreshes the drawable state, so the background redraws.
            isSelected = value
        }

    init {
        setBackgroundResource(R.drawable.switch_button)
    }
}
