/*
 * Shows saved IPTV bookmarks in a leanback grid and lets the user play one as a live channel, or
 * delete one or all of them. The view model's bookmarks data drives the grid. Each non-empty list
 * builds a fresh presenter and adapter, while an empty list shows the empty state and hides the
 * delete button. The deleteMode flag is kept in step by hand with the presenter's isEditMode and a
 * rebind of every row, so these three must change together. Playing a bookmark fills the shared
 * AppState with one group built from the bookmarks that carry a channel, then routes to the
 * player.
 */
package com.tools.good.tv.browser.personal.bookmark.iptv

import com.tools.good.tv.browser.personal.databinding.FragmentBookmarkIptvBinding
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import com.jx.global.tools.kext.viewBindingFragment
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.personal.bookmark.BaseBookmarkFragment
import com.tools.good.tv.browser.personal.iptv.details.IptvDetailsPresenter
import app.App
import analytics.EventTracker
import util.ResUtils
import app.util.ToastUtils

class BookmarkIptvFragment : BaseBookmarkFragment(com.tv.browser.joyen.R.layout.fragment_bookmark_iptv) {

    val mBinding: FragmentBookmarkIptvBinding by viewBindingFragment(FragmentBookmarkIptvBinding::bind)
    val viewModel: BookmarkIptvViewModel by viewModels()


    /**
     * Created anew on each non-empty bookmarks update; it stays null until the first one arrives.
     */
    private var rowAdapter: ArrayObjectAdapter? = null

    /**
     * Its isEditMode is what the rows display, and flipping it needs notifyArrayItemRangeChanged
     * over every item before the grid redraws.
     */
    private var bookmarkPresenter: IptvDetailsPresenter? = null

    /**
     * Reloads on every resume, so bookmarks added elsewhere appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getAll()
    }

    override fun getContentView(): View {
        return mBinding.gridView
    }

    /**
     * Back first leaves delete mode and consumes the press; only outside delete mode does it fall
     * through to the host, and a hidden fragment never consumes it.
     */
    override fun handlesBackPress(): Boolean {
        if (isHidden) return false
        if (viewModel.deleteMode.value == true) {
            viewModel.deleteMode.value = false
            bookmarkPresenter?.isEditMode = false
            // Rebinds all rows, for example items 0 through 4 for five bookmarks, so each drops
            // its delete marker; a null adapter gives a count of 0.
            rowAdapter?.notifyArrayItemRangeChanged(0, rowAdapter?.size() ?: 0)
            return true
        }
        return false
    }

    override fun initListeners() {
        // Leaving the grid at its top edge moves focus back to the delete button, at its side
        // edges back to the menu
        mBinding.gridView.setOverstepBorderListener(BookmarkIptvBorderListener(this, 0))
        mBinding.deleteButton.setOnClickListener { handleDeleteAllClick(this) }
        // DPAD down from the delete button jumps into the grid; only the key-down event is
        // consumed, and every other key keeps its default handling.
        mBinding.deleteButton.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
                mBinding.gridView.requestFocus()
                true
            } else {
                false
            }
        }
    }

    override fun requestContentFocus() {
        if (isHidden) return
        mBinding.gridView.requestFocus()
    }

    override fun initViewObservable() {
        viewModel.bookmarks.observe(this, Observer {
            // Returns before building a presenter, so rowAdapter and bookmarkPresenter keep their
            // previous values.
            if (it.isNullOrEmpty()) {
                stateView?.showEmpty(
                    com.tv.browser.joyen.R.drawable.ic_state_view_empty_bookmark,
                    getString(com.tv.browser.joyen.R.string.no_bookmark)
                )
                mBinding.deleteButton.visibility = View.GONE
                return@Observer
            }
            stateView?.let { state -> state.showState(state.contentState) }
            mBinding.deleteButton.visibility = View.VISIBLE
            // Wires the two item callbacks: the action removes one bookmark, and a click plays it.
            bookmarkPresenter = IptvDetailsPresenter().apply {
                this.actionListener = object : IptvDetailsPresenter.ItemActionListener {
                    override fun onAction(view: View, item: Any?, ) {
                        val bookmarkEntity = item as BookmarkEntity
                        viewModel.delete(bookmarkEntity)
                        // Removing the item from the adapter updates the grid at once, without
                        // waiting for a reload.
                        rowAdapter?.remove(item)
                        // When the last bookmark is removed, delete mode ends and a reload lets
                        // the observer show the empty state.
                        if (rowAdapter?.size() == 0){
                            viewModel.deleteMode.value = false
                            bookmarkPresenter?.isEditMode = false
                            viewModel.getAll()
                        }
                        val bundle = Bundle().apply {
                            putString("Function_Type", "iptv书签")
                            putString("delete_Type", "单个删除")
                        }
                        // Logged after the delete is requested; the tracker is looked up on each
                        // call and skipped if none is registered.
                        TheRouter.get(EventTracker::class.java)?.logEvent("delete_click",bundle)
                    }
                }
                this.onItemClick = listener@{ _, item ->
                    val bookmarkEntity = item as BookmarkEntity
                    val channelEntity = IptvChannelEntity()
                    channelEntity.channelUri = bookmarkEntity.url
                    channelEntity.channelName = bookmarkEntity.title
                    channelEntity.channelLogo = bookmarkEntity.icon
                    channelEntity.id = bookmarkEntity.iptvChannelId
                    val context: Context = App.getContext()
                    // The whole current list becomes the player's channel group, not just the
                    // clicked item.
                    val livePlayListFromBookmark = viewModel.bookmarks.value as ArrayList<BookmarkEntity>?
                    if (livePlayListFromBookmark.isNullOrEmpty()) {
                        ToastUtils.showFormat("livePlayListFromBookmark is null", Toast.LENGTH_SHORT)
                        return@listener
                    }
                    val bookmarkStr = ResUtils.getString(com.tv.browser.joyen.R.string.bookmark)
                    AppState.selectedChannel = channelEntity

                    val channels = ArrayList<IptvChannelEntity>()
                    livePlayListFromBookmark.forEach {
                        // Bookmarks without a channel entity are left out, so the group can be
                        // shorter than the bookmark list.
                        if (it.iptvEntity == null) return@forEach
                        // Overwrites the group name on the entity objects held by the bookmark
                        // list itself.
                        it.iptvEntity!!.groupName = bookmarkStr
                        channels.add(it.iptvEntity!!)
                    }
                    // The channel built above has no group name and equals no channel of the
                    // group, so the player would select neither: the bookmark's own channel, now
                    // in the group, is the one to play.
                    bookmarkEntity.iptvEntity?.let { AppState.selectedChannel = it }
                    val iptvGroupInfo = IptvGroupInfo(bookmarkStr,channels)
                    iptvGroupInfo.isSelected = true

                    // The player is given exactly one group, so any earlier groups are cleared
                    // first.
                    AppState.livePlayGroupList.clear()
                    AppState.livePlayGroupList.add(iptvGroupInfo)
                    TheRouter.build("player/live").navigation(context)
                }
            }
            // Both adapters are replaced rather than updated, so the grid rebinds from scratch on
            // each list.
            rowAdapter = bookmarkPresenter?.let { presenter -> ArrayObjectAdapter(presenter) }
            mBinding.gridView.adapter = ItemBridgeAdapter(rowAdapter)
            rowAdapter?.setItems(it, null)
        })
        // The label follows the mode: delete-all while in delete mode, plain delete otherwise.
        viewModel.deleteMode.observe(this, Observer { deleteMode ->
            mBinding.deleteButton.text =
                if (deleteMode) getString(com.tv.browser.joyen.R.string.delete_all) else getString(com.tv.browser.joyen.R.string.delete)
        })
    }

    /**
     * Shows loading until the reload's result reaches the bookmarks observer.
     */
    override fun exitEditMode() {
        stateView?.let { state -> state.showState(state.loadingState) }
        viewModel.getAll()
        viewModel.deleteMode.value = false
    }

    companion object {
        /**
         * A two-step button: the first press enters delete mode and the second deletes everything.
         * It returns early only when an adapter exists and holds no items, because a null adapter
         * makes the size check null, which is not 0.
         */
        fun handleDeleteAllClick(bookmarkIptvFragment: BookmarkIptvFragment) {
            if (bookmarkIptvFragment.rowAdapter?.size() == 0) return
            if (bookmarkIptvFragment.viewModel.deleteMode.value == true) {
                bookmarkIptvFragment.viewModel.deleteAll()
                bookmarkIptvFragment.viewModel.deleteMode.value = false
                bookmarkIptvFragment.bookmarkPresenter?.isEditMode = false
                // Reloads so the grid reflects the delete-all request.
                bookmarkIptvFragment.viewModel.getAll()

                val bundle = Bundle().apply {
                    putString("Function_Type", "iptv书签")
                    putString("delete_Type", "全部删除")
                }
                TheRouter.get(EventTracker::class.java)?.logEvent("delete_click",bundle)
            } else {
                bookmarkIptvFragment.viewModel.deleteMode.value = true
                // Set alongside deleteMode so that the rebind below draws every row in edit mode.
                bookmarkIptvFragment.bookmarkPresenter?.isEditMode = true
                bookmarkIptvFragment.rowAdapter?.notifyArrayItemRangeChanged(0, bookmarkIptvFragment.rowAdapter?.size() ?: 0)
            }
        }
    }
}
