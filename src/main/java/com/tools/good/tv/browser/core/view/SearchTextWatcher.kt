/*
 * Forwards the finished text of a search field to the owning SearchLayout's onChange callback
 * after every edit, while the two earlier TextWatcher hooks do nothing.
 */
package com.tools.good.tv.browser.core.view

import android.text.Editable
import android.text.TextWatcher

/**
 * 输入内容变化: hands each new text to the layout's change callback, if one is set.
 */
internal class SearchTextWatcher(private val layout: SearchLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" through toString. The call is skipped when
        // callbacks or onChange is null.
        layout.callbacks?.onChange?.invoke(s.toString())
    }
}
