/*
 * Returns the VodPlayerViewModel scoped to the hosting activity, so views in one activity share
 * one instance. The cast throws unless the view's context is a FragmentActivity.
 */
package com.tools.good.tv.browser.player.vod.control

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.tools.good.tv.browser.player.vod.VodPlayerViewModel

class VodSeekControlViewModelInitializer(
    private val seekControlView: VodSeekControlView
) : () -> VodPlayerViewModel {

    override fun invoke(): VodPlayerViewModel {
        return seekControlView.context.let {
            (it as FragmentActivity)
        }.let {
            ViewModelProvider(it)[VodPlayerViewModel::class.java]
        }
    }
}
