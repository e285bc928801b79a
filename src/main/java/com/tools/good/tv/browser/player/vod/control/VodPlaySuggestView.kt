/*
 * Shows a bottom row of suggested cards that replaces the seek bar when DPAD down is pressed
 * there, as wired by VodPlayControlView. setVisibleState(true) shows the row, refills it from the
 * ControlWrapper's suggestList and focuses the grid. Overstepping the grid's border in direction 1
 * invokes keyBorderCallback to switch back to the seek view. Playback completion hides the row,
 * leaving the screen to VodPlayCompleteView.
 */
package com.tools.good.tv.browser.player.vod.control

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.leanback.widget.BaseGridView
import util.ViewUtils
import com.jx.global.tools.kext.lazyNone
import com.jx.global.tools.kext.oneUnit
import com.jx.global.ui.leanback.PresenterMapSelector
import com.jx.global.ui.scale.ScaleLinearLayout
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.Empty60Type
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.core.presenter.XsjCardPresenter
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
import controller.ControlComponent
import controller.ControlWrapper
import databinding.VodPlaySuggestViewBinding
import videoplayer.VideoPlayerController.STATE_PLAYBACK_COMPLETED

/**
 *  suggest cards view
 */
class VodPlaySuggestView @JvmOverloads constructor(
    context: VodPlayerActivity,
) : ScaleLinearLayout(context, null, 0), ControlComponent {

    private val mBinding by lazyNone { VodPlaySuggestViewBinding.inflate(LayoutInflater.from(context), this, true) }

    private lateinit var adapter: androidx.leanback.widget.ArrayObjectAdapter
    /**
     * Set by VodPlayControlView; invoked when the grid is left in direction 1.
     */
    var keyBorderCallback: (() -> Unit)? = null
    /**
     * Null until attachControlWrapper runs; until then bindData returns without touching the grid.
     */
    private var controlWrapper: ControlWrapper? = null

    init {
        // Starts hidden; it is shown through setVisibleState(true).
        ViewUtils.setVisible(this, false, false)
        gravity = Gravity.BOTTOM
        orientation = LinearLayout.VERTICAL

        //grid view
        mBinding.gridView.run {
            setHorizontalSpacing(oneUnit * 35)
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
            setWindowAlignmentOffsetPercent(16.5f)
            setItemAlignmentOffsetPercent(85.0f)
        }

        //grid adapter
        adapter = androidx.leanback.widget.ArrayObjectAdapter(PlaySuggestCardSelector())
        mBinding.gridView.setAdapter(androidx.leanback.widget.ItemBridgeAdapter(adapter))

        //over step border
        mBinding.gridView.setOverstepBorderListener { _, direction -> if (direction == 1) keyBorderCallback?.invoke(); true }
    }

    override fun getView(): VodPlaySuggestView = this

    override fun onPlayerAttached() {
    }

    override fun onPlayerDetached() {
    }

    override fun onPlayStateChanged(playState: Int) {
        // Only completion is handled; other states leave the row as the border callbacks last set
        // it.
        if (playState == STATE_PLAYBACK_COMPLETED) {
            ViewUtils.setVisible(this, false, true)
        }
    }

    override fun attachControlWrapper(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onProgressChanged(duration: Int, position: Int) {
    }

    override fun setVisibleState(visible: Boolean) {
        if (visible) {
            ViewUtils.setVisible(this, true, true)
            bindData()
            // Focus is requested at once here, while VodPlayCompleteView posts its request.
            mBinding.gridView.requestFocus()
        } else {
            ViewUtils.setVisible(this, false, true)
        }
    }

    /**
     * Unlike VodPlayCompleteView, there is no ViewUtils.isVisible check. When suggestList is missing or not a
     * List, the grid keeps its previous items. The grid opens with an Empty60Type spacer before
     * the cards.
     */
    override fun bindData() {
        //cards bean
        val wrapper = this.controlWrapper ?: return
        val cards = wrapper.suggestList as? List<*> ?: return

        //bind grid
        adapter.clear()
        adapter.add(Empty60Type())
        adapter.addAll(adapter.size(), cards)
    }

    /**
     * Uses the same class-to-presenter map as VodPlayCompleteView's selector: CardBean to
     * XsjCardPresenter and the Empty60Type spacer to a SpacerPresenter.
     */
    inner class PlaySuggestCardSelector : PresenterMapSelector() {
        init {
            addPresenter(CardBean::class.java, XsjCardPresenter())
            addPresenter(Empty60Type::class.java, SpacerPresenter(oneUnit * 60, 1))
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
