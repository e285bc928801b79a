package com.tools.good.tv.browser.player.vod.control

import com.google.android.gms.internal.measurement.w0_2

class VodPlayControlViewHideAction(
    private val controlView: VodPlayControlView
) : () -> Unit {

    /**
     * Unlike the show action, no animator runs here, so the switch is immediate.
     */
    override fun invoke() {
        w0_2.P(controlView.collapsedView, true, true)
        w0_2.P(controlView.controllerView, false, false)
        controlView.stopFadeOut()
    }
}
