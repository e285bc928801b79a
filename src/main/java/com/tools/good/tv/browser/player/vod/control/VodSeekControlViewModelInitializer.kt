package com.tools.good.tv.browser.player.vod.control

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.tools.good.tv.browser.player.vod.VodViewModel

class VodSeekControlViewModelInitializer(
    private val seekControlView: VodSeekControlView
) : () -> VodViewModel {

    override fun invoke(): VodViewModel {
        // Throws ClassCastException unless the context is a FragmentActivity. The model is scoped
        // to that activity, so views within it share one instance.
        return seekControlView.context.let {
            (it as FragmentActivity)
        }.let {
            ViewModelProvider(it)[VodViewModel::class.java]
        }
    }
}
