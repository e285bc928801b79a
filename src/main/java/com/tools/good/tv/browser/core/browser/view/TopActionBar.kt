/*
 * There are two listener slots. callback, set through setCallback, receives every button,
 * address-box and key action. listener is held here but never called by this class. The buttons
 * are found once in init, after layout_top_action_bar is inflated into this LinearLayout. Until
 * setCallback runs, every action is dropped by the ?. calls.
 */
package com.tools.good.tv.browser.core.browser.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.tv.browser.joyen.R

/**
 * The browser's top bar: back, forward, home, refresh, the address box, bookmark and zoom. Each
 * button calls the matching Listener callback; the address box submits on its IME action. D-pad
 * down hands focus back to the page, D-pad up scrolls the page.
 */
class TopActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onBack()
        fun onForward()
        fun onHome()
        fun onRefresh()
        fun onBookmarkClick()
        fun onSearchSubmit(text: String)
        fun onZoomIn()
        fun onZoomOut()
        fun hideNavigationBar()
        fun scrollWebView()
    }

    /**
     * The bar's extra actions, as BrowserClickListener and NavigationClickListener (type 1) call them.
     */
    interface ActionListener {
        fun onPrimaryActionClick()
        fun onSecondaryActionClick()
    }

    var listener: ActionListener? = null

    private var callback: Listener? = null

    val btnBack: MaterialButton
    val btnForward: MaterialButton
    val btnBookmark: MaterialButton
    val etContent: EditText

    init {
        orientation = HORIZONTAL
        // attachToRoot true makes the inflated views children of this bar, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_top_action_bar, this, true)
        // !! turns a missing view into a NullPointerException while the bar is being built.
        btnBack = findViewById(R.id.btn_back)!!
        btnForward = findViewById(R.id.btn_forward)!!
        btnBookmark = findViewById(R.id.btn_bookmark)!!
        etContent = findViewById(R.id.et_content)!!
        btnBack.setOnClickListener { callback?.onBack() }
        btnForward.setOnClickListener { callback?.onForward() }
        btnBookmark.setOnClickListener { callback?.onBookmarkClick() }
        findViewById<MaterialButton>(R.id.btn_home)!!.setOnClickListener { callback?.onHome() }
        findViewById<MaterialButton>(R.id.btn_refresh)!!.setOnClickListener { callback?.onRefresh() }
        findViewById<MaterialButton>(R.id.btn_zoom_in)!!.setOnClickListener { callback?.onZoomIn() }
        findViewById<MaterialButton>(R.id.btn_zoom_out)!!.setOnClickListener { callback?.onZoomOut() }
        // When event is null, as for most soft-keyboard actions, the check below passes and the
        // text is submitted.
        etContent.setOnEditorActionListener { _, _, event ->
            // A hardware Enter calls this on key-down and again on key-up: only the key-down submits.
            if (event?.action == KeyEvent.ACTION_UP) return@setOnEditorActionListener true
            // The text is sent as typed, without trimming, so an empty box still submits an empty
            // string.
            callback?.onSearchSubmit(etContent.text.toString())
            // Returning true marks the action as handled, so the IME does not run its default.
            true
        }
    }

    fun setCallback(callback: Listener) {
        this.callback = callback
    }

    fun setAddressBoxText(text: String) {
        // setText does not fire the editor action, so this never submits.
        etContent.setText(text)
    }

    /**
     * Runs before the focused child sees the key, so vertical D-pad presses never move focus
     * within the bar. Their key-up events, and every other key, go on through super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    callback?.hideNavigationBar()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    callback?.scrollWebView()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
