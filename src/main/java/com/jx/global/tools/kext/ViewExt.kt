/*
 * Hiding uses GONE, so the view also leaves the layout; calling with no argument shows it.
 */
package com.jx.global.tools.kext

import android.view.View

/**
 * VISIBLE when true, GONE otherwise.
 */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
