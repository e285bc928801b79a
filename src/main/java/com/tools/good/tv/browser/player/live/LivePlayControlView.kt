/*
 * Live-playback controller that stacks a channel info overlay and a mask view on its own layout
 * and drives a loading spinner from player state changes. The spinner is shown for the preparing
 * and start-abort states and hidden for the other states listed; any state not listed leaves it as
 * it is.
 */
package com.tools.good.tv.browser.player.live

import android.widget.ProgressBar
import com.jx.global.tools.kext.lazyNone
import com.jx.global.tools.kext.setVisible
import com.tools.good.tv.browser.player.common.PlayerMaskView
import com.tv.browser.joyen.R
import controller.BaseController
import videoplayer.VideoPlayerController.STATE_ERROR
import videoplayer.VideoPlayerController.STATE_IDLE
import videoplayer.VideoPlayerController.STATE_PREPARING
import videoplayer.VideoPlayerController.STATE_PLAYING
import videoplayer.VideoPlayerController.STATE_PAUSED
import videoplayer.VideoPlayerController.STATE_PLAYBACK_COMPLETED
import videoplayer.VideoPlayerController.STATE_BUFFERING
import videoplayer.VideoPlayerController.STATE_BUFFERED
import videoplayer.VideoPlayerController.STATE_START_ABORT

/**
 * 直播
 */
class LivePlayControlView @JvmOverloads constructor(activity: LivePlayerActivity): BaseController(activity, null, 0) {

    /**
     * Looked up on first use, not at construction; the !! throws if the inflated layout has no
     * view with this id.
     */
    private val progressBarLazy = lazyNone { findViewById<ProgressBar>(R.id.loading)!! }

    init {
        // 频道信息
        addControlView(LivePlayInfoView(activity))
        addControlView(PlayerMaskView(activity))
    }

    override fun getLayoutId(): Int = R.layout.layout_live_play_control_view

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        when (playState) {
            // Every state handled here except the two below counts as not loading, so the spinner
            // is hidden.
            STATE_ERROR, STATE_IDLE, STATE_PLAYING, STATE_PAUSED, STATE_PLAYBACK_COMPLETED, STATE_BUFFERING, STATE_BUFFERED -> {
                progressBar.setVisible(false)
            }
            // 显示加载进度
            STATE_PREPARING, STATE_START_ABORT -> {
                progressBar.setVisible()
            }
        }
    }

    /**
     * Reading this property triggers the lazy lookup above.
     */
    private val progressBar
        get() = progressBarLazy.value
}
