/*
 * Inflates the suggestion layout into a VodPlaySuggestView. It checks that both suggest_grid and
 * tv_suggestiongs exist before returning a binding, but the binding wraps only the grid.
 */
package com.tools.good.tv.browser.player.vod.control

import android.content.Context
import android.view.LayoutInflater

import com.jx.global.ui.leanback.TvHorizontalGridView
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R

import databinding.VodPlaySuggestViewBinding

class VodPlaySuggestViewBindingInitializer(
    private val context: Context,
    private val parent: VodPlaySuggestView
) : () -> VodPlaySuggestViewBinding {
    override fun invoke(): VodPlaySuggestViewBinding {
        // Because the layout is attached to parent, each call adds another copy of it.
        LayoutInflater.from(this.context)
            .inflate(R.layout.layout_vod_player_suggest, this.parent)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.suggest_grid
        val suggestGrid: TvHorizontalGridView? = this.parent.findViewById(R.id.suggest_grid)
        if (suggestGrid != null) {
            // missingId is updated before each lookup, so the error names the first missing view;
            // with the grid present but tv_suggestiongs absent, the message names tv_suggestiongs.
            missingId = R.id.tv_suggestiongs
            val suggestions: ScaleTextView? = this.parent.findViewById(R.id.tv_suggestiongs)
            if (suggestions != null) {
                return VodPlaySuggestViewBinding(suggestGrid)
            }
        }
        val id = this.parent.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(id))
    }
}
