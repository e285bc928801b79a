/*
 * Channel overlay for live playback: it shows the current channel's name and logo, switches
 * channels on D-pad up and down through the shared LivePlayerViewModel, and toggles a bookmark for
 * the channel in the IPTV database. The controller attaches a ControlWrapper and calls
 * onVisibilityChanged. Each time the view is shown it reads the wrapper's videoData, loads the
 * logo and queries the bookmark table to set the button icon. Bookmark clicks and channel keys are
 * each throttled by a flag that postDelayed resets one second later. The view is its own
 * LifecycleOwner, so work in lifecycleScope is cancelled when it leaves the window.
 */
package com.tools.good.tv.browser.player.live

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jx.global.tools.kext.lazyNone
import com.jx.global.tools.kext.setVisible
import com.jx.global.ui.scale.ScaleLinearLayout
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tv.browser.joyen.R
import controller.ControlComponent
import controller.ControlWrapper
import storage.IptvDatabaseProvider
import databinding.LayoutLiveControlInfoBinding
import icon.IconUtils
import analytics.AnalyticsService
import app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 播放器控制视图
 */
class LivePlayInfoView @JvmOverloads constructor(
    activity: LivePlayerActivity
) : ScaleLinearLayout(activity, null, 0), ControlComponent, LifecycleOwner {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * LinearLayout; the first access happens in init.
     */
    private val binding by lazyNone {
        LayoutLiveControlInfoBinding.inflate(
            LayoutInflater.from(activity), this, true
        )
    }
    private var controlWrapper: ControlWrapper? = null // 控制器包装类
    private var channelEntity: IptvChannelEntity? = null // 直播频道实体
    private var isBookmarked = false // 是否已收藏
    private val mainColor = context.getColor(R.color.main_color)
    private val whiteColor = context.getColor(R.color.white)

    /**
     * Scoped to the hosting activity, so this is the same instance the activity gets from its own
     * ViewModelProvider; the cast throws if the context is not a FragmentActivity.
     */
    private val acViewModel: LivePlayerViewModel by lazyNone {
        ViewModelProvider(context as FragmentActivity)[LivePlayerViewModel::class.java]
    }

    /**
     * Only two states are ever set: CREATED in init and DESTROYED in onDetachedFromWindow.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    // 设置默认值
    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL

        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // 监听焦点变化
        binding.ivChannel.setOnFocusChangeListener { _, hasFocus -> updateFocusColors(this, hasFocus) }
        // 监听按键
        binding.ivChannel.setOnKeyListener(::onKeyDown)
        binding.btnBookmark.setOnClickListener { onBookmarkClick() }

    }

    /**
     * 点击收藏
     */
    private fun onBookmarkClick() {
        // 隐藏控制UI
        controlWrapper?.hide()
        // While the one-second lockout runs, clicks only hide the controls.
        if (canToggleBookmark) {
            canToggleBookmark = false
            // 切换收藏状态
            isBookmarked = !isBookmarked
            // Captured before the coroutine starts, so a later toggle cannot change which action
            // this coroutine performs.
            val add = isBookmarked
            // If the channel id is null, the removal branch returns early and no toast is shown.
            val iptvChannelId = channelEntity?.id

            // Runs in the ViewModel's scope on a background dispatcher, so the database write is
            // not cancelled when this view is detached.
            acViewModel.viewModelScope.launch(Dispatchers.Default) {
                if (add) {
                    val dao = IptvDatabaseProvider.bookmarkDao
                    // The insert uses AppState.selectedChannel, not channelEntity. If that is null
                    // nothing is stored, but the "added" toast still shows.
                    AppState.selectedChannel?.let { channel ->
                        dao.upsert(
                            BookmarkEntity(
                                iptvChannelId = channel.id,
                                title = channel.channelName,
                                time = System.currentTimeMillis(),
                                url = channel.channelUri,
                                icon = channel.channelLogo,
                                type = 2,
                            ).apply { iptvEntity = channel }
                        )
                    }
                } else {
                    IptvDatabaseProvider.bookmarkDao.deleteByChannelId(iptvChannelId ?: return@launch)
                }
                // 显示Toast消息
                withContext(Dispatchers.Main) {
                    ToastUtils.showResId(if (add) R.string.added_bookmark else R.string.removed_bookmark)
                }
            }

            // Analytics is sent only when a bookmark is added, not when one is removed.
            if (isBookmarked) {
                // 发送统计
                val bundle = Bundle().apply {
                    putString("channel_name", channelEntity?.channelName)
                    putString("channel_link", channelEntity?.channelUri)
                }
                // The safe call skips logging when no AnalyticsService is registered with the
                // router.
                TheRouter.get(AnalyticsService::class.java)?.logEvent("channel_action_click", bundle)
            }
            // 更新按钮状态
            updateBookmarkButton(isBookmarked)
            // 防抖
            binding.btnBookmark.postDelayed({ canToggleBookmark = true }, 1000)
        }
    }

    /**
     * 按键事件处理，切换直播频道
     */
    private fun onKeyDown(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Repeated events from a held key fall through to return true, so they are consumed
        // without switching.
        if (event.repeatCount <= 0) {
            if (event.action != KeyEvent.ACTION_DOWN) return false
            // Any ACTION_DOWN starts the one-second lockout here, including keys that the when
            // below then returns false for.
            if (canHandleKey) {
                //开始切换后立马设为不能响应切换
                canHandleKey = false
                binding.ivChannel.postDelayed({ canHandleKey = true }, 1000)
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP ->
                        acViewModel.switchChannel.value = true
                    KeyEvent.KEYCODE_DPAD_DOWN ->
                        acViewModel.switchChannel.value = false
                    else -> return false
                }
            }
        }
        // Reached for repeats and during the lockout, so those events are swallowed rather than
        // passed on.
        return true
    }

    /**
     * Both flags are set back to true by postDelayed callbacks, which run on the main thread.
     */
    var canToggleBookmark = true // 防止重复触发事件
    var canHandleKey = true

    override fun onProgressChanged(duration: Int, position: Int) {
    }

    /**
     * 绑定
     */
    override fun attachControlWrapper(controlWrapper: ControlWrapper) {
        // Kept so that onBookmarkClick can hide the controls and onVisibilityChanged can read the
        // current videoData.
        this.controlWrapper = controlWrapper
    }

    /**
     * 是否将要显示或隐藏
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        // Channel info is refreshed on each show. If controlWrapper.videoData is not an
        // IptvChannelEntity, the previous channel's info stays.
        if (isVisible) {
            // 显示视图，并且可获取焦点
            setVisible()
            (controlWrapper?.videoData as? IptvChannelEntity)?.let { entity ->
                // 设置直播节目信息
                channelEntity = entity
                // 设置节目
                binding.tvChannelName.text = entity.channelName

                // 加载logo
                val logo = entity.channelLogo
                // A null or empty logo falls back to the bundled default drawable instead of
                // calling Glide.
                if (logo.isNullOrEmpty()) {
                    binding.ivChannel.setImageResource(R.drawable.ic_default_logo)
                } else {
                    // Only exceptions thrown synchronously while the request is set up are caught;
                    // when they occur, the previous image stays.
                    try {
                        Glide.with(context)
                            .load(logo)
                            .apply(RequestOptions().skipMemoryCache(false))
                            .into(binding.ivChannel)
                    } catch (e: Exception) {
                    }
                }

                // 设置收藏按钮状态
                lifecycleScope.launch(Dispatchers.Default)  {
                    // The query runs off the main thread, and the result is applied on Main so the
                    // icon update happens on the UI thread.
                    val bookmarkEntity = IptvDatabaseProvider.bookmarkDao
                        .getByChannelId(entity.id)
                    withContext(Dispatchers.Main) {
                        isBookmarked = bookmarkEntity != null
                        updateBookmarkButton(isBookmarked)
                    }
                }
            }
            // Focusing the channel icon sends D-pad events to onKeyDown and triggers the focus
            // tint.
            binding.ivChannel.requestFocus()
        } else {
            // 隐藏视图，并且不可获取焦点
            setVisible(false)
        }
    }

    override fun onPlayStateChanged(playState: Int) {
    }

    override fun onReset() {
    }

    override fun onHidden() {
    }

    override fun onRelease() {
    }

    override fun getView(): LivePlayInfoView = this

    /**
     * Public, so code outside the view can also set the icon; it does not change isBookmarked.
     */
    fun updateBookmarkButton(isBookmarked: Boolean) {
        binding.btnBookmark.icon = IconUtils.resolve(if (isBookmarked) R.drawable.ic_vod_bookmark_selected else R.drawable.ic_vod_bookmark)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving to DESTROYED cancels lifecycleScope, which stops a bookmark query still pending
        // from onVisibilityChanged.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    companion object {
        const val defaultValue = 0

        /** The bookmark click of [view], for listeners outside the view. */
        @JvmStatic
        fun onBookmarkClick(view: LivePlayInfoView) = view.onBookmarkClick()
        // #region 焦点改变时的事件处理

        /**
         * 根据焦点状态更新颜色
         */
        private fun updateFocusColors(view: LivePlayInfoView, hasFocus: Boolean) {
            // Both arrow icons are tinted with the main color while the channel icon has focus and
            // reset to white when it loses focus.
            if (hasFocus) {
                view.binding.ivDown.setColorFilter(view.mainColor)
                view.binding.ivUp.setColorFilter(view.mainColor)
            } else {
                val color = view.whiteColor
                view.binding.ivDown.setColorFilter(color)
                view.binding.ivUp.setColorFilter(color)
            }
        }

        // #endregion
    }
}
