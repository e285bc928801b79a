/*
 * Recolors a title view when focus changes: dark while focused, white otherwise.
 */
package com.tools.good.tv.browser.personal.iptv.details

import android.view.View
import app.App
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R
import kotlin.jvm.internal.Ref

/**
 * 标题焦点监听器
 */
class TitleFocusListener(@JvmField val tvTitle: Ref.ObjectRef<*>) : View.OnFocusChangeListener {
    /**
     * The view is read from the Ref on every call, and it must be a ScaleTextView or the cast
     * throws.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // 获取焦点时文字为深色，没有焦点为白色
        (tvTitle.element as ScaleTextView).setTextColor(
            App.getInstance().resources.getColor(if (hasFocus) R.color.color_1a1a1a else R.color.white)
        )
    }

}
