/*
 * Plays live IPTV channels full screen and switches between them in response to remote keys, the
 * channel list fragment and player state changes. The shared AppState holds the group list and the
 * selected channel. Each switch path first updates AppState.selectedChannel (and selectedGroup
 * when crossing groups) and then calls playCurrentChannel, which releases the player and starts
 * the new URL. selectCurrentGroup has to run before any next/previous navigation, because that
 * navigation searches within selectedGroup. onDestroy clears the shared group list and selection.
 */
package com.tools.good.tv.browser.player.live

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import base.BasePlayerActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.jx.global.tools.kext.lazyNone
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.CoreSdk
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.player.dialog.LivePlayerTipsDialog
import com.tools.good.tv.browser.player.live.channel.LiveChannelGroupFragment
import com.tv.browser.joyen.R
import databinding.LivePlayerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sce.SceManager
import analytics.EventTracker
import app.util.SharedPrefsUtils
import app.util.ToastUtils
import videoplayer.VideoPlayerController
import videoplayer.VideoPlayerController.STATE_ERROR
import videoplayer.VideoPlayerController.STATE_PREPARED
import videoplayer.VideoPlayerController.STATE_PLAYBACK_COMPLETED

class LivePlayerActivity : BasePlayerActivity(R.layout.activity_live_plaer) {

    /**
     * Bound to the root of the layout passed to the BasePlayerActivity constructor.
     */
    private val mBinding by ViewBindingProperty.viewBindingActivity(LivePlayerBinding::bind)

    /**
     *  ViewModel
     */
    private val viewModel by viewModels<LivePlayerViewModel>()

    /**
     * [VideoPlayerController]的视图控制器
     */
    private val mControlView by lazyNone {
        // Attached to the player in initPlayer. Its isShowing state decides how onKeyDown treats
        // keys.
        LivePlayControlView(this)
    }

    /**
     * 选择直播
     */
    private val mChannelFragment by lazyNone {
        // One instance is reused for the whole activity: it is added and removed with fragment
        // commits, and isAdded tells whether the channel list is on screen.
        LiveChannelGroupFragment()
    }

    /**
     * 当前选择的分组
     */
    private var selectedGroup: IptvGroupInfo? = null

    /**
     * Order matters here. The listener is registered before the first play so that the first
     * channel's prepared or error state gets logged. selectCurrentGroup runs before playing so
     * that next/previous can find the current group.
     */
    override fun initPlayer() {
        player = mBinding.player

        // 控制视图
        player.setVideoController(mControlView)

        // 监听播放状态变化
        player.addOnStateChangeListener(playerListener)

        // 默认选中已播放的频道
        selectCurrentGroup()

        // 播放
        playCurrentChannel()

        // 显示频道切换提示弹窗
        if (!SharedPrefsUtils.getBoolean("key_live_player_is_showed")) {
            // Shown only while the preference key is false or absent.
            LivePlayerTipsDialog().show(supportFragmentManager, "LivePlayerTipsDialog")
        }

        // 填充直播分组
        mChannelFragment.groups.addAll(AppState.livePlayGroupList)
    }

    /**
     * 播放器状态回调
     */
    private val playerListener = object : VideoPlayerController.OnStateChangeListener {
        // Error and prepared states log the same "channel_playing" fields and differ only in
        // playback_state. Completion and every other state return before the tracking call.
        override fun onPlayStateChanged(playState: Int) {
            val message = Bundle()
            when (playState) {
                // 播放出错
                STATE_ERROR -> {
                    // Runs in lifecycleScope, so if the activity is destroyed during the 2-second
                    // delay, the automatic jump to the next channel is cancelled.
                    // hideChannelFragment below runs at once, without waiting for the delay.
                    lifecycleScope.launch {
                        ToastUtils.showFormat(getString(R.string.live_playback_error), Toast.LENGTH_SHORT)
                        delay(2000)
                        // 播放下一个直播流
                        if (!playNextChannel()) {
                            // 没有直播流，关闭当前页面
                            finish()
                        }
                    }
                    hideChannelFragment()

                    // 埋点
                    message.putString("playlist_name", AppState.selectedChannel?.playListName)
                    message.putString("playlist_link", AppState.selectedChannel?.m3uUrl)
                    message.putString("channel_group_name", AppState.selectedChannel?.groupName)
                    message.putString("channel_name", AppState.selectedChannel?.channelName)
                    message.putString("channel_link", AppState.selectedChannel?.channelUri)
                    // The error event marks playback_state with "是"; the prepared branch uses "否".
                    message.putString("playback_state", "是")

                }
                // 准备完成
                STATE_PREPARED -> {
                    message.putString("playlist_name", AppState.selectedChannel?.playListName)
                    message.putString("playlist_link", AppState.selectedChannel?.m3uUrl)
                    message.putString("channel_group_name", AppState.selectedChannel?.groupName)
                    message.putString("channel_name", AppState.selectedChannel?.channelName)
                    message.putString("channel_link", AppState.selectedChannel?.channelUri)
                    message.putString("playback_state", "否")
                }
                // 播放完成
                STATE_PLAYBACK_COMPLETED -> {
                    // 播放下一个直播流
                    if (!playNextChannel()) {
                        // 没有直播流，关闭当前页面
                        finish()
                    }
                    // Returning here skips the tracking call, so completion is never logged.
                    return
                }
                else -> return
            }
            // If no EventTracker is registered, get yields null and the safe call skips logging.
            TheRouter
                .get(EventTracker::class.java)
                ?.logEvent("channel_playing", message)
        }
    }

    /**
     * A true value from switchChannel moves to the previous channel, crossing into the previous
     * group's last channel when needed. A false value delegates to playNextChannel.
     */
    override fun initViewObservable() {
        /**
         * 换台回调：true：上台；false：下台
         */
        viewModel.switchChannel.observe(this) { isPrevious ->
            if (isPrevious) {
                // 播放上一个直播流
                if (selectedGroup == null || selectedGroup!!.list.isEmpty()) {
                    // 提示没有上一个直播流
                    showNoMoreChannelsTip(false)
                    return@observe
                }
                // indexOf compares with equals. It gives -1 when the selected channel is not in
                // selectedGroup, for example after the selection changed without
                // selectCurrentGroup being called.
                val index = selectedGroup!!.list.indexOf(AppState.selectedChannel)
                if (index == -1) {
                    // 提示没有上一个直播流
                    showNoMoreChannelsTip(false)
                    return@observe
                }
                if (index != 0) {
                    val channel = selectedGroup!!.list[index - 1]
                    AppState.selectedChannel = channel
                    playCurrentChannel()
                } else {
                    // Example: groups [A, B], with the current channel at index 0 of B. groupIndex
                    // is 1, so A becomes selectedGroup and its last channel plays. When groupIndex
                    // is 0, the tip is shown instead.
                    val groupIndex = AppState.livePlayGroupList.indexOf(selectedGroup)
                    // An empty previous group counts as no previous channel, not as list.get(-1).
                    if (groupIndex != 0 && AppState.livePlayGroupList[groupIndex - 1].list.isNotEmpty()) {
                        selectedGroup = AppState.livePlayGroupList[groupIndex - 1]
                        // This is the list size, which the isNotEmpty check above guarantees is at
                        // least 1. A size of 5 therefore gives get(4), the last channel.
                        val channelIndex = selectedGroup?.list?.size ?: -1
                        if (channelIndex != -1) {
                            val channel = selectedGroup?.list?.get(channelIndex - 1)
                            AppState.selectedChannel = channel
                            playCurrentChannel()
                            return@observe
                        }
                    }
                    // 提示没有上一个直播流
                    showNoMoreChannelsTip(false)
                }
            } else {
                // 播放下一个直播流
                playNextChannel()
            }
        }
        /**
         * 点击频道回调
         */
        viewModel.selectedChannel.observe(this) { channel ->
            selectedGroup?.isSelected = false

            // 当前频道变更
            AppState.selectedChannel = channel
            // The previous group's isSelected was cleared above, and this call marks the group
            // whose name matches the new channel's groupName.
            selectCurrentGroup()

            // 隐藏频道列表
            hideChannelFragment()
            // 播放
            playCurrentChannel()
        }
    }

    /**
     * 默认选中已播放的频道
     */
    private fun selectCurrentGroup() {
        // Groups are matched by groupName and the first match wins. With no match, selectedGroup
        // and selectedGroupIndex keep their old values.
        for (i in 0 until AppState.livePlayGroupList.size) {
            val group = AppState.livePlayGroupList[i]
            if (group.groupName == AppState.selectedChannel?.groupName) {
                group.isSelected = true
                mChannelFragment.selectedGroupIndex = i
                selectedGroup = group
                break
            }
        }
    }

    /**
     * 隐藏频道列表，未显示不执行
     */
    private fun hideChannelFragment() {
        // A fragment that is not added is left alone, so no remove transaction is committed for
        // it.
        if (!mChannelFragment.isAdded) {
            return
        }
        // allowStateLoss lets the removal commit even after the state is saved, for example when
        // it is triggered from a player callback.
        supportFragmentManager.commit(allowStateLoss = true) {
            remove(mChannelFragment)
        }
    }

    /**
     * 播放下一个直播流，成功播放返回true，否则返回false
     */
    private fun playNextChannel(): Boolean {
        if (selectedGroup == null || selectedGroup!!.list.isEmpty()) {
            // 提示没有下一个直播流
            showNoMoreChannelsTip(true)
            return false
        }
        // Example: a group of 3 with the current channel at index 2. index + 1 equals 3, so
        // playback moves to the next group's first channel.
        val index = selectedGroup!!.list.indexOf(AppState.selectedChannel)
        if (index == -1) {
            // 提示没有下一个直播流
            showNoMoreChannelsTip(true)
            return false
        }
        if (index + 1 == selectedGroup!!.list.size) {
            // 当前的最后一个，获取下一个分组
            val last = AppState.livePlayGroupList.size
            // Example: 4 groups with the current group at index 3. nextGroupIndex is 4, which
            // equals last, so the tip is shown.
            val nextGroupIndex = AppState.livePlayGroupList.indexOf(selectedGroup) + 1
            // nextGroupIndex equals the group count only when the current group is the last one.
            // An empty next group counts as no next channel, not as list.get(0) on an empty list.
            if (nextGroupIndex == last || AppState.livePlayGroupList[nextGroupIndex].list.isEmpty()) {
                // 提示没有下一个直播流
                showNoMoreChannelsTip(true)
                return false
            }
            // 下一个分组的第一个
            selectedGroup = AppState.livePlayGroupList[nextGroupIndex]
            // The next group's first channel. It exists because the empty-group case returned
            // above.
            val channel = selectedGroup?.list?.get(0)
            AppState.selectedChannel = channel
        } else {
            // 当前分组的下一个
            val channel = selectedGroup!!.list[index + 1]
            AppState.selectedChannel = channel
        }

        // 播放
        playCurrentChannel()
        return true
    }

    /**
     * 播放当前直播流
     */
    private fun playCurrentChannel() {
        // A null or empty URI shows a toast and ends the activity. playNextChannel still returns
        // true in that case, because it does not check whether playback started.
        if (AppState.selectedChannel?.channelUri.isNullOrEmpty()) {
            ToastUtils.showFormat(getString(R.string.params_error), Toast.LENGTH_SHORT)
            finish()
            return
        }
        // The previous stream is released before the new URL is set, so only one stream plays at a
        // time.
        player.release()

        // 展示直播流信息
        mControlView.setDetailData(AppState.selectedChannel)
        mControlView.show()

        // 播放
        var playUrl = AppState.selectedChannel!!.channelUri!!
        // The URL is rewritten through SceManager only when CoreSdk is initialized and the URL
        // contains "dispatch". Otherwise it is played unchanged.
        if (CoreSdk.initialized && playUrl.contains("dispatch")) {
            Log.v("xxxxx->", "isSceResource")
            playUrl = SceManager.getInstance().getPlayUrl(playUrl)
        }
        player.setUrl(playUrl)
        player.start()
    }

    /**
     * 提示没有更多直播频道了
     */
    private fun showNoMoreChannelsTip(isNext: Boolean) {
        if (isNext) {
            ToastUtils.showFormat(getString(R.string.there_is_no_next_show), Toast.LENGTH_SHORT)
        } else {
            ToastUtils.showFormat(getString(R.string.there_is_no_pre_show), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Clearing the shared list and selection stops a later launch from starting with stale groups.
     * The last group object's isSelected flag is reset even though the list has been emptied.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppState.livePlayGroupList.clear()
        AppState.selectedChannel = null
        selectedGroup?.isSelected = false
    }

    /**
     * Back/Escape closes the channel list first, then hides the controls, then finishes.
     * Enter/Center opens the list only when neither the list nor the controls are visible;
     * otherwise it falls through to the common handling below.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN events are handled here; other actions go to the default handling.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event)
        }
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                if (mChannelFragment.isAdded) {
                    hideChannelFragment()
                    return true
                }
                if (mControlView.isShowing) {
                    mControlView.hide()
                } else {
                    finish()
                }
                return true
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // 显示选台列表
                if (!mControlView.isShowing && !mChannelFragment.isAdded) {
                    if (AppState.livePlayGroupList.isEmpty()) {
                        ToastUtils.showFormat(getString(R.string.channel_is_null), Toast.LENGTH_SHORT)
                    } else {
                        supportFragmentManager.commit(allowStateLoss = true) {
                            add(R.id.fragment_container, mChannelFragment, "ChannelFragment")
                        }
                    }
                    // The key is consumed even when the list is empty and only the toast appears.
                    return true
                }
            }
        }
        // While the list is shown, other keys go to default handling so the fragment can take
        // focus navigation.
        if (mChannelFragment.isAdded) {
            return super.onKeyDown(keyCode, event)
        }
        // The first key press while the controls are hidden only shows them and is consumed.
        if (!mControlView.isShowing) {
            mControlView.show()
            return true
        }
        // When the controls are already visible, the fade-out restarts and the key still goes on
        // to default handling.
        mControlView.startFadeOut()
        return super.onKeyDown(keyCode, event)
    }

}
