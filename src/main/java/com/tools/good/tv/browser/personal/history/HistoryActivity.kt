/*
 * Shows the saved browser history in a leanback grid and lets the user open an entry or delete
 * entries one at a time or all at once. initData asks HistoryViewModel to load entries. Each
 * non-empty histories emission builds a new HistoryPresenter, ArrayObjectAdapter and
 * ItemBridgeAdapter, while an empty one shows the empty state. Delete mode lives in both
 * viewModel.deleteMode, which sets the button label, and presenter.deleteMode, and the click,
 * item-delete and back paths change both together. Every deletion logs a delete_click event
 * through the EventTracker fetched from TheRouter.
 */
package com.tools.good.tv.browser.personal.history

import analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ComponentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.therouter.TheRouter
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import com.tools.good.tv.browser.personal.databinding.ActivityHistoryBinding
import com.tv.browser.joyen.R

class HistoryActivity : BaseActivity(R.layout.activity_history) {

    private val bindingProperty =
        ViewBindingProperty.ActivityViewBindingProperty { activity: ComponentActivity -> inflateBinding(activity) }
    private val mBinding: ActivityHistoryBinding by bindingProperty
    // HistoryBorderListener reaches the views through this name.
    val binding: ActivityHistoryBinding get() = mBinding
    private var presenter: HistoryPresenter? = null
    private var adapter: ArrayObjectAdapter? = null

    override fun getContentView(): View = mBinding.gridHistory

    private val viewModelLazy: HistoryViewModel by viewModels()
    override fun initData() {
        // The loading state stays until the histories observer calls showContent or showEmpty.
        showLoading()
        viewModel.getAll()
        // Starting at false makes the deleteMode observer set the plain delete label on the
        // button.
        viewModel.deleteMode.value = false
    }

    override fun initParams() {}

    override fun initListeners() {
        // First click enters delete mode, a second click deletes every entry
        mBinding.btnDelete.setOnClickListener { _ ->
            if (adapter?.size() == 0) return@setOnClickListener

            if (viewModel.deleteMode.value == true) {
                viewModel.deleteAll()
                viewModel.deleteMode.value = false
                presenter?.deleteMode = false
                // Reloading lets the histories observer rebuild the grid or switch to the empty
                // state.
                viewModel.getAll()
                val bundle = Bundle().apply {
                    putString("Function_Type", "历史")
                    putString("delete_Type", "全部删除")
                }
                TheRouter.get(EventTracker::class.java)
                    ?.logEvent("delete_click", bundle)
            } else {
                viewModel.deleteMode.value = true
                presenter?.deleteMode = true
                // Rebinds every row so the presenter can redraw them in the new mode; with 5
                // entries this notifies positions 0 to 4.
                adapter?.notifyArrayItemRangeChanged(0, adapter?.size() ?: 0)
            }
        }
        // Moving focus up past the grid's top edge goes to the delete button.
        mBinding.gridHistory.setOverstepBorderListener(HistoryBorderListener(this, 0))
    }

    override fun initViewObservable() {
        viewModel.histories.observe(this) {
            if (it.isNullOrEmpty()) {
                // The grid is replaced by the empty view, so focus moves to the button to keep
                // D-pad navigation working.
                mBinding.btnDelete.requestFocus()
                showEmpty(R.drawable.ic_state_view_empty_history, getString(R.string.no_history))
            } else {
                showContent()
                presenter = HistoryPresenter().apply {
                    itemClickListener = object : HistoryPresenter.HistoryItemClickListener {
                        override fun onItemClick(view: View, item: Any?) {
                            (item as BrowserHistoryEntity).let {
                                // The entry is removed from storage and from the adapter together,
                                // so its row disappears without a full reload.
                                viewModel.delete(it)
                                adapter?.remove(item)
                                // Leave delete mode once the last entry is gone
                                if (adapter?.size() == 0) {
                                    viewModel.deleteMode.value = false
                                    presenter?.deleteMode = false
                                    viewModel.getAll()
                                }

                                val bundle = Bundle().apply {
                                    putString("Function_Type", "历史")
                                    putString("delete_Type", "单个删除")
                                }
                                TheRouter.get(EventTracker::class.java)
                                    ?.logEvent("delete_click", bundle)
                            }

                        }
                    }
                    // Opens the entry's url on the core/browser route and passes the request code
                    // as given.
                    onItemClick = { _, item ->
                        TheRouter.build("core/browser")
                            .withString("browserParam", (item as BrowserHistoryEntity).url)
                            .withString("browserFrom", "历史")
                            .navigation(this@HistoryActivity, 2)
                    }
                }
                // The new adapter replaces the one from any earlier emission, so later clicks and
                // notifications act on the current list.
                adapter = presenter?.let { ArrayObjectAdapter(it) }
                mBinding.gridHistory.adapter = ItemBridgeAdapter(adapter)
                adapter?.setItems(it, null)
                // Posting waits until the grid has taken the new adapter before it gets focus.
                mBinding.gridHistory.post {
                    mBinding.gridHistory.requestFocus()
                }
            }
        }
        viewModel.deleteMode.observe(this) {
            // The label follows the mode, and a null value falls into the else branch.
            mBinding.btnDelete.text = getString(
                when (it) {
                    true -> R.string.delete_all
                    else -> R.string.delete
                }
            )
        }
    }

    override fun onBackPressed() {
        // Back only leaves delete mode when it is active
        if (viewModel.deleteMode.value == true) {
            viewModel.deleteMode.value = false
            presenter?.deleteMode = false
            // Rows are rebound so they no longer show the delete-mode appearance.
            adapter?.notifyArrayItemRangeChanged(0, adapter?.size() ?: 0)
            return
        }

        super.onBackPressed()
    }

    val viewModel: HistoryViewModel
        get() = viewModelLazy

    private fun inflateBinding(activity: ComponentActivity): ActivityHistoryBinding {
        // bind attaches to views that are already inflated instead of creating a new hierarchy.
        return ActivityHistoryBinding.bind(ViewBindingProperty.findRootView(activity))
    }
}
