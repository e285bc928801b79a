/*
 * Abstract TV card that lazily inflates its binding into itself and styles the image on attach:
 * imageProportion becomes the image's ConstraintSet ratio, and the image gets rounded corners,
 * strokeWidth padding and a transparent stroke. Focus swaps that stroke to strokeColor, and Enter
 * or D-pad center presses go to clickListener. Subclasses supply the three texts and may override
 * the open styling values.
 */
package com.jx.global.ui.card

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import util.ViewUtils
import com.jx.global.tools.kext.lazyNone
import com.jx.global.ui.scale.ScaleConstraintLayout
import com.tv.browser.joyen.R
import databinding.LayoutBaseCardViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import app.util.ScreenAdapter

abstract class BaseCardView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created on first access with no locking, so touch it only from the UI thread; the layout is
     * inflated with this card as parent.
     */
    val mBinding by lazyNone {
        LayoutBaseCardViewBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Corner radius in pixels: 20 design-width units scaled to the screen.
     */
    open val cardRoundSize = ScreenAdapter.getInstance().scaleWidth(20)
    open val titleColor: ColorStateList = ColorStateList.valueOf(
        ViewUtils.getColor(this, R.color.card_view_title_color)
    )
    open val secondTitleColor: ColorStateList = ColorStateList.valueOf(
        ViewUtils.getColor(this, R.color.card_view_second_title_color)
    )
    open val keywordColor: ColorStateList = ColorStateList.valueOf(
        ViewUtils.getColor(this, R.color.card_view_keyword_color)
    )
    open val titleSize = ScreenAdapter.getInstance().scaleAuto(28F)
    open val secondTitleSize = ScreenAdapter.getInstance().scaleAuto(24F)
    open val keywordSize = ScreenAdapter.getInstance().scaleAuto(22F)
    /**
     * Used both as the stroke thickness and as the image's padding on every side.
     */
    open val strokeWidth = ScreenAdapter.getInstance().scaleWidth(5)
    open val strokeColor: ColorStateList = ColorStateList.valueOf(
        ViewUtils.getColor(this, R.color.card_view_stroke_color)
    )
    private val transparentColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)

    val imageView: AppCompatImageView get() = mBinding.imageView
    open val imageScaleType = ImageView.ScaleType.CENTER_CROP
    /**
     * ConstraintLayout ratio string: the H prefix makes height follow width, so a 320 px wide
     * image becomes 180 px tall. It is read only in onAttachedToWindow, so set it before attach.
     */
    open var imageProportion = "H,16:9"

    abstract val title: String?
    abstract val secondTitle: String?
    abstract val keyword: String?

    var clickListener: (() -> Unit)? = null

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val constraintSet = ConstraintSet()
        // Copies the current constraints of all children, so applying the set back changes only
        // the image ratio.
        constraintSet.clone(this)
        constraintSet.getConstraint(R.id.image_view).layout.dimensionRatio = imageProportion
        constraintSet.applyTo(this)

        with(mBinding.imageView) {
            // Same rounded corner and radius on all four corners.
            shapeAppearanceModel = ShapeAppearanceModel.Builder().also { builder ->
                val cornerSize = cardRoundSize * 1F
                val corner = RoundedCornerTreatment()
                builder.setTopLeftCorner(corner)
                builder.setTopRightCorner(corner)
                builder.setBottomLeftCorner(corner)
                builder.setBottomRightCorner(corner)
                builder.setTopLeftCornerSize(cornerSize)
                builder.setTopRightCornerSize(cornerSize)
                builder.setBottomLeftCornerSize(cornerSize)
                builder.setBottomRightCornerSize(cornerSize)
            }.build()
            setDrawingCacheEnabled(false)
            setStrokeWidth(this@BaseCardView.strokeWidth * 1f)
            setPadding(
                this@BaseCardView.strokeWidth,
                this@BaseCardView.strokeWidth,
                this@BaseCardView.strokeWidth,
                this@BaseCardView.strokeWidth
            )
            // Resolves to the image view's stroke color, so the stroke stays invisible until focus
            // arrives.
            strokeColor = transparentColor
        }

    }

    /**
     * Only the down event of Enter or D-pad center is consumed, even with no clickListener; each
     * key repeat invokes the listener again.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    clickListener?.invoke()
                    true
                }
                else -> super.dispatchKeyEvent(event)
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    final override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Only DefaultCardView cards animate, scaling to 1.1 when focused and back to 1 over 200
        // ms.
        if (this is DefaultCardView) {
            ViewCompat.animate(this).apply {
                scaleX(if (gainFocus) 1.1f else 1f)
                scaleY(if (gainFocus) 1.1f else 1f)
                setDuration(200)
                start()
            }
        }
        // This local shadows the property, so this.strokeColor below reads the card's focused
        // color.
        val strokeColor: ColorStateList
        val imageView: ShapeableImageView
        if (gainFocus) {
            imageView = mBinding.imageView
            strokeColor = this.strokeColor
        } else {
            imageView = mBinding.imageView
            strokeColor = transparentColor
        }
        // Focused cards show strokeColor; unfocused ones get a transparent stroke of the same
        // width.
        imageView.setStrokeColor(strokeColor)
    }
}
