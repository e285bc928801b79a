/*
 * Swaps a notification row's title and time text colors and its arrow and notification icons
 * between a focused look and a normal look each time the row gains or loses focus.
 */
package com.tools.good.tv.browser.personal.notification

import android.view.View
import app.App
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R

/**
 * The four views are typed as plain View, so the caller must pass views that really are these
 * Scale types.
 */
class FocusHighlightListener(private val tvTitle: View,
                             private val tvTime: View,
                             private val ivArrow: View,
                             private val ivNotify: View): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                // These casts throw ClassCastException unless the views are ScaleTextView and
                // ScaleImageView; after them the views are smart-cast for the setters below.
                tvTitle as ScaleTextView
                tvTime as ScaleTextView
                ivArrow as ScaleImageView
                ivNotify as ScaleImageView

                // The focused state uses the dark color_1a1a1a colors, with the _80 variant for
                // the time, and the _focus drawables.
                tvTitle.setTextColor(App.getContext().resources.getColor(R.color.color_1a1a1a))
                tvTime.setTextColor(App.getContext().resources.getColor(R.color.color_1a1a1a_80))
                ivArrow.setImageDrawable(App.getContext().resources.getDrawable(R.drawable.ic_arrow_focus))
                ivNotify.setImageDrawable(App.getContext().resources.getDrawable(R.drawable.ic_notification_focus))
            }
            else -> {
                tvTitle as ScaleTextView
                tvTime as ScaleTextView
                ivArrow as ScaleImageView
                ivNotify as ScaleImageView

                // The unfocused state sets every property the focused branch changed, so each
                // focus change fully overwrites the previous look.
                tvTitle.setTextColor(App.getContext().resources.getColor(R.color.white))
                tvTime.setTextColor(App.getContext().resources.getColor(R.color.white_80))
                ivArrow.setImageDrawable(App.getContext().resources.getDrawable(R.drawable.ic_arrow_normal))
                ivNotify.setImageDrawable(App.getContext().resources.getDrawable(R.drawable.ic_notification_normal))
            }
        }
    }
}
