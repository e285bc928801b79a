/*
 * Plays on-demand video on a TV screen, choosing what to play from a numeric vod_from code and
 * driving a player view through a control overlay. initPlayer attaches the overlay and a state
 * listener, then loadSource picks a source: sniffed web video (333), a detail loaded by id (444,
 * or 555 bookmarks carrying an id) or a plain bookmark URL (other 555 bookmarks), while 222 ends
 * with an error toast. The view model supplies recommendation cards, video details and the menu
 * button the user pressed, and initViewObservable turns each button type into a speed, seek-step,
 * episode or bookmark action. Key events are routed so that the overlay shows, fades or hides
 * before the activity finishes. Hand-off data arrives through AppState, which onDestroy clears.
 */
package com.tools.good.tv.browser.player.vod

import analytics.SensorDataManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import base.BasePlayerActivity
import util.ViewUtils
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.kext.ViewBindingProperty
import com.jx.global.tools.kext.lazyNone
import com.jx.global.ui.menu.bean.TextSelectType
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.XsjVideoDetailBean
import com.tools.good.tv.browser.core.databinding.ActivityVodPlayerBinding
import com.tools.good.tv.browser.player.dialog.VodPlayerTipsDialog
import com.tools.good.tv.browser.player.vod.control.VodPlayControlView
import com.tv.browser.joyen.R
import common.CommonUtils
import menu.MenuDialog
import app.util.SharedPrefsUtils
import app.util.ToastUtils
import videoplayer.VideoPlayerController
import videoplayer.VideoPlayerController.STATE_PREPARED
import videoplayer.VideoPlayerController.STATE_PLAYBACK_COMPLETED

class VodPlayerActivity : BasePlayerActivity(R.layout.activity_vod_player) {

    /**
     * Bound to the activity layout; both the root view and the player view are read from it.
     */
    private val mBinding by ViewBindingProperty.viewBindingActivity(ActivityVodPlayerBinding::bind)

    override fun getRootView(): View =
        mBinding.mRoot

    override fun getViewModel(): BaseViewModel =
        vodViewModel

    /**
     * Built on first use; initPlayer sets it as the player's controller, and every later call
     * reaches that same instance.
     */
    private val mControlView: VodPlayControlView by lazyNone {
        VodPlayControlView(this)
    }

    private val vodViewModel: VodPlayerViewModel by viewModels()

    /**
     * Holds the last menu dialog opened; dispatchKeyEvent reads its visibility so an open dialog
     * keeps the keys.
     */
    private var currentDialog: MenuDialog? = null

    /**
     * Unless it is replaced before loadSource runs (onNewIntent reads it from the vod_from extra),
     * 222 makes loadSource show a parameter error and finish.
     */
    var vodFrom = 222
    /**
     * Read by startXsjVideo, which rejects null or empty, and by loadRecommendData, which sends
     * "-1" in that case.
     */
    var videoId: String? = ""

    /**
     * Set only when a loaded detail has a playable first URL; the auto-advance in playerListener
     * reads it, so the other sources don't advance on completion.
     */
    private var videoDetail: XsjVideoDetailBean? = null

    /**
     * -1 means no speed has been picked; a positive value chosen from the speed menu is applied
     * again on each prepare.
     */
    private var speed = -1.0f
    /**
     * Label sent as demand_source with the playing event; each branch of loadSource sets its own
     * value.
     */
    private var sourceName: String = ""

    private val playerListener = object : VideoPlayerController.OnStateChangeListener {
        override fun onPlayStateChanged(state: Int) {
            when (state) {
                //恢复倍速并上报播放
                STATE_PREPARED -> {
                    // Runs on every prepare, so a speed picked earlier also applies to episodes
                    // started later by auto-advance or the episode menu.
                    if (speed>0f) {
                        mControlView.setSpeed(speed)
                    }
                    val bundle = Bundle()
                    bundle.putString("page_link", player.playUrl)
                    bundle.putString("demand_source", sourceName)
                    TheRouter.get(SensorDataManager::class.java)?.onAutomaticEvent("demand_playing", bundle)
                }

                //自动播放下一集
                STATE_PLAYBACK_COMPLETED -> {
                    videoDetail?.let { video ->
                        if (video.videos.isNullOrEmpty()) {
                            // This return leaves onPlayStateChanged entirely, so a detail with no
                            // episodes never advances.
                            return
                        }
                        // If playUrl matches no episode, currentIndex stays 0 and playback moves
                        // to index 1. With 3 episodes and index 1 playing, index 2 starts. With
                        // index 2 playing, nextIndex = 3 and nothing happens.
                        var currentIndex = 0
                        video.videos?.let {
                            for (index in 0 until it.size) {
                                if (it[index].purl == player.playUrl) {
                                    currentIndex = index
                                    break
                                }
                            }
                            val nextIndex = currentIndex + 1
                            if (nextIndex < it.size) {
                                val videoItem = it[nextIndex]
                                // Selection is set on the next index and then cleared on the
                                // current one, so the view model's episode state follows the
                                // auto-advance.
                                vodViewModel.updateVideoSelectStatus(nextIndex, true)
                                vodViewModel.updateVideoSelectStatus(currentIndex, false)
                                // Same release, setUrl, start order as the episode menu; the new
                                // prepare then triggers the speed restore and the playing event.
                                player.release()
                                player.setUrl(videoItem.purl)
                                player.start()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载相关数据
     */
    override fun loadRecommendData() {
        // A null or empty id is sent as "-1".
        vodViewModel.loadRecommendData(videoId.orEmpty().ifEmpty { "-1" })
    }

    override fun initPlayer() {
        // Runs before loadSource, so any values it fills are in place when vodFrom and videoId are
        // read.
        TheRouter.inject(this)
        player = mBinding.player
        player.setVideoController(mControlView)
        player.addOnStateChangeListener(playerListener)
        loadSource()
        // The tips dialog appears whenever the stored flag reads false.
        if(!SharedPrefsUtils.getBoolean("key_vod_player_is_showed")) {
            val dialog = VodPlayerTipsDialog()
            dialog.tipsContent = CommonUtils.getStr(R.string.vod_player_tips)
            dialog.show(
                supportFragmentManager,
                "PlayerTipsDialog"
            )
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle; selectedMenu dispatches on btnType,
     * and unmatched types do nothing.
     */
    override fun initViewObservable() {
        //推荐数据
        vodViewModel.recommendCards.observe(this) { recommendList->
            mControlView.setRecommendData(recommendList)
        }

        //设置信息
        vodViewModel.selectedMenu.observe(this) { menu->
            when(menu.btnType) {
                // The speed list lives in the view model and is filled only while empty, so it is
                // built once and later opens reuse it; 1.0X starts selected.
                2-> {
                    val dialog = MenuDialog()
                    val speedMenus = vodViewModel.speedMenus
                    if (speedMenus.isEmpty()) {
                        speedMenus.add(TextSelectType("0.5X", "0.5", false))
                        speedMenus.add(TextSelectType("1.0X", "1.0", true))
                        speedMenus.add(TextSelectType("1.25X", "1.25", false))
                        speedMenus.add(TextSelectType("1.5X", "1.5", false))
                        speedMenus.add(TextSelectType("2.0X", "2.0", false))
                    }
                    CommonUtils.showMenuDialog(this, dialog, CommonUtils.getStr(
                        R.string.speed
                    ) , speedMenus)
                    currentDialog = dialog
                    // The item value is parsed as a float, for example "1.25" gives 1.25f, which
                    // is stored in speed so the next prepare applies it again.
                    dialog.onItemClick = { _, bean->
                        bean as TextSelectType
                        val speedValue = bean.value.toFloat()
                        speed = speedValue
                        mControlView.setSpeed(speedValue)
                        dialog.hideMenu()

                        //数据统计 - 点击
                        val bundle = Bundle()
                        bundle.putString("demand_param", "倍速")
                        bundle.putString("speed", bean.name)
                        TheRouter.get(SensorDataManager::class.java)?.onAutomaticEvent("demand_action_click", bundle)
                    }
                }

                // Seek steps are kept as millisecond strings; the item whose value equals
                // CommonUtils.seekOnceTime is marked, for example 30000 marks "30s", and a value
                // matching no item leaves all unmarked.
                3 -> {
                    val dialog = MenuDialog()
                    val seekTimeMenus = vodViewModel.seekTimeMenus
                    if (seekTimeMenus.isEmpty()) {
                        seekTimeMenus.add(TextSelectType("10s", "10000", false))
                        seekTimeMenus.add(TextSelectType("20s", "20000", false))
                        seekTimeMenus.add(TextSelectType("30s", "30000", false))
                        seekTimeMenus.add(TextSelectType("40s", "40000", false))
                        seekTimeMenus.add(TextSelectType("50s", "50000", false))
                        seekTimeMenus.add(TextSelectType("1min", "60000", false))
                        seekTimeMenus.add(TextSelectType("2min", "120000", false))
                        for (item in seekTimeMenus) {
                            if (item.value.toInt() == CommonUtils.seekOnceTime) {
                                item.isSelected = true
                            }
                        }
                    }
                    CommonUtils.showMenuDialog(this, dialog, CommonUtils.getStr(
                        R.string.setting
                    ) , seekTimeMenus)
                    currentDialog = dialog
                    // The chosen step is stored both in memory and in preferences under
                    // KEY_VOD_SEEK_ONCE_TIME, so it is kept for later sessions.
                    dialog.onItemClick = { _, bean->
                        bean as TextSelectType
                        val value = bean.value.toInt()
                        CommonUtils.seekOnceTime = value
                        SharedPrefsUtils.putInt("KEY_VOD_SEEK_ONCE_TIME", CommonUtils.seekOnceTime)
                        dialog.hideMenu()

                        //数据统计 - 点击
                        val bundle = Bundle()
                        bundle.putString("demand_param", "快进快退时间")
                        bundle.putString("settings_times", bean.name)
                        TheRouter.get(SensorDataManager::class.java)?.onAutomaticEvent("demand_action_click", bundle)
                    }
                }

                // The episode item's value is used directly as the URL to play; unlike
                // auto-advance, this path does not call updateVideoSelectStatus.
                1-> {
                    val dialog = MenuDialog()
                    CommonUtils.showMenuDialog(this, dialog, getString(
                        R.string.all
                    ) , vodViewModel.episodes)
                    currentDialog = dialog
                    dialog.onItemClick = { _, bean->
                        bean as TextSelectType
                        player.release()
                        player.setUrl(bean.value)
                        player.start()
                        dialog.hideMenu()

                        //数据统计 - 点击
                        val bundle = Bundle()
                        bundle.putString("demand_param", "选集")
                        bundle.putString("episode", bean.name)
                        TheRouter.get(SensorDataManager::class.java)?.onAutomaticEvent("demand_action_click", bundle)
                    }
                }

                // menu.isSelected is taken as the current bookmark state, so the same button
                // toggles; only adding a bookmark is reported.
                0 -> {
                    if(menu.isSelected) {
                        vodViewModel.removeBookmark(vodFrom)
                        ToastUtils.showResId(R.string.removed_bookmark)
                    } else {
                        vodViewModel.addBookmark(vodFrom)
                        ToastUtils.showResId(R.string.added_bookmark)

                        //数据统计 - 点击
                        val bundle = Bundle()
                        bundle.putString("demand_param", "收藏")
                        bundle.putString("page_link", player.playUrl)
                        TheRouter.get(SensorDataManager::class.java)?.onAutomaticEvent("demand_action_click", bundle)
                    }
                }
            }
        }
    }

    /**
     * Each branch either starts playback or shows a parameter error and finishes; an unmatched
     * code does neither.
     */
    fun loadSource() {
        when(vodFrom) {
            222-> {
                ToastUtils.showResId(R.string.params_error)
                finish()
            }

            //嗅探到的网页视频
            333-> {
                // With several sniffed entries, the last one is played: for three entries, index
                // 2.
                val afterSniffVideoInfo = AppState.afterSniffVideoInfo
                if (afterSniffVideoInfo.isEmpty()) {
                    ToastUtils.showResId(R.string.params_error)
                    finish()
                    return
                }
                sourceName = "网页视频"
                val sniffVideoInfo = afterSniffVideoInfo[afterSniffVideoInfo.size - 1]
                mControlView.setDetailData(sniffVideoInfo.name)
                player.setUrl(sniffVideoInfo.playUrl)
                player.start()
                mControlView.show()
                vodViewModel.initSettingMenus(false, false)
                // The bookmark check is keyed by the play URL here, while the detail path checks
                // by the detail id.
                vodViewModel.queryIsBookmark(sniffVideoInfo.playUrl)
            }

            444->{
                startXsjVideo()
            }

            //书签
            555->{
                val bookmark = AppState.currentBookmark
                if (bookmark == null) {
                    ToastUtils.showResId(R.string.params_error)
                    finish()
                    return
                }
                // Bookmarks without an id play their stored URL; bookmarks with an id go through
                // startXsjVideo, which overwrites sourceName.
                if (bookmark.xsjId.isNullOrEmpty()) {
                    sourceName = "书签"
                    mControlView.setDetailData(bookmark)
                    player.setUrl(AppState.currentBookmark!!.url)
                    player.start()
                    mControlView.show()
                    vodViewModel.initSettingMenus(false, true)
                    // Marked as bookmarked directly because the source is a bookmark, so no lookup
                    // is made.
                    vodViewModel.isBookmarked.value = true
                } else {
                    videoId = bookmark.xsjId?:""
                    startXsjVideo()
                }
            }
        }
    }

    /**
     * Needs a non-empty videoId; otherwise it shows a parameter error and finishes before any load
     * starts.
     */
    fun startXsjVideo() {
        if (videoId.isNullOrEmpty()) {
            ToastUtils.showResId(R.string.params_error)
            finish()
            return
        }
        sourceName = "星视界"
        // Observed once per activity: a later intent only loads, so the cached detail of the
        // previous video is not replayed and each result starts playback once.
        if (!vodViewModel.videoDetailData.hasObservers()) vodViewModel.videoDetailData.observe(this) { xsjVideoDetail->
            mControlView.setDetailData(xsjVideoDetail)
            // Playback always starts from the first episode; if its URL is null or empty, the
            // error state is shown and videoDetail keeps its old value.
            val url = xsjVideoDetail.videos!![0].purl
            if (!url.isNullOrEmpty()) {
                videoDetail = xsjVideoDetail
                player.setUrl(url)
                player.start()
                mControlView.show()
                val xsjId = xsjVideoDetail.id
                if (!xsjId.isNullOrEmpty()) {
                    vodViewModel.queryXsjIsBookmark(xsjId)
                }
            } else {
                stateView?.let { it.showState(it.errorState) }
            }
        }
        // The result reaches the observer above, which starts playback.
        vodViewModel.loadVideoDetail(videoId!!)
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While the recommendation or setting panel is visible, keys take default handling so
        // focus can move inside the panel.
        if(ViewUtils.isVisible(mControlView.recommendLayout) || ViewUtils.isVisible(mControlView.settingLayout)) {
            return super.dispatchKeyEvent(event)
        }

        val visible = currentDialog?.isVisible ?: false
        if(visible) {
            return super.dispatchKeyEvent(event)
        }

        // Only key-down events are acted on; key-up events fall through to default handling.
        when(event.action) {
            KeyEvent.ACTION_DOWN-> {
                when(event.keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                        val visible = currentDialog?.isVisible ?: false
                        if (visible) {
                            currentDialog?.hideMenu()
                            return true
                        } else {
                            // Back hides a visible overlay first; a second back, with the overlay
                            // hidden, finishes the activity.
                            if(mControlView.isShowing) {
                                mControlView.hide()
                            } else {
                                finish()
                            }
                            return true
                        }
                    }

                    else -> {
                        // The first key press while the overlay is hidden only shows it and is
                        // consumed; while it is showing, the fade-out restarts and the key is
                        // still passed on.
                        if (!mControlView.isShowing) {
                            mControlView.show()
                            return true
                        } else {
                            mControlView.startFadeOut()
                        }
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Clears the hand-off data so a later launch does not pick up this session's sniffed videos or
     * bookmark.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppState.afterSniffVideoInfo.clear()
        AppState.currentBookmark = null
    }

    /**
     * A missing vod_from extra falls back to 222, so loadSource finishes the activity; a missing
     * id becomes null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            videoId = it.getStringExtra("id")
            vodFrom = it.getIntExtra("vod_from", 222)
        }
        // The current stream is released before loadSource starts the new one.
        player.release()
        loadSource()
        loadRecommendData()
    }
}
