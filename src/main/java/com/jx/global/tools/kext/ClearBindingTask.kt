package com.jx.global.tools.kext

import android.os.Handler

/**
 * Sets the observer's binding to null; anything reading it afterwards must handle null.
 */
class ClearBindingTask(
    @JvmField val observer: ViewBindingProperty.LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver
) : Runnable {
    override fun run() {
        val handler: Handler = ViewBindingProperty.LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver.mainHandler
        observer.property.viewBinding = null
    }
}
