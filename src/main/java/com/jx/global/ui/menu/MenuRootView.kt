package com.jx.global.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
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

    /**
     * Back goes to mOnBackKeyListener first (its key-down only); every other key goes on as usual.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val listener = mOnBackKeyListener
        if (event.keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            if (event.action != KeyEvent.ACTION_DOWN || listener.onKey(this, event.keyCode, event)) return true
        }
        return super.dispatchKeyEvent(event)
    }
}
