/*
 * Builds the TV home screen: a horizontal tab strip above a ViewPager2 that holds one prebuilt
 * fragment per tab from AppState, starting on the second tab when there is more than one.
 * Selecting a tab moves the pager and logs an analytics event. The view model's LiveData drive
 * top-bar visibility, focus recovery on the tab strip and an upgrade dialog. dispatchKeyEvent
 * routes keys in a fixed order: an open menu dialog first, then BACK and DOWN focus moves and
 * left/right throttling, then the current fragment, then the base class. Destroying the activity
 * finishes every stacked activity and ends the process.
 */
package com.tools.good.tv.browser.home

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import analytics.EventTracker
import util.ViewUtils
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.viewBindingActivity
import com.jx.global.ui.recyclerview.TvLinearLayoutManager
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.HomeTabBean
import com.tools.good.tv.browser.home.content.HomeContentFragment
import com.tools.good.tv.browser.home.databinding.ActivityHomeBinding
import com.tools.good.tv.browser.home.search.HomeSearchFragment
import com.tools.good.tv.browser.home.xsj.HomeXsjFragment
import com.tv.browser.joyen.R
import common.CommonUtils
import menu.MenuDialog
import stack.ActivityStack
import upgrade.UpgradeDialog

/**
 * 首页
 *
 */
class HomeActivity : BaseActivity(R.layout.activity_home) {

    /**
     * Set by showMenuDialog and read by MenuItemClickHandler to redraw rows; while it is visible,
     * dispatchKeyEvent hands keys to it first, and onDestroy dismisses it.
     */
    var popupDialog: MenuDialog? = null
    @JvmField var currentFragment: BaseHomeFragment? = null
    /**
     * Tab view whose selected mark is cleared when loadingState fires and set again when
     * errorState fires.
     */
    @JvmField var lastFocusedView: View? = null

    override fun initData() {
        mViewModel.checkUpgrade()
    }

    override fun initView() {

        // 标签选中事件
        topTabAdapter.selectionListener = { _, item, selected ->
            if (selected) {
                // The cast assumes the tab adapter holds only HomeTabBean items; any other item
                // throws ClassCastException.
                val bean = (item as HomeTabBean)
                // On BACK from the tab strip, this id is compared with defaultTabId to decide
                // between leaving and refocusing the default tab.
                selectedTabId = bean.id  // 更新选中ID
                // 切换到对应页面
                mBinding.viewPager.setCurrentItem(bean.index, false)

                // The analytics payload is type TAB plus the tab's display name.
                val bundle = Bundle().apply {
                    putString("home_Type", "TAB")
                    putString("tab_name", bean.name)
                }
                // When TheRouter.get returns null, the ?. skips logging and selection still works.
                TheRouter.get(EventTracker::class.java)?.logEvent("home_click", bundle)
            }
        }


        mBinding.tabGrid.apply {
            // Centring flags keep the focused tab in the middle of the strip and aligned to whole
            // items.
            layoutManager = TvLinearLayoutManager().apply {
                centerHelper.centerEnabled = true
                centerHelper.alignToItem = true
                orientation = LinearLayoutManager.HORIZONTAL
            }

            adapter = topTabAdapter
            // 边界焦点监听
            setBorderListener(HomeFocusCallback(this@HomeActivity))
        }

        // Opens the IPTV playlists.
        mBinding.btnIptv.setOnClickListener {
            TheRouter.build("personal/iptv").navigation(this)
        }

        // The settings button goes to HomeClickListener with argument 0.
        mBinding.btnSetting.setOnClickListener(HomeClickListener(this, 0))

        // 初始化Tab
        val tabs = AppState.getHomeTabs()
        if (tabs.isNotEmpty()) {
            // Start tab id, matched to initialIndex below; with tabs [S, A, B] it is A's id, and
            // with one tab it is S's id.
            defaultTabId = if (tabs.size > 1) {
                tabs[1].id
            } else {
                tabs[0].id
            }
            // 设置并立即刷新适配器
            topTabAdapter.tabs = tabs
            if (tabs.isNotEmpty()) {
                topTabAdapter.refresh()
            }
        }
        // 初始化Fragments
        if (tabs.isNotEmpty()) {
            // One fragment per tab in the same order, so pager position equals tab index; index 0
            // is always the search page, so with one tab only the search page exists.
            tabs.forEachIndexed { index, tab ->
                fragments.add(
                    when (index) {
                        0 -> HomeSearchFragment()
                        // The last tab becomes HomeXsjFragment only when its id is "Histar";
                        // otherwise it gets the same tabId/tabName arguments as middle tabs.
                        tabs.size - 1 -> {
                            when (tab.id) {
                                "Histar" -> HomeXsjFragment()

                                else -> HomeContentFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("tabId", tab.id)
                                        putString("tabName", tab.name)
                                    }
                                }
                            }
                        }

                        else -> HomeContentFragment().apply {
                            arguments =
                                Bundle().apply {
                                    putString("tabId", tab.id)
                                    putString("tabName", tab.name)
                                }
                        }
                    }
                )
            }

            // 初始化首页内容，有多个标签时默认选中第二个
            val initialIndex = if (tabs.size > 1) {
                1
            } else {
                0
            }
            lastFocusedView =
                mBinding.tabGrid.layoutManager?.findViewByPosition(initialIndex)
            // Only the starting fragment gets focusOnFirstLoad.
            currentFragment = fragments[initialIndex].apply {
                focusOnFirstLoad = true
            }
            // The adapter is attached after the list is filled, because getItemCount reads
            // fragments.size.
            mBinding.viewPager.setAdapter(pagerAdapter)
            mBinding.viewPager.setCurrentItem(initialIndex, false)
            // Marks which tab the strip selects when it gains focus, keeping the strip in step
            // with the pager.
            mBinding.tabGrid.setNextSelectedPosition(initialIndex)
            // 页面切换监听
            mBinding.viewPager.registerOnPageChangeCallback(
                HomePageChangeListener(this)
            )
        }
    }

    override fun initViewObservable() {
        // contentState alone decides whether the top bar shows.
        mViewModel.contentState.observe(this) {
            ViewUtils.setVisible(mBinding.flTopBar, it, true)
        }
        // The emitted value is ignored; each emission, unless the strip already has focus, shows
        // the bar, clears the old selected mark and pulls focus to the strip.
        mViewModel.loadingState.observe(this) {
            if (!(mBinding.tabGrid.hasFocus())) {
                ViewUtils.setVisible(mBinding.flTopBar, true, true)
                lastFocusedView?.setSelected(false)
                mBinding.tabGrid.requestFocus()
            }
        }
        mViewModel.upgradeEvent.observe(this) {
            if (it != null) {
                val upgradeTitle = it.name
                // Upgrade beans with a null or empty name show no dialog.
                if (upgradeTitle == null || upgradeTitle.isEmpty()) {
                    return@observe
                }
                val dialog = UpgradeDialog()
                dialog.upgradeBean = it
                dialog.callback = UpgradeDialogCallback(this@HomeActivity)
                dialog.show(
                    this@HomeActivity.supportFragmentManager,
                    "PlayerTipsDialog"
                )
            }
        }
        mViewModel.errorState.observe(this) {
            // Keeps the focused tab visibly marked while another view reports an error.
            lastFocusedView = mBinding.tabGrid.focusedChild
            lastFocusedView?.setSelected(true)
        }
    }

    private val mBinding: ActivityHomeBinding by viewBindingActivity(ActivityHomeBinding::bind)

    private val mViewModel: HomeViewModel by viewModels()

    /**
     * Shared by initView and TabPagerAdapter; position i is always tab i.
     */
    @JvmField val fragments = ArrayList<BaseHomeFragment>()
    private val pagerAdapter = TabPagerAdapter(this)
    private val topTabAdapter = HomeTabAdapter()
    /**
     * Time of the last accepted left/right press on the strip, updated only when a press passes.
     */
    private var lastKeyTime = 0L
    /**
     * Example: presses at 1000 and 1200 ms, so the second is consumed; a press at 1350 passes,
     * since 350 is at least 300.
     */
    private val keyRepeatInterval = 300L
    private var defaultTabId = "null"
    private var selectedTabId = ""

    override fun getRootView(): View {
        return mBinding.root
    }

    // 销毁时关闭所有页面并结束进程
    override fun onDestroy() {
        // The base class runs first, then the dialog is dismissed, then non-null stacked
        // activities are finished and the stack cleared; any exception ends with exit status -1.
        super.onDestroy()
        popupDialog?.dismiss()
        try {
            val count = ActivityStack.activities.size
            for (i in 0 until count) {
                if (ActivityStack.activities[i] != null) {
                    (ActivityStack.activities[i] as Activity).finish()
                }
            }
            ActivityStack.activities.clear()
            System.exit(0)
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
            System.exit(-1)
        }
    }

    /**
     * Returns the prebuilt instances from fragments rather than creating new ones.
     */
    inner class TabPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Scrolls back to the start and focuses the default tab index, taken from the adapter's item
     * count: 3 tabs give index 1, and 1 tab gives 0.
     */
    fun focusTabGrid() {
        getBinding().tabGrid.scrollToPosition(0)
        val initialIndex = if (topTabAdapter.itemCount > 1) {
            1
        } else {
            0
        }
        mBinding.tabGrid.setNextSelectedPosition(initialIndex)
        mBinding.tabGrid.requestFocus()
        // findViewByPosition returns null for an unlaid child, and then only the strip-level focus
        // request applies.
        mBinding.tabGrid.layoutManager?.findViewByPosition(initialIndex)?.requestFocus()
    }

    fun getBinding() = mBinding

    /**
     * Shows the settings menu over the screen: the view model's items, a click goes to
     * MenuItemClickHandler. Kept in popupDialog, which takes BACK while it shows.
     */
    fun showMenuDialog() {
        val dialog = MenuDialog().apply { onItemClick = MenuItemClickHandler(this@HomeActivity) }
        popupDialog = dialog
        CommonUtils.showMenuDialog(this, dialog, "", mViewModel.menuItems)
    }

    override fun getViewModel(): HomeViewModel {
        return mViewModel
    }

    /**
     * Used by BACK to return to the tab strip and by DOWN to enter content.
     */
    fun isTopBarFocused(): Boolean {
        return mBinding.btnSetting.isFocused || mBinding.btnIptv.isFocused
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (popupDialog?.isVisible == true) {//让弹出菜单强行优先处理按键
            // Only BACK key-down is taken here; dismissing and refocusing settings stops the key
            // reaching the fragment.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // 强制关闭菜单
                popupDialog?.dismiss()
                mBinding.btnSetting.requestFocus() // 将焦点返回设置按钮
                return true
            }
            // 其他按键交给基类处理
            return super.dispatchKeyEvent(event)
        }
        // 非按下动作先交给当前Fragment处理，再交给基类
        if (event.action != KeyEvent.ACTION_DOWN) {
            // Key-up and other actions skip focus and throttle rules but still reach the fragment.
            return currentFragment?.onKeyDown(event.keyCode, event) == true || super.dispatchKeyEvent(event)
        }

        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> { //监听返回键
                // BACK goes from the top bar to the tabs; from the tabs it finishes on the default
                // tab or else refocuses it; from content it calls onBackToTab and focuses the
                // tabs.
                if (isTopBarFocused()) {
                    focusTabGrid()
                    return true
                } else if (getBinding().tabGrid.hasFocus()) {
                    // 当前选中的是默认标签时才退出应用
                    if (selectedTabId == defaultTabId) {
                        finish()
                        return true
                    } else {
                        // 跳转到默认标签
                        focusTabGrid()
                        return true
                    }
                } else {
                    // 从内容区返回顶部标签栏
                    currentFragment?.onBackToTab()
                    getBinding().tabGrid.requestFocus()
                    return true
                }
            }

            // DOWN is consumed only from the top bar, otherwise it falls through to the fragment.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when {
                    isTopBarFocused() -> {
                        currentFragment?.requestContentFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when {
                    // 防抖动处理
                    getBinding().tabGrid.hasFocus() -> {
                        // Throttled presses are consumed before the fragment sees them.
                        if (System.currentTimeMillis() - lastKeyTime < keyRepeatInterval) {
                            return true
                        }
                        lastKeyTime = System.currentTimeMillis()
                    }
                }
            }
        }
        // 优先交给当前Fragment处理
        return currentFragment?.onKeyDown(event.keyCode, event) == true || super.dispatchKeyEvent(event)
    }
}
