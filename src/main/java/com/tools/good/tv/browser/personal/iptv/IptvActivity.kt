/*
 * Shows the user's IPTV playlist groups in a grid and lets them delete groups or open one. The
 * list is loaded from IptvViewModel at startup and on every resume. Each non-empty result builds a
 * new IptvPresenter and adapter for the grid, and an empty result shows an empty state instead.
 * Delete mode lives in viewModel.deleteMode and is copied by hand onto the presenter's deleteMode
 * flag, so the two must be changed together. A second delete press in delete mode removes every
 * group, and Back leaves delete mode without removing anything.
 */
package com.tools.good.tv.browser.personal.iptv

import android.view.View
import androidx.activity.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.view.DispatchListener
import com.tools.good.tv.browser.database.iptv.IptvGroupEntity
import com.tv.browser.joyen.R
import databinding.ActivityIptvBinding

class IptvActivity : BaseActivity(R.layout.activity_iptv) {

    private val mBinding by ViewBindingProperty.viewBindingActivity(ActivityIptvBinding::bind)
    // DispatchListener reaches the views through this name.
    val binding: ActivityIptvBinding get() = mBinding
    private val viewModel by viewModels<IptvViewModel>()
    private var adapter: ArrayObjectAdapter? = null
    private var groupPresenter: IptvPresenter? = null
    /**
     * The grid is the view this activity hands to BaseActivity through getContentView.
     */
    override fun getContentView(): View {
        return mBinding.gridIptvGroup
    }

    override fun initData() {
        showLoading()
        viewModel.getIptvGroupList()
        // Starting with false makes the deleteMode observer set the plain delete label on the
        // button.
        viewModel.deleteMode.value = false
    }

    override fun initListeners() {
        mBinding.btnAdd.setOnClickListener(IptvAddPlaylistClickListener())
        mBinding.btnDelete.setOnClickListener {
            // A null adapter (no groups shown yet) makes this comparison false, so the click is
            // only ignored once an adapter exists and size() returns 0.
            if (adapter?.size() == 0) {
                return@setOnClickListener
            }
            // A second press while in delete mode clears every group, resets both delete flags and
            // reloads, so the groups observer rebuilds the grid from the new list.
            if (viewModel.deleteMode.value == true) {
                viewModel.deleteAll()
                viewModel.deleteMode.value = false
                groupPresenter?.deleteMode = false
                viewModel.getIptvGroupList()
            } else {
                // Entering delete mode rebinds every row with notifyArrayItemRangeChanged, so
                // items already on screen are redrawn under the new presenter flag.
                viewModel.deleteMode.value = true
                groupPresenter?.deleteMode = true
                adapter?.let {
                    it.notifyArrayItemRangeChanged(0, it.size())
                }
            }
        }
        mBinding.gridIptvGroup.setOverstepBorderListener(DispatchListener(this, 3))
    }

    override fun initViewObservable() {
        // Each non-empty emission replaces groupPresenter and adapter with new instances, so flags
        // set on the previous presenter do not carry over.
        viewModel.groups.observe(this) { groups ->
            if (groups.isNullOrEmpty()) {
                // With nothing to show, focus goes to the add button.
                mBinding.btnAdd.requestFocus()
                showEmpty(R.drawable.ic_state_view_empty_iptv, getString(R.string.no_playlist))
            } else {
                showContent()
                groupPresenter = IptvPresenter().apply {
                    // One callback deletes the clicked group; onItemClick below opens the group's
                    // details.
                    itemClickListener = object : IptvPresenter.IptvItemClickListener {
                        override fun onItemClick(view: View, item: Any?) {
                            // ButtonClickListener hands over a non-null item; delete takes a non-null entity.
                            viewModel.delete(item as IptvGroupEntity)
                            // Removing the item from the adapter updates the grid at once, without
                            // waiting for a reload.
                            adapter?.remove(item)
                            // Once size() returns 0 after a removal, delete mode ends and the list is
                            // reloaded.
                            if (adapter?.size() == 0) {
                                viewModel.deleteMode.value = false
                                groupPresenter?.deleteMode = false
                                viewModel.getIptvGroupList()
                            }
                        }
                    }
                    onItemClick = { view, item ->
                        val group = item as IptvGroupEntity
                        TheRouter.build("personal/iptv_details")
                            .withString("group_id", group.id)
                            .withString("group_name", group.name)
                            .navigation(this@IptvActivity)
                    }
                }
                // groupPresenter was just assigned, so this let always yields an adapter here.
                adapter = groupPresenter?.let { ArrayObjectAdapter(it) }
                mBinding.gridIptvGroup.adapter = ItemBridgeAdapter(adapter)
                // Passing null as the diff callback replaces the whole item list.
                adapter?.setItems(groups, null)
                mBinding.gridIptvGroup.requestFocus()
            }
        }
        // The button label follows delete mode: the delete-all text while it is on, the plain
        // delete text otherwise.
        viewModel.deleteMode.observe(this) {
            if (it) {
                mBinding.btnDelete.text = getString(R.string.delete_all)
            } else {
                mBinding.btnDelete.text = getString(R.string.delete)
            }
        }
    }

    override fun onBackPressed() {
        // In delete mode, Back only leaves the mode and redraws the rows; the activity stays open.
        if (viewModel.deleteMode.value == true) {
            viewModel.deleteMode.value = false
            groupPresenter?.deleteMode = false
            adapter?.let {
                it.notifyArrayItemRangeChanged(0, it.size())
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the grid after returning from another screen.
        viewModel.getIptvGroupList()
    }

    companion object {
        /** HomeClickListener's IPTV branch: the delete button's click. */
        fun handleClick(activity: IptvActivity) {
            // performClick runs the same listener as a real press, so this either enters delete
            // mode or deletes all groups.
            activity.mBinding.btnDelete.performClick()
        }
    }
}
