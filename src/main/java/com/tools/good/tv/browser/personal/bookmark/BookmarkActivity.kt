/*
 * Runs the bookmark screen, where a left menu's three items match three fragment pages in a
 * ViewPager2. initParams posts the menu items to the view model, and the observer set in
 * initViewObservable passes them to the menu with the bookmark title. Focusing a menu item
 * switches pages. Overstepping the menu moves focus into the current page, and overstep events
 * from the view model can move focus back to the menu.
 */
package com.tools.good.tv.browser.personal.bookmark

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.App
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.viewBindingActivity
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextType
import com.tools.good.tv.browser.core.view.LeftMenuView
import com.tools.good.tv.browser.personal.bookmark.iptv.BookmarkIptvFragment
import com.tools.good.tv.browser.personal.bookmark.movie.BookmarkMovieFragment
import com.tools.good.tv.browser.personal.bookmark.website.BookmarkWebsiteFragment
import com.tools.good.tv.browser.personal.databinding.ActivityBookmarkBinding
import com.tv.browser.joyen.R
import util.ResUtils

class BookmarkActivity : BaseActivity(R.layout.activity_bookmark) {

    /**
     * Activity-scoped, so it is the same instance the tabs get through activityViewModels in
     * BaseBookmarkFragment.
     */
    val viewModel: BookmarkViewModel by viewModels()
    private val mBinding: ActivityBookmarkBinding by viewBindingActivity(ActivityBookmarkBinding::bind)

    /// 当前Fragment
    // Fields, as BookmarkPageChangeListener (Java) reads and writes them.
    @JvmField
    var currentFragment: BaseBookmarkFragment? = null
    @JvmField
    val fragments = ArrayList<BaseBookmarkFragment>()
    private val pagerAdapter = BookmarkPagerAdapter(this)

    override fun initParams() {

        val types: Array<BaseMenuItemType> = arrayOf(
            ImgTextType(ResUtils.getString(R.string.website),R.drawable.ic_website),
            ImgTextType(ResUtils.getString(R.string.movies),R.drawable.ic_movie),
            ImgTextType(ResUtils.getString(R.string.iptv),R.drawable.ic_iptv))

        val items = ArrayList(types.toList())
        viewModel.menuItemsEvent.value = items
    }

    override fun initView() {

        // The order must match the menu items built in initParams, because a menu position is used
        // directly as the page index.
        fragments.add(BookmarkWebsiteFragment())
        fragments.add(BookmarkMovieFragment())
        fragments.add(BookmarkIptvFragment())

        // Attached only after the list is filled, since the adapter reads fragments for both its
        // count and its pages.
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.registerOnPageChangeCallback(BookmarkPageChangeListener(this))

        mBinding.leftMenuView.setOnItemFocusListener(object :LeftMenuView.OnItemFocusListener{
            override fun onItemSelected(position: Int) {
                mBinding.viewPager.setCurrentItem(position,false)
            }

            override fun onOverstep() {
                currentFragment?.requestContentFocus()
            }
        })
    }

    override fun initViewObservable() {
        viewModel.overstepDirectionEvent.observe(this) {
            // Direction 0 returns focus to the menu only when the layout is right-to-left, and 2
            // only when it is not; 1 and 3 are ignored.
            when(it){
                0->{if(App.isRtl) mBinding.leftMenuView.requestFocus()}
                1,3->{}
                2->{if(!App.isRtl) mBinding.leftMenuView.requestFocus()}
            }
        }
        viewModel.menuItemsEvent.observe(this) {
            mBinding.leftMenuView.setTitleAndItems(getString(R.string.bookmark),it)
        }
    }

    override fun onBackPressed() {
        // A null current fragment also swallows back, so the activity handles back only when a
        // fragment is set and its handlesBackPress returns false.
        if(currentFragment==null||currentFragment!!.handlesBackPress()) return
        super.onBackPressed()
    }

    /// 书签适配器
    inner class BookmarkPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
