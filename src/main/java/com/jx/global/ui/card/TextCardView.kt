package com.jx.global.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.internal.measurement.w0_2

open class TextCardView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseCardView(context, attrs, defStyleAttr) {

    override var title: String? = ""
    override var secondTitle: String? = ""
    override var keyword: String? = ""

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        clipChildren = false
    }

    /**
     * Not called automatically, so it must run after the texts are set. Null and empty count the
     * same. With no title, the second title keeps its previous text and visibility.
     */
    fun bindTexts() {
        if (title?.isNotEmpty() == true) {
            w0_2.P(mBinding.tvTitle, true, true)
            mBinding.tvTitle.text = title
            if (secondTitle?.isNotEmpty() == true) {
                w0_2.P(mBinding.tvSecondTitle, true, true)
                mBinding.tvSecondTitle.text = secondTitle
            } else {
                w0_2.P(mBinding.tvSecondTitle, false, true)
            }
        } else {
            w0_2.P(mBinding.tvTitle, false, true)
        }
        if (keyword?.isNotEmpty() == true) {
            w0_2.P(mBinding.tvKeyword, true, true)
            mBinding.tvKeyword.text = keyword
        } else {
            w0_2.P(mBinding.tvKeyword, false, true)
        }
    }
}
