/*
 * Shows stored notifications in a grid and lets the user delete them one at a time or all
 * together. loadData asks NotificationModel for the list, and each time the list arrives the
 * observer builds a new presenter and adapter. Edit mode is kept in two places: viewModel.editMode
 * sets the button text, and presenter.inEditMode shows the delete buttons in the rows. Every path
 * changes both values together and then rebinds the rows or reloads the list. The first press of
 * the delete button enters edit mode, and the second press deletes everything.
 */
package com.tools.good.tv.browser.personal.notification

import analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.therouter.TheRouter
import com.tools.good.tv.browser.database.notification.NotificationEntity
import com.tools.good.tv.browser.personal.databinding.ActivityNotificationBinding
import com.tools.good.tv.browser.personal.history.HistoryBorderListener
import com.tv.browser.joyen.R

class NotificationActivity : BaseActivity(R.layout.activity_notification) {
    private val mBinding: ActivityNotificationBinding by ViewBindingProperty.ActivityViewBindingProperty { activity ->
        ActivityNotificationBinding.bind(ViewBindingProperty.findRootView(activity))
    }
    // HistoryBorderListener reaches the views through this name.
    val binding: ActivityNotificationBinding get() = mBinding

    private val viewModel: NotificationModel by viewModels()
    private var adapter: ArrayObjectAdapter? = null
    private var presenter: NotificationPresenter? = null
    override fun initViewObservable() {
        // A null or empty list shows the empty state, and any earlier presenter and adapter stay
        // in place.
        viewModel.notificationList.observe(this) {
            if (it.isNullOrEmpty()) {
                // The grid has nothing to focus, so focus goes to the delete button.
                mBinding.btnDelete.requestFocus()
                showEmpty(R.drawable.ic_state_view_empty_notification, getString(R.string.no_message))
                return@observe
            }
            hideLoading()

            presenter = NotificationPresenter()
            presenter?.itemClickListener = object : NotificationPresenter.OnItemClickListener {
                override fun onItemClick(view: View, item: Any?) {
                    val notification = item as NotificationEntity
                    // The item is deleted through the model and also removed from the adapter, so
                    // the grid updates without a reload.
                    viewModel.delete(notification)
                    adapter?.remove(item)
                    // After the last item is removed, edit mode ends and the list reloads, and the
                    // empty result then shows the empty state.
                    if (adapter?.size() == 0) {
                        viewModel.editMode.value = false
                        presenter?.inEditMode = false
                        viewModel.getNotificationList()
                    }
                    val bundle = Bundle()
                    bundle.putString("Function_Type", "通知")
                    bundle.putString("delete_Type", "单个删除")
                    TheRouter.get(EventTracker::class.java)?.logEvent("delete_click", bundle)
                }
            }
            // A row click, as opposed to a delete click, opens the notification in a dialog.
            presenter?.onItemClick = { itemViewHolder: Presenter.ViewHolder, item: Any? ->
                val notification = item as NotificationEntity
                NotificationDialog().also { dialog ->
                    dialog.notification = notification
                    dialog.listener = NotificationClickListener()
                    dialog.show(supportFragmentManager, "PlayerTipsDialog")
                }
            }

            adapter = presenter?.run { ArrayObjectAdapter(this) }
            mBinding.gridNotification.adapter = ItemBridgeAdapter(adapter)
            adapter?.setItems(it, null)
            // Posted so the focus request runs after the grid has the new adapter.
            mBinding.gridNotification.post {
                mBinding.gridNotification.requestFocus()
            }
        }
//按钮更新
        viewModel.editMode.observe(this) {
            if (it) mBinding.btnDelete.text = this.getString(R.string.delete_all)
            else mBinding.btnDelete.text = this.getString(R.string.delete)
        }
    }

    override fun onBackPressed() {
        // In edit mode, Back only leaves edit mode and rebinds every row to hide the delete
        // buttons.
        if (viewModel.editMode.value == true) {
            viewModel.editMode.value = false
            presenter?.inEditMode = false
            adapter?.notifyArrayItemRangeChanged(0, adapter?.size() ?: 0)
        } else {
            super.onBackPressed()
        }
    }

    override fun getContentView() = mBinding.gridNotification
    override fun loadData() {
        showLoading()
        viewModel.getNotificationList()
    }

    override fun initListeners() {
        mBinding.btnDelete.setOnClickListener {
            // Only an existing empty adapter stops the press. With no adapter yet, size() gives null
            // and the press goes on.
            if (adapter?.size() == 0) return@setOnClickListener
            // The first press enters edit mode and rebinds the rows, and the second press deletes
            // all notifications.
            viewModel.editMode.run {
                if (value != true) {
                    value = true
                    presenter?.inEditMode = true
                    adapter?.notifyArrayItemRangeChanged(0, adapter?.size() ?: 0)
                } else {
                    // The list reloads after the delete, and the empty result goes through the
                    // observer's empty branch.
                    viewModel.deleteAll()
                    value = false
                    presenter?.inEditMode = false
                    viewModel.getNotificationList()
                    val bundle = Bundle()
                    bundle.putString("Function_Type", "通知")
                    bundle.putString("delete_Type", "全部删除")
                    TheRouter.get(EventTracker::class.java)?.logEvent("delete_click", bundle)
                }
            }
        }
        mBinding.gridNotification.setOverstepBorderListener(HistoryBorderListener(this, 1))
    }
}
