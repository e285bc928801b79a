/*
 * Looks up the loading ProgressBar in the control view on each call, and yields null when the view
 * has no such child.
 */
package com.tools.good.tv.browser.player.vod.control

import android.widget.ProgressBar

import com.tv.browser.joyen.R

class VodPlayControlViewProgressBarInitializer(
    private val controlView: VodPlayControlView
) : () -> ProgressBar? {

    override fun invoke(): ProgressBar? {
        return controlView.findViewById(R.id.loading)
    }
}
