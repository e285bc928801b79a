package com.jx.global.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jx.global.ui.scale.ScaleFrameLayout

/**
 * Passes 0 as the default style attribute. attributeSet may be null.
 */
class MenuRootView(
    context: Context,
    attributeSet: AttributeSet?
) : ScaleFrameLayout(context, attributeSet, 0) {

    /**
     * 按键事件拦截，用来拦截返回
     */
    var mOnBackKeyListener: View.OnKeyListener? = null
}
