/*
 * Base dialog whose subclasses supply a layout id and set up views in initView, which runs from
 * onViewCreated once the view exists. hostContext returns the attached activity and throws
 * IllegalStateException when the dialog is not attached.
 */
package com.jx.global.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog that inflates getLayoutId() and sets its views up in initView(view). The layout is
 * inflated into a FrameLayout, so its root keeps the size it asks for.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    open fun initView(view: View) {}

    /**
     * The activity that shows this dialog.
     */
    val hostContext: FragmentActivity
        get() = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot true, inflate returns the FrameLayout, so the dialog's view is that
        // wrapper and the layout's root gets its LayoutParams from it.
        return inflater.inflate(getLayoutId(), FrameLayout(inflater.context), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}
