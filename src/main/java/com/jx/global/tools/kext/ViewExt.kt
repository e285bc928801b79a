package com.jx.global.tools.kext

import android.view.View

/**
 * VISIBLE when true, GONE otherwise.
 */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Uses LazyThreadSafetyMode.NONE, like lazyNone: the value is read from one thread only.
 */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
