/*
 * Hosts the xsj home screen: a row of three tabs above a ViewPager2 whose pages are the movies,
 * live TV and search fragments. Focusing a tab switches the pager to that page without animation,
 * and shows the background image only for live TV. The view model is scoped to this activity and
 * shared with the fragments; its events can refocus the tab row or show and hide it. Key events go
 * to currentFragment first and reach the default handling only when that fragment does not consume
 * them.
 */
package com.tools.good.tv.browser.xsj

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import util.ViewUtils
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.therouter.TheRouter
import com.tools.good.tv.browser.personal.bookmark.iptv.BookmarkIptvBorderListener
import com.tools.good.tv.browser.xsj.bean.XsjHomeTabBean
import com.tools.good.tv.browser.xsj.databinding.ActivityXsjHomeBinding
import com.tools.good.tv.browser.xsj.live.XsjLiveFragment
import com.tools.good.tv.browser.xsj.movies.XsjMoviesFragment
import com.tools.good.tv.browser.xsj.search.XsjSearchFragment
import services.IptvProvider
import app.util.ScreenAdapter
import app.util.SharedPrefsUtils
import com.tv.browser.joyen.R

class XsjHomeActivity : BaseActivity(R.layout.activity_xsj_home) {
    val mBinding by ViewBindingProperty.viewBindingActivity(ActivityXsjHomeBinding::bind)
    var currentFragment: BaseXsjFragment? = null

    private val viewModel: XsjHomeViewModel by viewModels()
    private lateinit var mMenuList: ArrayList<XsjHomeTabBean>
    private var tabAdapter: ArrayObjectAdapter? = null

    /**
     * The order here must match the indices in mMenuList, because a tab's index is used directly
     * as the pager position.
     */
    val fragments = ArrayList<BaseXsjFragment>()
    private val pagerAdapter = PagerFragmentAdapter(this)

    inner class PagerFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            // Returns the instance stored in fragments rather than a new one, so the pager shows
            // the same objects that currentFragment refers to.
            return fragments[position]
        }
    }

    override fun initView() {
        mMenuList = arrayListOf(
            XsjHomeTabBean(0, getString(R.string.movies), R.drawable.ic_xsj_movies),
            XsjHomeTabBean(1, getString(R.string.live_tv), R.drawable.ic_iptv),
            XsjHomeTabBean(2, getString(R.string.search), R.drawable.ic_search)
        )
        fragments.add(XsjMoviesFragment())
        fragments.add(XsjLiveFragment())
        fragments.add(XsjSearchFragment())
        mBinding.viewPager.adapter = pagerAdapter
        // Page 0 is shown first, so its fragment starts as the current and active one.
        currentFragment = fragments[0]
        currentFragment?.active = true

        mBinding.viewPager.registerOnPageChangeCallback(
            XsjHomePageChangeCallback(this)
        )

        val horizontalSpace = ScreenAdapter.getInstance().scaleWidth(12)
        mBinding.tabGrid.horizontalSpacing = horizontalSpace
        val tabPresenter = XsjHomeTabPresenter()
        tabPresenter.onItemFocusChange = { _, item, hasFocus ->
            if (hasFocus) {
                val tabBean = item as XsjHomeTabBean
                // The background is visible only for index 1, so focusing the search tab (index 2)
                // hides it again.
                ViewUtils.setVisible(mBinding.ivBg, tabBean.index == 1, false)
                // Passing false jumps straight to the page instead of smooth-scrolling through the
                // pages in between.
                mBinding.viewPager.setCurrentItem(tabBean.index, false)
            }
        }

        tabAdapter = ArrayObjectAdapter(tabPresenter)
        mBinding.tabGrid.adapter = ItemBridgeAdapter(tabAdapter)
        tabAdapter?.setItems(mMenuList, null)
        mBinding.tabGrid.setOverstepBorderListener(BookmarkIptvBorderListener(this, 2))
        // Import the xsj live channels if they are not imported yet
        val iptvService = TheRouter.get(IptvProvider::class.java)
        if (iptvService != null && !iptvService.isXsjImported()) iptvService.importXsjLive()
        SharedPrefsUtils.putBoolean("histar_is_looked", true)
    }

    override fun getRootView(): View {
        return mBinding.homeRootView
    }

    override fun initViewObservable() {
        viewModel.run {
            tabFocusEvent.observe(
                this@XsjHomeActivity
            ) {
                ViewUtils.setVisible(mBinding.tabGrid, true, true)
                // Shows the tab row before requesting focus, because a hidden view cannot take
                // focus.
                mBinding.tabGrid.requestFocus()
            }
            tabsVisible.observe(
                this@XsjHomeActivity,
            ) { visible ->
                ViewUtils.setVisible(mBinding.tabGrid, visible, true)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Comparing with true turns a null fragment or a false result into false, so the event
        // then falls through to super.
        return currentFragment?.onKeyDown(event.keyCode, event) == true || super.dispatchKeyEvent(event)
    }
}
