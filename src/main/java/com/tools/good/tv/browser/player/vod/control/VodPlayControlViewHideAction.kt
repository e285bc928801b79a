/*
 * Collapses the VOD control overlay: it shows the collapsed view, hides the full controller, then
 * calls stopFadeOut on the control view.
 */
package com.tools.good.tv.browser.player.vod.control

import util.ViewUtils

class VodPlayControlViewHideAction(
    private val controlView: VodPlayControlView
) : () -> Unit {

    override fun invoke() {
        ViewUtils.setVisible(controlView.collapsedView, true, true)
        ViewUtils.setVisible(controlView.controllerView, false, false)
        controlView.stopFadeOut()
    }
}
