/*
 * Shows a full-screen grid of suggested cards when playback completes, but only after the last
 * episode of a multi-episode video. The view stays hidden until onPlayStateChanged receives
 * STATE_PLAYBACK_COMPLETED, and any other state hides it again. showCompleteView makes the view
 * visible before calling bindData. bindData reads suggestList from the ControlWrapper stored by
 * attachControlWrapper and refills the adapter with a spacer followed by the cards.
 * PlayCompleteCardSelector picks a presenter for each item by its class.
 */
package com.tools.good.tv.browser.player.vod.control

import android.graphics.Color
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
import com.tools.good.tv.browser.core.bean.XsjVideoDetailBean
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.core.presenter.XsjCardPresenter
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
import controller.ControlComponent
import controller.ControlWrapper
import databinding.VodPlayCompleteViewBinding
import videoplayer.VideoPlayerController.STATE_PLAYBACK_COMPLETED

/**
 *  play completed view
 */
class VodPlayCompleteView @JvmOverloads constructor(
    context: VodPlayerActivity,
) : ScaleLinearLayout(context, null, 0), ControlComponent {

    /**
     * Inflating with attach set to true adds the layout into this view itself; the first access,
     * in init, triggers it.
     */
    private val mBinding by lazyNone { VodPlayCompleteViewBinding.inflate(LayoutInflater.from(context), this, true) }

    private lateinit var adapter: androidx.leanback.widget.ArrayObjectAdapter
    /**
     * Null until attachControlWrapper runs; until then onPlayStateChanged shows the view without
     * the episode check, and bindData does nothing.
     */
    private var controlWrapper: ControlWrapper? = null

    init {
        ViewUtils.setVisible(this, false, false)
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.parseColor("#151631"))

        //init grid
        mBinding.gridView.run {
            // Grid spacing and alignment match the grid in VodPlaySuggestView. Spacing scales, so
            // 35 becomes 70 when oneUnit is 2.
            setHorizontalSpacing(oneUnit * 35)
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
            setWindowAlignmentOffsetPercent(16.5f)
            setItemAlignmentOffsetPercent(85.0f)
        }

        //grid adapter
        adapter = androidx.leanback.widget.ArrayObjectAdapter(PlayCompleteCardSelector())
        mBinding.gridView.setAdapter(androidx.leanback.widget.ItemBridgeAdapter(adapter))
    }

    override fun getView(): VodPlayCompleteView = this

    override fun onPlayerAttached() {
    }

    override fun onPlayerDetached() {
    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == STATE_PLAYBACK_COMPLETED) {
            //only show when the last episode has finished
            val videoBean = controlWrapper?.videoData
            if (videoBean is XsjVideoDetailBean) {
                val videos = videoBean.videos
                if (videos != null && videos.isNotEmpty()) {
                    // The current episode is found by comparing each purl with getPlayUrl(). With
                    // 3 videos, a match at index 1 returns early and a match at index 2 shows the
                    // view. When nothing matches, playIndex stays 0, so only a one-item list shows
                    // the view. A bean of another type, or a null or empty list, skips the check
                    // and shows the view.
                    var playIndex = 0
                    for (index in 0 until videos.size) {
                        if (videos[index].purl == controlWrapper?.getPlayUrl()) {
                            playIndex = index
                            break
                        }
                    }
                    if (playIndex != videos.size - 1) {
                        return
                    }
                }
            }

            showCompleteView()
        } else {
            // Any state other than completion hides the view.
            ViewUtils.setVisible(this, false, true)
        }
    }

    override fun setVisibleState(visible: Boolean) {
    }

    override fun attachControlWrapper(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onProgressChanged(duration: Int, position: Int) {
    }

    /**
     * bindData returns early unless ViewUtils.isVisible(this) holds, so the ViewUtils.setVisible call has to run first. Focus
     * is requested in a posted message, not at once.
     */
    fun showCompleteView() {
        ViewUtils.setVisible(this, true, true)
        bindData()

        //auto focus
        mBinding.gridView.post { mBinding.gridView.requestFocus() }
    }

    override fun bindData() {
        if (!ViewUtils.isVisible(this)) return

        //cards bean
        val wrapper = this.controlWrapper ?: return
        // A suggestList that is null or not a List returns here and leaves the grid with its
        // previous items.
        val cards = wrapper.suggestList as? List<*> ?: return

        //bind grid
        adapter.clear()
        // The spacer goes first, so the cards start at position 1: addAll inserts at
        // adapter.size(), which is 1 at this point.
        adapter.add(Empty60Type())
        adapter.addAll(adapter.size(), cards)
    }

    /**
     * Maps item classes to presenters: CardBean items use XsjCardPresenter, and the Empty60Type
     * spacer uses a SpacerPresenter sized oneUnit * 60.
     */
    inner class PlayCompleteCardSelector : PresenterMapSelector() {
        init {
            addPresenter(CardBean::class.java, XsjCardPresenter())
            addPresenter(Empty60Type::class.java, SpacerPresenter(oneUnit * 60, 1))
        }
    }
}
