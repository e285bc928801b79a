/*
 * Shows one IPTV playlist's channels in a Leanback grid, with a side menu of groups whose
 * positions match the indexes of the view model's group list; the code treats group 0 as the whole
 * playlist. initData asks the view model to load the playlist, and the groupsEvent observer then
 * builds the presenter and adapter and fills the grid with group 0. Picking a menu entry swaps the
 * grid to that group's list. The delete button toggles an edit mode kept in both editModeEvent and
 * presenter.isEditMode. Each delete goes to the view model and also prunes the cached group lists
 * by hand, so group 0 and the named group stay in step.
 */
package com.tools.good.tv.browser.personal.iptv.details

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.jx.global.ui.leanback.OverstepListener
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.core.view.LeftMenuView
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.personal.databinding.ActivityIptvDetailsBinding
import com.tv.browser.joyen.R
import app.App
import player.IptvLauncher
import analytics.EventTracker

class IptvDetailsActivity : BaseActivity(R.layout.activity_iptv_details) {

    private val mBinding by ViewBindingProperty.viewBindingActivity(ActivityIptvDetailsBinding::bind)
    private val viewModel: IptvDetailsViewModel by viewModels()

    private var adapter: ArrayObjectAdapter? = null
    private var presenter: IptvDetailsPresenter? = null
    /**
     * Index into groupsEvent and the menu; 0 means the whole-playlist group, which changes how
     * deletes spread to the other lists.
     */
    private var selectedGroupIndex = 0

    /**
     * Filled from the route's extras by TheRouter.inject(this) in initListeners.
     */
    @Autowired
    @JvmField
    var playlistId: String = ""

    @Autowired
    @JvmField
    var title: String = ""

    /**
     * Name of the menu entry last shown; it guards against reloading the same entry and is the key
     * for deleteAll.
     */
    private var groupName: String = ""

    override fun initData() {
        // The loading state stays up until the groups observer calls hideLoading.
        showLoading()
        viewModel.getIptvList(playlistId)
    }

    override fun initViewObservable() {
        viewModel.groupsEvent.observe(this) { groups ->
            if (groups.isNullOrEmpty() || groups[0].list.isNullOrEmpty()) {
                mBinding.btnDelete.requestFocus()
                showEmpty(R.drawable.ic_state_view_empty_iptv, getString(R.string.no_playlist))
                mBinding.btnDelete.visibility = View.GONE
                return@observe
            }

            presenter = IptvDetailsPresenter().apply {
                actionListener = object : IptvDetailsPresenter.ItemActionListener {
                    override fun onAction(view: View, item: Any?) {
                        // The grid only ever holds IptvChannelEntity items, taken from the group
                        // lists.
                        val iptvChannelEntity = item as IptvChannelEntity
                        viewModel.delete(iptvChannelEntity)
                        adapter?.remove(iptvChannelEntity)
                        // In group 0 the channel is dropped from group 0 and from every group with
                        // the same groupName; in any other group it is dropped from that group and
                        // from group 0, so both views lose it.
                        if (selectedGroupIndex == 0) {
                            viewModel.groupsEvent.value?.get(selectedGroupIndex)?.list?.remove(iptvChannelEntity)
                            for (group in viewModel.groupsEvent.value!!) {
                                if (group.groupName == iptvChannelEntity.groupName) {
                                    group.list?.remove(iptvChannelEntity)
                                }
                            }
                        } else {
                            viewModel.groupsEvent.value?.get(selectedGroupIndex)?.list?.remove(iptvChannelEntity)
                            viewModel.groupsEvent.value?.get(0)?.list?.remove(iptvChannelEntity)
                        }
                        // Removing the last visible row leaves edit mode and shows the empty
                        // state.
                        if (adapter?.size() == 0) {
                            viewModel.editModeEvent.value = false
                            presenter?.isEditMode = false
                            showEmpty(R.drawable.ic_state_view_empty_iptv, getString(R.string.no_playlist))
                        }
                        // The stored count is the size of group 0 after removal, e.g. a 10-channel
                        // playlist becomes 9.
                        viewModel.updateCount(viewModel.groupsEvent.value?.get(0)?.list!!.size, playlistId)

                        TheRouter.get(EventTracker::class.java)?.logEvent("delete_click", Bundle().apply {
                            putString("Function_Type", "iptv")
                            putString("delete_Type", "单个删除")
                        })
                    }
                }
                // The player receives the clicked channel together with the whole group list.
                onItemClick = { viewHolder, item ->
                    IptvLauncher.startPlay(
                        this@IptvDetailsActivity, (item as IptvChannelEntity),
                        viewModel.groupsEvent.value as ArrayList<IptvGroupInfo>?
                    )
                }
            }
            adapter = presenter?.let { ArrayObjectAdapter(it) }
            mBinding.gridIptvList.adapter = ItemBridgeAdapter(adapter)
            // The grid starts on group 0, matching selectedGroupIndex 0.
            adapter?.setItems(viewModel.groupsEvent.value!![0].list, null)
            mBinding.gridIptvList.selectedPosition = 0
            // The focus request is posted so it runs after the adapter change above has been
            // handled.
            mBinding.gridIptvList.post { mBinding.gridIptvList.requestFocus() }
            hideLoading()
        }

        viewModel.menuItemsEvent.observe(this) {
            mBinding.leftMenuView.run {
                adapter?.setItems(it, null)
                // The menu header shows the title passed in through the route.
                viewBinding.titleView?.text = title
            }
        }

        viewModel.editModeEvent.observe(this) {
            // The button label reflects the mode: in edit mode a second press deletes everything
            // shown.
            mBinding.btnDelete.text = if (it) {
                getString(R.string.delete_all)
            } else {
                getString(R.string.delete)
            }
        }
    }

    override fun onBackPressed() {
        // Back first leaves edit mode and rebinds every row so the presenter redraws them in
        // normal mode; only a later back closes the screen.
        if (viewModel.editModeEvent.value == true) {
            viewModel.editModeEvent.value = false
            presenter?.isEditMode = false
            adapter?.notifyArrayItemRangeChanged(0, adapter!!.size())
            return
        }
        super.onBackPressed()
    }

    override fun getContentView(): View = mBinding.gridIptvList

    override fun initListeners() {
        TheRouter.inject(this)

        mBinding.leftMenuView.run {
            setOnItemFocusListener(object : LeftMenuView.OnItemFocusListener {
                override fun onItemSelected(position: Int) {
                    // Refocusing the entry already shown does nothing.
                    if (groupName == viewModel.menuItemsEvent.value?.get(position)?.name) {
                        return
                    }
                    hideLoading()
                    // Menu position and group index are the same, so position selects the matching
                    // group list.
                    if (viewModel.groupsEvent.value!![position].list.isNullOrEmpty()) {
                        showEmpty(R.drawable.ic_state_view_empty_iptv, getString(R.string.no_playlist))
                    }
                    this@IptvDetailsActivity.adapter?.setItems(viewModel.groupsEvent.value!![position].list, null)
                    mBinding.gridIptvList.scrollToPosition(0)
                    selectedGroupIndex = position
                    groupName = viewModel.menuItemsEvent.value?.get(position)?.name.toString()
                }

                override fun onOverstep() {
                    mBinding.gridIptvList.selectedPosition = 0
                    mBinding.gridIptvList.requestFocus()
                }
            })
        }

        mBinding.btnDelete.setOnClickListener {
            // With nothing in the grid the button neither deletes nor enters edit mode.
            if (adapter?.size() == 0) return@setOnClickListener

            if (viewModel.editModeEvent.value == true) {
                // In group 0 the whole playlist is deleted and every cached list emptied;
                // otherwise only the current group is deleted.
                if (selectedGroupIndex == 0) {
                    viewModel.deleteAllByPlaylistId(playlistId)
                    for (group in viewModel.groupsEvent.value!!) {
                        group.list?.clear()
                    }
                    viewModel.updateCount(0, playlistId)
                } else {
                    viewModel.deleteAll(groupName)
                    viewModel.groupsEvent.value?.get(selectedGroupIndex)?.list?.clear()

                    // An iterator lets group 0 drop that group's channels while it is being
                    // walked.
                    val iterator = viewModel.groupsEvent.value?.get(0)?.list?.iterator()
                    while (iterator!!.hasNext()) {
                        val channel = iterator.next()
                        if (channel.groupName == groupName) {
                            iterator.remove()
                        }
                    }
                    // Count again comes from group 0, e.g. 10 channels with 4 in the deleted group
                    // leaves 6.
                    viewModel.updateCount(viewModel.groupsEvent.value?.get(0)?.list!!.size, playlistId)
                }
                viewModel.editModeEvent.value = false
                presenter?.isEditMode = false
                adapter?.clear()
                showEmpty(R.drawable.ic_state_view_empty_iptv, getString(R.string.no_playlist))

                TheRouter.get(EventTracker::class.java)?.logEvent("delete_click", Bundle().apply {
                    putString("Function_Type", "iptv")
                    putString("delete_Type", "全部删除")
                })
            } else {
                // The first press only enters edit mode and rebinds every row so the presenter can
                // show delete controls.
                viewModel.editModeEvent.value = true
                presenter?.isEditMode = true
                adapter?.notifyArrayItemRangeChanged(0, adapter!!.size())
            }
        }

        mBinding.gridIptvList.setOverstepBorderListener(object : OverstepListener {
            // direction is the side of the grid whose border was crossed
            override fun onOverstep(view: View, direction: Int): Boolean {
                // Sides 0 and 2 swap with layout direction: the menu is reached through side 2 in
                // left-to-right layouts and side 0 in right-to-left ones. Any other side returns
                // false and is not consumed.
                when (direction) {
                    0 -> {
                        if (App.isRtl) mBinding.leftMenuView.requestFocus()
                    }
                    1 -> {
                        mBinding.btnDelete.requestFocus()
                    }
                    2 -> {
                        if (!App.isRtl) mBinding.leftMenuView.requestFocus()
                    }
                    else -> return false
                }
                return true
            }
        })
    }
}
