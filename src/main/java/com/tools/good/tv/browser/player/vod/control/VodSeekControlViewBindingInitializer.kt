/*
 * Inflates the seek-control layout into a VodSeekControlView and checks seven child views in a
 * fixed order, then returns a binding made from six of them. The nested checks stop at the first
 * lookup that returns null and throw with that view's resource name. Construction succeeds only
 * when the layout holds every one of the ids.
 */
package com.tools.good.tv.browser.player.vod.control

import android.content.Context
import android.view.LayoutInflater

import androidx.leanback.widget.SeekBar

import com.jx.global.ui.leanback.TvHorizontalGridView
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R

import databinding.VodSeekControlViewBinding

class VodSeekControlViewBindingInitializer(
    private val context: Context,
    private val parent: VodSeekControlView
) : () -> VodSeekControlViewBinding {

    override fun invoke(): VodSeekControlViewBinding {
        LayoutInflater.from(this.context)
            .inflate(R.layout.layout_vod_info_seek_view, this.parent)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_play_pause
        val playPause: ScaleImageView? = this.parent.findViewById(R.id.iv_play_pause)
        if (playPause != null) {
            // missingId moves to the next id before that id is looked up; if only menu_grid is
            // absent, the error names menu_grid and not a later id.
            missingId = R.id.menu_grid
            val menuGrid: TvHorizontalGridView? = this.parent.findViewById(R.id.menu_grid)
            if (menuGrid != null) {
                missingId = R.id.seek_bar
                val seekBar: SeekBar? = this.parent.findViewById(R.id.seek_bar)
                if (seekBar != null) {
                    missingId = R.id.tv_curr_time
                    val currentTime: ScaleTextView? = this.parent.findViewById(R.id.tv_curr_time)
                    if (currentTime != null) {
                        missingId = R.id.tv_suggestiongs
                        val suggestions: ScaleTextView? = this.parent.findViewById(R.id.tv_suggestiongs)
                        // tv_suggestiongs must exist for the binding to be returned, even though
                        // it is not passed to the binding.
                        if (suggestions != null) {
                            missingId = R.id.tv_total_time
                            val totalTime: ScaleTextView? = this.parent.findViewById(R.id.tv_total_time)
                            if (totalTime != null) {
                                missingId = R.id.tv_vod_name
                                val vodName: ScaleTextView? = this.parent.findViewById(R.id.tv_vod_name)
                                if (vodName != null) {
                                    // The arguments follow the binding's constructor order, from
                                    // the play/pause button to the name, and leave out the
                                    // suggestions view.
                                    return VodSeekControlViewBinding(playPause, menuGrid, seekBar, currentTime, totalTime, vodName)
                                }
                            }
                        }
                    }
                }
            }
        }
        val id = this.parent.resources.getResourceName(missingId)
        // Reaching this line means some lookup returned null; the thrown message carries the
        // resource name of that view.
        throw NullPointerException("Missing required view with ID: ".plus(id))
    }
}
