/*
 * When run, nulls viewBinding on the property held by the given observer.
 */
package com.jx.global.tools.kext

class ClearBindingTask(
    @JvmField val observer: ViewBindingProperty.LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver
) : Runnable {
    override fun run() {
        observer.property.viewBinding = null
    }
}
