/*
 * A MaterialButton whose icon tint switches among three colors read from XML attributes as focus
 * and selection change, and whose text size, line spacing, icon size and layout are scaled through
 * ScreenAdapter. The init block reads the colors, rescales the text through the overridden
 * setTextSize, scales line spacing and applies the normal tint. The first attach to a window
 * scales the icon and the view. Focus and selection callbacks each recompute the tint from both
 * states.
 */
package com.jx.global.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.button.MaterialButton
import com.jx.global.tools.kext.DimensionDefaults
import com.tv.browser.joyen.R
import app.util.ScreenAdapter

@Suppress("LeakingThis")
open class ColorButton(context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs, R.attr.materialButtonStyle) {
    /**
     * Guards the one-time scaling in onAttachedToWindow, so reattaching the same view does not
     * multiply the icon size again.
     */
    private var scalePending = true

    private val normalTint: ColorStateList
    private val focusedTint: ColorStateList
    private val selectedTint: ColorStateList

    init {
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ColorButton)

        // Fallbacks when an attribute is absent: normal tint white, focused
        // and selected tints black.
        val normalColor = typedArray.getColor(R.styleable.ColorButton_normalColor, Color.WHITE)

        val focusedColor =
            typedArray.getColor(R.styleable.ColorButton_focusedColor, Color.BLACK)
        val selectedColor =
            typedArray.getColor(R.styleable.ColorButton_selectedColor, Color.BLACK)

        normalTint = ColorStateList.valueOf(normalColor)
        focusedTint = ColorStateList.valueOf(focusedColor)
        selectedTint = ColorStateList.valueOf(selectedColor)

        typedArray.recycle()

        // scale text size.
        textSize = textSize

        // scale line spacing.
        val spacingAdd = lineSpacingExtra

        // Only the extra spacing in pixels is scaled; the multiplier is passed through unchanged.
        setLineSpacing(
            ScreenAdapter.getInstance().scaleHeight(spacingAdd.toInt()).toFloat(),
            lineSpacingMultiplier
        )

        // Starts with the normal tint, since no focus or selection has been applied yet.
        iconTint = normalTint
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (scalePending) {
            scalePending = false
            // For example, a 24 px icon with density 2.0 becomes 48 px.
            iconSize = (iconSize * DimensionDefaults.density).toInt()

            ScreenAdapter.getInstance().scaleView(this)
        }
    }


    final override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        iconTint = when {
            // Selection outranks focus: a focused, selected button shows the selected tint, not
            // the focused one.
            hasFocus() -> if (isSelected) selectedTint else focusedTint
            isSelected -> selectedTint
            else -> normalTint
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Reads the new value passed in rather than the view's state, so the tint follows this
        // call directly.
        iconTint = when {
            selected -> selectedTint
            hasFocus() -> focusedTint
            else -> normalTint
        }
    }

    override fun setTextSize(size: Float) {
        // Any size given without a unit is treated as pixels and then scaled by the two-argument
        // overload.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Final because the init block calls it through the text size setter.
     */
    final override fun setTextSize(unit: Int, size: Float) {
        var textSize = size

        // If scaleAuto throws, the error is printed and the unscaled size is applied instead.
        try {
            textSize = ScreenAdapter.getInstance().scaleAuto(size).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.setTextSize(unit, textSize)
    }
}
