/*
 * Overlay layer that inflates the mask layout and mirrors the controller's visibility onto its
 * inner mask view. Every other controller callback is empty, so play state, progress and reset
 * never change the mask.
 */
package com.tools.good.tv.browser.player.common

import android.view.LayoutInflater

import util.ViewUtils
import com.jx.global.tools.kext.DimensionDefaults.lazyNone
import com.jx.global.ui.scale.ScaleFrameLayout
import com.jx.global.ui.scale.ScaleView
import com.tv.browser.joyen.R

import controller.ControlComponent
import controller.ControlWrapper

import base.BasePlayerActivity

class PlayerMaskView constructor(
    context: BasePlayerActivity
) : ScaleFrameLayout(context, null, 0), ControlComponent {

    /**
     * Resolved lazily on the first visibility change, after init has inflated the layout; the
     * lookup is nullable, with no !! check.
     */
    private val maskView by lazyNone { findViewById<ScaleView>(R.id.mask_view) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vod_player_mask, this, true)
    }

    override fun onPrepared() {}

    override fun onPlayStateChanged(playState: Int) {}

    override fun onReset() {}

    override fun onVisibilityChanged(isVisible: Boolean) {
        ViewUtils.setVisible(maskView, isVisible, false)
    }

    override fun getView(): PlayerMaskView = this

    override fun attachControlWrapper(controlWrapper: ControlWrapper) {}

    override fun onRelease() {}
    override fun onProgressChanged(duration: Int, position: Int) {}
}
