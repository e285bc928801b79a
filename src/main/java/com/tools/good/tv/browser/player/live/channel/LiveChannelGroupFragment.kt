/*
 * Builds a two-pane channel picker: a vertical list of group buttons on the left, and a ViewPager2
 * on the right holding one LiveChannelListFragment per group. The caller fills groups, and may set
 * selectedGroupIndex, before initView builds both panes from them. Clicking a group moves the
 * model flag and turns the pager to that group's page without animation. A page change callback
 * keeps currentListFragment in step, and each page's onReady callback is set to give focus back to
 * the group row at selectedGroupIndex.
 */
package com.tools.good.tv.browser.player.live.channel

import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jx.global.tools.base.BaseFragment
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.viewBindingFragment
import com.jx.global.ui.leanback.PresenterMapSelector
import com.tools.good.tv.browser.core.bean.Empty30Type
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.home.search.SearchFocusListener
import com.tools.good.tv.browser.player.databinding.FragmentLiveChannelGroupListBinding
import com.tv.browser.joyen.R

class LiveChannelGroupFragment : BaseFragment(R.layout.fragment_live_channel_group_list) {

    private val mBinding: FragmentLiveChannelGroupListBinding by viewBindingFragment(FragmentLiveChannelGroupListBinding::bind)

    private val groupPresenter = ChannelGroupPresenter()
    private var groupAdapter: ArrayObjectAdapter? = null
    private val listFragments = ArrayList<LiveChannelListFragment>()
    /**
     * Index shared by the group list and the pager; the two agree because each group's row and
     * page are added in the same order.
     */
    var selectedGroupIndex = 0

    /**
     * Read only in initView, so it must be filled before the view is built.
     */
    val groups = ArrayList<IptvGroupInfo>()

    override fun initView() {
        //左边分组列表
        mBinding.groupList.setVerticalSpacing((12 * DimensionDefaults.density).toInt())
        mBinding.groupList.setEnableAutoSelected(false)
        groupAdapter = ArrayObjectAdapter(GroupPresenterMap())
        mBinding.groupList.setAdapter(ItemBridgeAdapter(groupAdapter!!))
        groupPresenter.onItemClick = { _, item ->
            // The clicked group alone keeps the model flag, which each row shows again when rebound.
            groups.forEach { it.isSelected = it === item }
            groupAdapter?.indexOf(item)?.let {
                // The row index serves as the page index, since row n and page n come from the
                // same group.
                selectedGroupIndex = it
                mBinding.viewPager.setCurrentItem(selectedGroupIndex, false)
            }
        }
        mBinding.groupList.setOverstepBorderListener(SearchFocusListener(this, 1))

        // The panel is added again each time it opens; the pages of the last time are dropped, so
        // the pager does not grow to 2x, 3x... pages.
        listFragments.clear()
        for (item in groups) {
            groupAdapter?.add(item)
            LiveChannelListFragment().also {
                //让左侧分组列表重新获取焦点
                it.onReady = {
                    mBinding.groupList.setSelectedPosition(selectedGroupIndex)
                    mBinding.groupList.requestFocus()
                }
                //右边节目列表
                it.channels.addAll(item.list)
                listFragments.add(it)
            }
        }
        // A spacer row after the groups; it has no page, so it must stay last or row and page
        // indices would drift apart.
        groupAdapter?.add(Empty30Type())

        // Keeps the pager from saving and restoring its state, because initView rebuilds its pages
        // every time.
        mBinding.viewPager.setSaveEnabled(false)
        mBinding.viewPager.setAdapter(GroupPagerAdapter(this@LiveChannelGroupFragment))
        mBinding.viewPager.registerOnPageChangeCallback(GroupPageChangeListener(this@LiveChannelGroupFragment))

        // Selection, focus and page all start at selectedGroupIndex, which the caller may have set
        // before the panel opened; for example, 2 selects the third group row and shows its page.
        mBinding.groupList.setSelectedPosition(selectedGroupIndex)
        mBinding.groupList.requestFocus()
        mBinding.viewPager.setCurrentItem(selectedGroupIndex, false)
    }

    inner class GroupPresenterMap : PresenterMapSelector() {
        init {
            addPresenter(IptvGroupInfo::class.java, groupPresenter)
            // The spacer presenter gets 30 dp turned into pixels with the screen density.
            addPresenter(Empty30Type::class.java, SpacerPresenter(1, (30 * DimensionDefaults.density).toInt()))
        }
    }

    var currentListFragment: LiveChannelListFragment? = null

    /** Keeps [currentListFragment] on the page shown, for the focus hand-over from the groups. */
    class GroupPageChangeListener(private val fragment: LiveChannelGroupFragment) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            fragment.currentListFragment = fragment.listFragments[position]
        }
    }

    //右侧列表
    inner class GroupPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
        /**
         * One page per group; the spacer row adds none.
         */
        override fun getItemCount(): Int = listFragments.size
        /**
         * Returns the prebuilt fragment for that position, so its channels and onReady set in
         * initView are kept.
         */
        override fun createFragment(position: Int): Fragment = listFragments[position]
    }
}
