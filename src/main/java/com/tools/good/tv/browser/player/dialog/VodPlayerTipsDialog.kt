/*
 * Transient tips dialog for the VOD player that shows caller-supplied text and dismisses itself
 * five seconds after its view is set up. When started it becomes non-cancelable and gets a
 * transparent, undimmed, wrap-content window anchored to the top corner on the layout-direction
 * side. It then records in shared preferences that the tips were shown.
 */
package com.tools.good.tv.browser.player.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import app.util.SharedPrefsUtils

import com.jx.global.tools.base.BaseDialogFragment
import com.jx.global.tools.kext.DimensionDefaults
import com.tv.browser.joyen.R

import app.App

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VodPlayerTipsDialog constructor() : BaseDialogFragment() {

    /**
     * Set this before the view is created; initView copies it into the text view once.
     */
    var tipsContent: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_vod_player_tips

    override fun initView(view: View) {
        // The !! throws if the layout lacks tv_content.
        view.findViewById<TextView>(R.id.tv_content)!!.apply {
            text = tipsContent
        }
        App.scopeOf(hostContext).launch {
            delay(5000)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val window = this.window
            isCancelable = false
            window?.setBackgroundDrawableResource(R.color.transparent)
            // Pin the tips to the top corner on the side chosen by the layout direction flag
            window?.setGravity((if (App.isRtl) Gravity.END else Gravity.START) or Gravity.TOP)
            // Example: right-to-left gives right padding 72 times oneUnit and left 0; top is 64
            // times density, truncated to an int.
            window?.decorView?.setPadding(
                if (App.isRtl) 0 else 72 * DimensionDefaults.oneUnit,
                (64 * DimensionDefaults.density).toInt(),
                if (App.isRtl) 72 * DimensionDefaults.oneUnit else 0,
                0
            )
            // With no window this returns from onStart itself, since run is inline, so the shown
            // flag is not written.
            val attributes = window?.attributes ?: return
            attributes.run {
                dimAmount = 0.0f
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window?.attributes = attributes
        }
        // Written on every start that gets past the window setup.
        SharedPrefsUtils.putBoolean("key_vod_player_is_showed", true)
    }
}
