/*
 * Non-cancelable dialog with no dimming, pinned to the top corner on the start side: top-start for
 * LTR, top-end for RTL. OK and Cancel each report to an optional DialogListener and then dismiss.
 * Placement and window flags are set in onStart, once the dialog and its window exist. initView
 * wires the buttons, focuses OK and starts a five-second timer. The timer dismisses the dialog
 * without calling the listener.
 */
package com.tools.good.tv.browser.core.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.jx.global.tools.base.BaseDialogFragment
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.ui.view.ColorButton
import com.tv.browser.joyen.R
import app.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SniffVideoDialog : BaseDialogFragment() {

    var listener: DialogListener? = null

    override fun onStart() {
        super.onStart()
        // With no dialog there is no window to configure, so nothing below runs.
        val dialog = dialog ?: return
        val window = dialog.window
        isCancelable = false
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setGravity(if (App.isRtl) Gravity.END or Gravity.TOP else Gravity.START or Gravity.TOP)
        // The 72-unit side inset goes on the left for LTR and on the right for RTL. The top inset
        // is density times 64, truncated to whole pixels.
        val paddingLeft = if (App.isRtl) 0 else DimensionDefaults.oneUnit * 72
        val paddingRight = if (App.isRtl) DimensionDefaults.oneUnit * 72 else 0
        window?.decorView?.setPadding(paddingLeft, (DimensionDefaults.density * 64).toInt(), paddingRight, 0)
        val layoutParams = window?.attributes ?: return
        // FLAG_DIM_BEHIND is set below, but with dimAmount 0 the area behind the dialog is not
        // darkened.
        layoutParams.dimAmount = 0.0f
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = layoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sniff_video
    }

    override fun initView(view: View) {
        val btnOk: ColorButton = view.findViewById(R.id.btn_ok)!!
        val btnCancel: ColorButton = view.findViewById(R.id.btn_cancel)!!
        // OK confirms, Cancel cancels, and either one then dismisses the dialog.
        btnOk.setOnClickListener { listener?.onConfirm(); dismissAllowingStateLoss() }
        btnCancel.setOnClickListener { listener?.onCancel(); dismissAllowingStateLoss() }
        btnOk.requestFocus()
        // 5秒后自动关闭
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            dismissAllowingStateLoss()
        }
    }

    interface DialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
