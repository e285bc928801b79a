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
        // The layout is attached to parent, so every required view below is looked up under
        // parent.
        LayoutInflater.from(this.context)
            .inflate(R.layout.layout_vod_info_seek_view, this.parent)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_play_pause
        // Lookups run in a fixed order, and each one sets missingId before it searches. The thrown
        // message therefore names the first view that is absent.
        val view1: ScaleImageView? = this.parent.findViewById(R.id.iv_play_pause)
        if (view1 != null) {
            missingId = R.id.menu_grid
            val view2: TvHorizontalGridView? = this.parent.findViewById(R.id.menu_grid)
            if (view2 != null) {
                missingId = R.id.seek_bar
                val view3: SeekBar? = this.parent.findViewById(R.id.seek_bar)
                if (view3 != null) {
                    missingId = R.id.tv_curr_time
                    val view4: ScaleTextView? = this.parent.findViewById(R.id.tv_curr_time)
                    if (view4 != null) {
                        missingId = R.id.tv_suggestiongs
                        val view5: ScaleTextView? = this.parent.findViewById(R.id.tv_suggestiongs)
                        if (view5 != null) {
                            missingId = R.id.tv_total_time
                            val view6: ScaleTextView? = this.parent.findViewById(R.id.tv_total_time)
                            if (view6 != null) {
                                missingId = R.id.tv_vod_name
                                val view7: ScaleTextView? = this.parent.findViewById(R.id.tv_vod_name)
                                if (view7 != null) {
                                    // The binding is built only after every lookup has succeeded.
                                    return VodSeekControlViewBinding(view1, view2, view3, view4, view6, view7)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable resource name.
        val id = this.parent.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(id))
    }
}
