/*
 * Full-screen error panel for the video player activity. It starts hidden on the main background
 * colour, inflates its error layout and wires the return button to finish the hosting activity. As
 * a controller component it reacts only to play-state changes. On the error state it shows itself
 * and moves focus to the return button, and on any other state it hides. Every other callback is
 * empty.
 */
package com.tools.good.tv.browser.player.common

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import util.ViewUtils
import com.jx.global.tools.kext.DimensionDefaults.lazyNone
import com.jx.global.ui.scale.ScaleLinearLayout
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
import com.tv.browser.joyen.R

import controller.ControlComponent
import controller.ControlWrapper
import videoplayer.VideoPlayerController.STATE_ERROR

class PlayerErrorView constructor(context: VodPlayerActivity) : ScaleLinearLayout(context, null, 0), ControlComponent {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Looked up lazily on first access, so the layout must already be inflated; the !! throws if
     * it lacks the button.
     */
    private val btnReturn by lazyNone { findViewById<ColorButton>(R.id.btn_return)!! }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        ViewUtils.setVisible(this, false, true)
        setBackgroundColor(ViewUtils.getColor(this, R.color.tv_main_bg))
        LayoutInflater.from(context).inflate(R.layout.layout_player_error, this, true)
        // This must follow the inflate call above, because this first access to btnReturn triggers
        // its lookup.
        btnReturn.setOnClickListener { context.finish() }
    }

    override fun onPlayStateChanged(playState: Int) {
        // -1 is the error state: show this view and focus the return button
        if (STATE_ERROR == playState) {
            ViewUtils.setVisible(this, true, true)
            // Focus is requested 300 ms after the panel is made visible, not at once.
            btnReturn.postDelayed(
                { btnReturn.requestFocus() }, 300
            )
        } else {
            ViewUtils.setVisible(this, false, true)
        }
    }

    override fun onPrepared() {}

    override fun onReset() {}

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun getView(): PlayerErrorView = this

    override fun attachControlWrapper(controlWrapper: ControlWrapper) {}

    override fun onRelease() {}

    override fun onProgressChanged(duration: Int, position: Int) {}
}
