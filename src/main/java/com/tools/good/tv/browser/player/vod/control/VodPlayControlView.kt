/*
 * Builds the VOD player overlay from error, completion, seek and suggestion components plus a
 * mask, and drives a loading spinner from the play state. The seek bar view and the suggestion row
 * hand control to each other through their keyBorderCallback. The seek view fires its callback on
 * DPAD down, and the suggestion row fires its callback when its grid is overstepped in direction
 * 1. Each callback hides its own view and shows the other. onBindControls resets the seek view to
 * shown and the suggestion row to hidden.
 */
package com.tools.good.tv.browser.player.vod.control

import android.widget.ProgressBar
import util.ViewUtils
import com.jx.global.tools.kext.lazyNone
import com.tools.good.tv.browser.player.common.PlayerErrorView
import com.tools.good.tv.browser.player.common.PlayerMaskView
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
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
 * Vod player control view
 */
class VodPlayControlView @JvmOverloads constructor(
    context: VodPlayerActivity,
) : BaseController(context, null, 0) {

    /**
     * Looked up lazily by R.id.loading in the layout from getLayoutId, on first use in
     * onPlayStateChanged.
     */
    private val progressBar by lazyNone { findViewById<ProgressBar>(R.id.loading) }

    val seekView: VodSeekControlView
    val errorView: PlayerErrorView
    val suggestView: VodPlaySuggestView
    val completeView: VodPlayCompleteView

    init {
        // Each component gets the VodPlayerActivity as context; VodSeekControlView uses it to
        // reach the activity-scoped VodPlayerViewModel.
        seekView = VodSeekControlView(context)
        errorView = PlayerErrorView(context)
        suggestView = VodPlaySuggestView(context)
        completeView = VodPlayCompleteView(context)

        //error view
        addControlView(errorView)

        //complete view
        addControlView(completeView)

        //control view
        addControlView(seekView)

        //suggest view
        addControlView(suggestView)

        //mask view
        val maskView = PlayerMaskView(context)
        addControlView(maskView)

        //callback
        seekView.keyBorderCallback = {
            seekView.setVisibleState(false)
            suggestView.setVisibleState(true)
        }

        //suggest callback
        suggestView.keyBorderCallback = {
            suggestView.setVisibleState(false)
            seekView.setVisibleState(true)
        }

        //show / hide
        showAction = VodPlayControlViewShowAction(this)
        hideAction = VodPlayControlViewHideAction(this)
    }

    override fun getLayoutId(): Int = R.layout.layout_vod_play_control_view

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // The spinner shows while preparing, while buffering or after STATE_START_ABORT, and hides
        // for the other listed states. STATE_PREPARED is not listed, so it leaves the spinner as
        // it was.
        when (playState) {
            STATE_ERROR, STATE_IDLE, STATE_PLAYING, STATE_PAUSED, STATE_PLAYBACK_COMPLETED, STATE_BUFFERED -> ViewUtils.setVisible(progressBar, false, true)
            STATE_PREPARING, STATE_BUFFERING, STATE_START_ABORT -> ViewUtils.setVisible(progressBar, true, true)
        }
    }

    /**
     * seekView gets the same ViewUtils.setVisible call that setVisibleState(true) makes, and suggestView the
     * same call as in its own init, however the border callbacks last left them.
     */
    override fun onBindControls() {
        super.onBindControls()
        ViewUtils.setVisible(seekView, true, true)
        ViewUtils.setVisible(suggestView, false, false)
        refreshVisibleComponents()
    }

    companion object {
        const val defaultValue = 0
    }

}
