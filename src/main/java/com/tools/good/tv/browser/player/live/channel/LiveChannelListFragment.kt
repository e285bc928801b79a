/*
 * Shows one group's channels as a vertical list inside a page of the group pager. The owning
 * fragment fills channels before the view is built. initView then turns them into rows followed by
 * a spacer, and initData selects the channel whose id matches AppState.selectedChannel and takes
 * focus. Clicking a channel writes it to selectedChannel in the activity-scoped
 * LivePlayerViewModel.
 */
package com.tools.good.tv.browser.player.live.channel

import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.tools.base.BaseFragment
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.viewBindingFragment
import com.jx.global.ui.leanback.PresenterMapSelector
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.Empty30Type
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.personal.bookmark.website.BookmarkWebsiteBorderListener
import com.tools.good.tv.browser.player.databinding.FragmentLiveChannelListBinding
import com.tools.good.tv.browser.player.live.LivePlayerViewModel
import com.tv.browser.joyen.R

class LiveChannelListFragment : BaseFragment(R.layout.fragment_live_channel_list) {

    private val mBinding: FragmentLiveChannelListBinding by viewBindingFragment(FragmentLiveChannelListBinding::bind)

    private val viewModel: LivePlayerViewModel by activityViewModels()
    private val channelPresenter = ChannelListPresenter().also {
        // The cast holds because only IptvChannelEntity rows use this presenter; the spacer row
        // has its own.
        it.onItemClick = { _, item -> viewModel.selectedChannel.value = item as IptvChannelEntity }
    }
    private var channelAdapter: ArrayObjectAdapter? = null

    /**
     * Copied into the adapter only in initView, so later changes do not show in the list.
     */
    val channels = ArrayList<IptvChannelEntity>()

    var onReady: (() -> Unit)? = null

    override fun initView() {
        mBinding.channelList.setVerticalSpacing((20 * DimensionDefaults.density).toInt())
        channelAdapter = ArrayObjectAdapter(ChannelPresenterMap())
        mBinding.channelList.setAdapter(ItemBridgeAdapter(channelAdapter!!))
        mBinding.channelList.setOverstepBorderListener(BookmarkWebsiteBorderListener(this, 1))

        // Adding at size() appends the channels after any rows already present.
        channelAdapter?.run { addAll(size(), channels) }
        channelAdapter?.add(Empty30Type())
    }

    override fun initData() {
        // Stops at the first id match; if none matches, the list keeps its default selection.
        for ((index, channel) in channels.withIndex()) {
            if (AppState.selectedChannel?.id == channel.id) {
                mBinding.channelList.setSelectedPosition(index)
                break
            }
        }
        mBinding.channelList.requestFocus()
    }

    inner class ChannelPresenterMap : PresenterMapSelector() {
        init {
            addPresenter(IptvChannelEntity::class.java, channelPresenter)
            addPresenter(Empty30Type::class.java, SpacerPresenter(1, (30 * DimensionDefaults.density).toInt()))
        }
    }
}
