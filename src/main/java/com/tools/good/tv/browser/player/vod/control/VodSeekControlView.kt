/*
 * Draws the top control bar of the VOD player: title, play/pause icon, a seek bar with current and
 * total time, and a menu grid fed by the activity's VodPlayerViewModel. The view is its own
 * LifecycleOwner so it can observe that view model's LiveData; its registry moves to CREATED in
 * init, STARTED on attach and DESTROYED on detach. onPlayStateChanged shows or hides the bar and
 * starts or stops progress updates. onProgressChanged mirrors position and buffering onto the bar,
 * and SeekKeyListener turns remote keys into pause/resume, focus moves and seeks. Focus stays on
 * the seek bar until DPAD up unlocks the menu grid.
 */
package com.tools.good.tv.browser.player.vod.control

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import util.ViewUtils
import com.jx.global.tools.kext.lazyNone
import com.jx.global.tools.kext.oneUnit
import com.jx.global.ui.scale.ScaleConstraintLayout
import com.tools.good.tv.browser.core.bean.XsjVideoDetailBean
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
import com.tools.good.tv.browser.player.vod.VodPlayerViewModel
import com.tv.browser.joyen.R
import common.CommonUtils
import controller.ControlComponent
import controller.ControlWrapper
import databinding.VodSeekControlViewBinding
import utils.formatTime
import videoplayer.VideoPlayerController.STATE_ERROR
import videoplayer.VideoPlayerController.STATE_IDLE
import videoplayer.VideoPlayerController.STATE_PREPARING
import videoplayer.VideoPlayerController.STATE_PREPARED
import videoplayer.VideoPlayerController.STATE_PLAYING
import videoplayer.VideoPlayerController.STATE_PAUSED
import videoplayer.VideoPlayerController.STATE_PLAYBACK_COMPLETED
import videoplayer.VideoPlayerController.STATE_BUFFERING
import videoplayer.VideoPlayerController.STATE_BUFFERED
import videoplayer.VideoPlayerController.STATE_START_ABORT

/**
 *  Vod control top : seek/menu bar
 */
class VodSeekControlView @JvmOverloads constructor(
    context: VodPlayerActivity,
) : ScaleConstraintLayout(context, null, 0), ControlComponent, LifecycleOwner {

    /**
     * Scoped to the hosting activity, so menuLoaded and menuSelected come from the activity's
     * shared VodPlayerViewModel.
     */
    internal val mAcViewModel by lazyNone { ViewModelProvider(context)[VodPlayerViewModel::class.java] }
    private val mBinding by lazyNone { VodSeekControlViewBinding.inflate(LayoutInflater.from(context), this, true) }
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Null until attachControlWrapper runs; every use goes through ?., so keys and state changes
     * leave the player alone before then.
     */
    internal var controlWrapper: ControlWrapper? = null
    internal var menuAdapter: androidx.leanback.widget.ArrayObjectAdapter? = null
    /**
     * True from the first repeated left/right key event until its release. While it is set,
     * onProgressChanged skips updates so player progress cannot overwrite the position being
     * chosen, and the center and down keys are ignored.
     */
    private var seeking = false

    internal var menuClickEnabled = true
    /**
     * -1 means not yet set. The first onProgressChanged sets it to 1% of that duration, e.g.
     * 600000 gives 6000, and it is never recomputed.
     */
    private var seekStep = -1
    /**
     * Last values from onProgressChanged; SeekKeyListener moves position locally and then seeks to
     * it.
     */
    private var duration = 0
    private var position = 0

    var keyBorderCallback: (() -> Unit)? = null

    init {
        //color
        mBinding.seekBar.setProgressColor(ViewUtils.getColor(this, R.color.main_color))

        //seek max
        mBinding.seekBar.setMax(1000)

        //init grid
        mBinding.menuGrid.setEnableAutoSelected(false)
        // Keeps the bar laid out left to right even in right-to-left locales, matching left key as
        // back and right key as forward in SeekKeyListener.
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        //seek bar key
        mBinding.seekBar.setOnKeyListener(SeekKeyListener())

        // LiveData observers registered below stay inactive while the state is CREATED; they first
        // receive values once onAttachedToWindow moves it to STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        //menu adapter list
        mAcViewModel.menuLoaded.observe(this) { initMenu(it) }

        //menu select
        mAcViewModel.menuSelected.observe(this) { handleMenuAction(it) }

        //bookmark state on the first menu item
        mAcViewModel.isBookmarked.observe(this, VodSeekControlViewBookmarkListener(this))
    }

    override fun getView(): View = this

    override fun onPlayerAttached() {
    }

    override fun onPlayerDetached() {
    }

    override fun onPlayStateChanged(playState: Int) {
        // Error, preparing, prepared and abort hide the bar; idle and completion also zero both
        // progress values, so the next video starts from an empty bar.
        when (playState) {
            STATE_ERROR, STATE_PREPARING, STATE_PREPARED, STATE_START_ABORT -> {
                ViewUtils.setVisible(this, false, true)
            }
            STATE_IDLE, STATE_PLAYBACK_COMPLETED -> {
                ViewUtils.setVisible(this, false, true)
                mBinding.seekBar.progress = 0
                mBinding.seekBar.setSecondaryProgress(0)
            }
            STATE_PLAYING -> {
                visibility = View.VISIBLE
                // Progress updates run while playing and after buffering ends; buffering stops
                // them. The icon's selected state follows isPlaying().
                controlWrapper?.startProgress()
                mBinding.ivPlayPause.isSelected = true
            }
            STATE_PAUSED -> {
                mBinding.ivPlayPause.isSelected = false
            }
            STATE_BUFFERING -> {
                mBinding.ivPlayPause.isSelected = controlWrapper?.isPlaying() ?: false
                controlWrapper?.stopProgress()
            }
            STATE_BUFFERED -> {
                mBinding.ivPlayPause.isSelected = controlWrapper?.isPlaying() ?: false
                controlWrapper?.startProgress()
            }
        }
    }

    override fun attachControlWrapper(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onProgressChanged(duration: Int, position: Int) {
        if (seeking) return
        // Position 30000 of a duration of 120000 gives 0.25 * 1000 = 250.
        val progress = (position * 1.0 / duration * mBinding.seekBar.max).toInt()
        mBinding.seekBar.progress = progress
        val bufferValue = controlWrapper?.getBufferedPercentage() ?: 0
        // The buffered value is multiplied by 10 to fit the 1000 max, so 45 becomes 450.
        val bufferPercent = bufferValue * 10
        mBinding.seekBar.setSecondaryProgress(bufferPercent)
        this.duration = duration
        this.position = position
        if (seekStep == -1) {
            seekStep = (0.01f * duration).toInt()
        }
        mBinding.currentTime.text = formatTime(position)
        mBinding.totalTime.text = formatTime(duration)
    }

    override fun setVisibleState(visible: Boolean) {
        if (visible) {
            ViewUtils.setVisible(this, true, true)
            // Menu focus is locked first so that the seek bar can take focus; the title is then
            // refreshed.
            resetMenuFocus()
            mBinding.seekBar.requestFocus()
            bindData()
        } else {
            ViewUtils.setVisible(this, false, true)
        }
    }

    /**
     * The title depends on the type of videoData: a String is shown as is, an XsjVideoDetailBean
     * supplies its name and a BookmarkEntity its title. Any other value leaves the old title.
     */
    override fun bindData() {
        val videoBean = controlWrapper?.videoData

        if (videoBean is String) {
            mBinding.titleText.text = videoBean
        }

        if (videoBean is XsjVideoDetailBean) {
            mBinding.titleText.text = videoBean.name
        }

        if (videoBean is BookmarkEntity) {
            mBinding.titleText.text = videoBean.title
        }
    }

    /**
     * Blocks focus on the grid and its items, so left and right keys stay with the seek bar; DPAD
     * up in SeekKeyListener reopens it.
     */
    fun resetMenuFocus() {
        mBinding.menuGrid.setFocusable(false)
        mBinding.menuGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
    }

    /**
     * Runs on every menuLoaded value and replaces the presenter and adapter each time. The grid is
     * locked against focus again, and adjustMenuWidth sizes and shows it 200 later, once the items
     * are in the adapter.
     */
    internal fun initMenu(menus: List<Any>) {
        val space = oneUnit * 32
        resetMenuFocus()

        //init grid
        mBinding.menuGrid.setHorizontalSpacing(space)

        //adapter
        val presenter = VodSettingMenuPresenter()
        presenter.onItemClick = VodSeekControlViewMenuClickListener(this)
        menuAdapter = androidx.leanback.widget.ArrayObjectAdapter(presenter)
        mBinding.menuGrid.setAdapter(androidx.leanback.widget.ItemBridgeAdapter(menuAdapter))

        //data
        menuAdapter?.setItems(menus, null)

        //adjust menu size
        mBinding.menuGrid.postDelayed({ adjustMenuWidth(space) }, 200)

        //Listener
        mBinding.menuGrid.setOverstepBorderListener { _, direction -> handleMenuAction(direction); true }
    }

    /**
     * n items need n - 1 gaps plus n cells 76 wide, capped at 400, all scaled. With oneUnit 1
     * and space 32, 4 items give 96 + 304 = 400, and 5 items give 508, which is capped to 400.
     */
    private fun adjustMenuWidth(space: Int) {
        val params = mBinding.menuGrid.layoutParams
        val size = menuAdapter?.size() ?: 0
        val max = oneUnit * 400
        val width = (size - 1) * space + size * 76 * oneUnit
        params.width = if (width > max) max else width
        mBinding.menuGrid.layoutParams = params
        ViewUtils.setVisible(mBinding.menuGrid, true, true)
    }

    /**
     * Called both for grid overstep directions and for menuSelected values. The value 3 locks the
     * menu and moves focus back to the seek bar; other values do nothing.
     */
    fun handleMenuAction(direction: Int) {
        if (direction == 3) {
            resetMenuFocus()
            mBinding.seekBar.requestFocus()
        }
    }

    /**
     * onKey returns false for most keys so the event keeps propagating. Only DPAD up and a first
     * left/right press are consumed.
     */
    private inner class SeekKeyListener : View.OnKeyListener {

        override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                    // Each key press stops the fade-out, and each release restarts it at the end
                    // of ACTION_UP, so the bar stays up while a key is held.
                    controlWrapper?.stopFadeOut()

                    //pause/resume
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        // During a held seek, center is ignored and returned unconsumed.
                        if (seeking) {
                            return false
                        }
                        controlWrapper?.run {
                            if (isPlaying()) pause() else start()//中心位置为播放/暂停按钮
                        }
                    }

                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (seeking) {
                            return false
                        }
                        // VodPlayControlView sets this callback to hide this bar and show the
                        // suggestion row; the event still returns false.
                        keyBorderCallback?.invoke()
                    }

                    //move focus to the menu grid
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Undoes resetMenuFocus so the grid and its items can take focus, then
                        // consumes the key.
                        mBinding.menuGrid.setFocusable(true)
                        mBinding.menuGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                        mBinding.menuGrid.requestFocus()
                        return true
                    }

                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // A first press is consumed here and seeks by seekOnceTime on release. Held
                        // keys (repeatCount > 0) move position by seekStep per repeat and seek
                        // once on release: from 100000 with a step of 6000, five right repeats
                        // reach 130000.
                        if (keyEvent.repeatCount <= 0) {
                            return true
                        }
                        //快进
                        val right = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        seeking = true
                        position += if (right) seekStep else -seekStep
                        //到达起点位置
                        if (position < 0) {
                            position = 0
                            mBinding.currentTime.text = formatTime(0)
                        }
                        //已经快进接近结束
                        else if (position > duration) {
                            position = duration
                            mBinding.currentTime.text = formatTime(duration)
                        }
                        //在中间位置
                        else {
                            mBinding.seekBar.progress = ((1f * position / duration) * mBinding.seekBar.max).toInt()
                            mBinding.currentTime.text = formatTime(position)
                        }
                    }
                }
                KeyEvent.ACTION_UP -> {
                    if (seeking) {
                        // A seek held to the end is pulled back 5000 before seeking, so a duration
                        // of 120000 seeks to 115000.
                        if (position >= duration) {
                            position -= 5000
                        }
                        //更新视频进度
                        controlWrapper?.seekTo(position)
                        //重置标志
                        seeking = false
                    }
                    else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // A single tap with no repeats moves by seekOnceTime, clamps to
                        // 0..duration, updates the bar and seeks at once.
                        val right = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        if (right) {
                            position += CommonUtils.seekOnceTime
                            if (position > duration) {
                                position = duration
                            }
                        } else {
                            position -= CommonUtils.seekOnceTime
                            if (position < 0) {
                                position = 0
                            }
                        }
                        mBinding.seekBar.progress = ((1f * position / duration) * mBinding.seekBar.max).toInt()
                        //更新视频进度
                        controlWrapper?.seekTo(position)
                    }
                    // Runs on every key release, whether or not a seek happened.
                    controlWrapper?.startFadeOut()
                }
            }
            return false
        }
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED activates the LiveData observers from init; focus is posted so the seek bar
        // takes it after attachment completes.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        mBinding.seekBar.post { mBinding.seekBar.requestFocus() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData drop the observers registered in init.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
