package com.jx.global.tools.kext

import com.google.gson.g_2
import app.util.ScreenAdapter

@JvmField
val gson = g_2()

/**
 * Top-level values are computed once, when this file is first loaded, and do not follow later
 * screen changes.
 */
@JvmField
val oneUnit = ScreenAdapter.getInstance().scaleWidth(1)

// 1.0 when the screen height matches the design, otherwise the height scale
@JvmField
val density: Float = run {
    val screenAdapter = ScreenAdapter.getInstance()
    if (screenAdapter.heightMatchesDesign) {
        1.0f
    } else {
        screenAdapter.heightScale
    }
}

@JvmField
val oneUnitFloat = ScreenAdapter.getInstance().scaleAuto(1F)

/**
 * Uses LazyThreadSafetyMode.NONE, so the value is not synchronized and must be read from one
 * thread only.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
