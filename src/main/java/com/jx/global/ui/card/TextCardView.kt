/*
 * Card whose three texts are mutable and default to empty; after setting them, call bindTexts to
 * show each non-empty text and hide empty or null ones.
 */
package com.jx.global.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import util.ViewUtils

open class TextCardView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseCardView(context, attrs, defStyleAttr) {

    override var title: String? = ""
    override var secondTitle: String? = ""
    override var keyword: String? = ""

    init {
        // Renders the card on a hardware layer; clipChildren false lets children draw beyond their
        // own bounds.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        clipChildren = false
    }

    fun bindTexts() {
        if (title?.isNotEmpty() == true) {
            ViewUtils.setVisible(mBinding.tvTitle, true, true)
            mBinding.tvTitle.text = title
            // The second title is only considered when a title exists; otherwise its visibility is
            // left unchanged.
            if (secondTitle?.isNotEmpty() == true) {
                ViewUtils.setVisible(mBinding.tvSecondTitle, true, true)
                mBinding.tvSecondTitle.text = secondTitle
            } else {
                ViewUtils.setVisible(mBinding.tvSecondTitle, false, true)
            }
        } else {
            ViewUtils.setVisible(mBinding.tvTitle, false, true)
        }
        if (keyword?.isNotEmpty() == true) {
            ViewUtils.setVisible(mBinding.tvKeyword, true, true)
            mBinding.tvKeyword.text = keyword
        } else {
            ViewUtils.setVisible(mBinding.tvKeyword, false, true)
        }
    }
}
