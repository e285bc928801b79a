/*
 * Editor-action handler that SearchLayout installs on its text field. For any of the listed IME
 * actions, it hides the keyboard and passes the field's current text to onSubmit. This only
 * happens when setTextListeners has set callbacks. Listed actions are reported as consumed even
 * when no callbacks are set.
 */
package com.tools.good.tv.browser.core.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import util.KeyboardUtil

/**
 * 搜索键点击
 */
internal class SearchEditorActionListener(private val layout: SearchLayout) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A hardware Enter calls this on key-down and again on key-up: only the key-down submits.
        if (event?.action == KeyEvent.ACTION_UP) return true
        when (actionId) {
            EditorInfo.IME_ACTION_UNSPECIFIED,
            EditorInfo.IME_NULL,
            EditorInfo.IME_ACTION_NONE,
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_SEARCH,
            EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_PREVIOUS -> {
                // When callbacks is null, the keyboard stays open and nothing is submitted.
                layout.callbacks?.let {
                    KeyboardUtil.hideKeyboard(layout.context, layout.viewBinding.viewEtContent)
                    it.onSubmit(view!!.text.toString())
                }
                return true
            }
        }
        // Action ids not listed above are returned unconsumed, so the TextView applies its default
        // handling.
        return false
    }
}
