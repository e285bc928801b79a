/*
 * Inflates the playback-complete layout into a VodPlayCompleteView and returns a binding that
 * wraps its recommend_grid, throwing at once if that grid is absent.
 */
package com.tools.good.tv.browser.player.vod.control

import android.content.Context
import android.view.LayoutInflater

import com.jx.global.ui.leanback.TvHorizontalGridView
import com.tv.browser.joyen.R

import databinding.VodPlayCompleteViewBinding

class VodPlayCompleteViewBindingInitializer(
    private val context: Context,
    private val parent: VodPlayCompleteView
) : () -> VodPlayCompleteViewBinding {
    override fun invoke(): VodPlayCompleteViewBinding {
        // The two-argument inflate attaches the layout to parent, so each call adds another copy.
        LayoutInflater.from(this.context)
            .inflate(R.layout.layout_vod_player_complete, this.parent)

        val view: TvHorizontalGridView? = this.parent.findViewById(R.id.recommend_grid)
        if (view == null) {
            val id = this.parent.resources.getResourceName(R.id.recommend_grid)
            // The message names the missing view by its resource name.
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        return VodPlayCompleteViewBinding(view)
    }
}
