/*
 * Expands the VOD control overlay: it hides the collapsed view, shows the controller, and plays a
 * slide-up and a fade-in together over 400 ms.
 */
package com.tools.good.tv.browser.player.vod.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator

import util.ViewUtils

class VodPlayControlViewShowAction(
    private val controlView: VodPlayControlView
) : () -> Unit {

    override fun invoke() {
        ViewUtils.setVisible(controlView.collapsedView, false, true)
        val view = controlView.controllerView
        ViewUtils.setVisible(view, true, true)

        val anim = AnimatorSet()

        // Slide the controller up from the bottom while fading it in
        val slideUp = ObjectAnimator.ofFloat(
            view, "translationY",
            view.bottom.toFloat(), 0f
        )
        val fadeIn = ObjectAnimator.ofFloat(
            view, "alpha", 0f, 1f
        )

        anim.playTogether(slideUp, fadeIn)

        anim.duration = 400L
        anim.start()
    }
}
