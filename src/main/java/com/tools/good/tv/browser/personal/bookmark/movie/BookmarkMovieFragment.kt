/*
 * Shows the user's movie bookmarks in a leanback grid, with a delete button that toggles a delete
 * mode. On resume, and when edit mode is left, the view model reloads the list. The bookmarks
 * observer then either shows an empty state or builds a new presenter and adapter and fills the
 * grid. The presenter has two click hooks: one deletes the item and logs an event, the other
 * stores the item in AppState and opens the player. Delete mode lives both in
 * viewModel.deleteMode, which drives the button text, and in the presenter's deleteMode flag. Most
 * paths here set the two together and then redraw the rows.
 */
package com.tools.good.tv.browser.personal.bookmark.movie

import android.os.Bundle
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.tools.kext.viewBindingFragment
import com.therouter.TheRouter
import analytics.EventTracker
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.view.DispatchListener
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.personal.bookmark.BaseBookmarkFragment
import com.tools.good.tv.browser.personal.databinding.FragmentBookmarkMovieBinding
import com.tools.good.tv.browser.personal.history.HistoryPresenter
import com.tv.browser.joyen.R

class BookmarkMovieFragment : BaseBookmarkFragment(R.layout.fragment_bookmark_movie) {

    private val mBinding by viewBindingFragment(FragmentBookmarkMovieBinding::bind)
    // DispatchListener reaches the views through this name.
    val binding: FragmentBookmarkMovieBinding get() = mBinding
    /**
     * viewModels() scopes the view model to this fragment, so bookmarks and deleteMode outlive
     * view recreation.
     */
    private val viewModel: BookmarkMovieViewModel by viewModels()
    /**
     * Stays null until the first non-empty list arrives, so every use is null-guarded.
     */
    private var adapter: ArrayObjectAdapter? = null
    private var bookmarkPresenter: HistoryPresenter? = null

    override fun onResume() {
        super.onResume()
        // The reload lands asynchronously through the bookmarks observer, which also picks up
        // changes made on other screens.
        viewModel.getAll()
    }
    // The page's exit-edit-mode hook, the same as BookmarkIptvFragment's and
    // BookmarkWebsiteFragment's.
    override fun exitEditMode() {
        // The loading state shows first; the observer replaces it with content or the empty view
        // once getAll posts.
        stateView?.let { it.showState(it.loadingState) }
        viewModel.getAll()
        viewModel.deleteMode.value = false
    }

    override fun initViewObservable() {
        viewModel.bookmarks.observe(this){ list ->
            if (list.isNullOrEmpty()) {
                val text = getString(R.string.no_bookmark)
                stateView?.showEmpty(R.drawable.ic_state_view_empty_bookmark, text)
                mBinding.deleteButton.visibility = View.GONE
            } else {
                stateView?.let { it.showState(it.contentState) }
                mBinding.deleteButton.visibility = View.VISIBLE
                // A new HistoryPresenter and ArrayObjectAdapter are built for each non-empty list,
                // replacing whatever the grid held before.
                bookmarkPresenter = HistoryPresenter()
                bookmarkPresenter?.apply {
                    itemClickListener = object : HistoryPresenter.HistoryItemClickListener {
                        override fun onItemClick(view: View, item: Any?) {
                            // The cast holds because the adapter is only ever filled with the
                            // observed bookmark list.
                            viewModel.delete(item as BookmarkEntity)
                            adapter?.remove(item)
                            //若列表为0，重置列表状态
                            if (adapter?.size() == 0){
                                viewModel.deleteMode.value = false
                                bookmarkPresenter?.deleteMode = false
                                viewModel.getAll()
                            }
                            // The event is logged for every single delete, whether or not the list
                            // became empty.
                            val bundle = Bundle().apply {
                                putString("Function_Type", "影视书签")
                                putString("delete_Type", "单个删除")
                            }
                            TheRouter.get(EventTracker::class.java)?.logEvent("delete_click", bundle)
                        }
                    }
                    onItemClick = { _, item ->
                        context?.let {
                            //保存
                            AppState.currentBookmark = item as BookmarkEntity
                            TheRouter.build("player/vod").apply {
                                //来源
                                withInt("vod_from", 555)
                            }.navigation(it)
                        }
                    }

                }
                adapter = bookmarkPresenter?.let { ArrayObjectAdapter(it) }
                mBinding.bookmarkGrid.adapter = ItemBridgeAdapter(adapter)
                // Passing a null diff callback replaces the whole item list.
                adapter?.setItems(list, null)
            }
        }
        viewModel.deleteMode.observe(this){
            // true shows delete_all (the confirming press), false shows delete.
            mBinding.deleteButton.text = getString(if (it) R.string.delete_all else R.string.delete)
        }
    }

    override fun initListeners() {
        mBinding.bookmarkGrid.setOverstepBorderListener(DispatchListener(this, 2))
        mBinding.deleteButton.setOnClickListener {
            onDeleteAllClick(this@BookmarkMovieFragment)
        }
        // DPAD_DOWN on the button moves focus into the grid and consumes only the key-down event;
        // other keys fall through.
        mBinding.deleteButton.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KEYCODE_DPAD_DOWN && event?.action == ACTION_DOWN) {
                mBinding.bookmarkGrid.requestFocus()
                return@setOnKeyListener true
            }
            false
        }
    }

    companion object {
        //全局删除按键
        private fun onDeleteAllClick(fragment: BookmarkMovieFragment) {
            // With an empty adapter, neither press does anything.
            if (fragment.adapter?.size() == 0) return
            // The button works in two presses: the first only sets both deleteMode flags, and
            // a second press while deleteMode is true calls deleteAll and leaves delete mode.
            if (fragment.viewModel.deleteMode.value == true) {
                fragment.viewModel.apply {
                    deleteAll()
                    deleteMode.value = false
                }
                fragment.bookmarkPresenter?.deleteMode = false
                fragment.viewModel.getAll()
                TheRouter.get(EventTracker::class.java)?.logEvent("delete_click", Bundle().apply {
                    putString("Function_Type", "影视书签")
                    putString("delete_Type", "全部删除")
                })
            } else {
                fragment.viewModel.deleteMode.value = true
                fragment.bookmarkPresenter?.deleteMode = true
                // Every row is redrawn so the presenter's new deleteMode shows; with 5 items the
                // range is 0 to 5.
                fragment.adapter?.let { it.notifyArrayItemRangeChanged(0, it.size()) }
            }
        }
    }

    override fun requestContentFocus() {
        // A hidden tab must not pull focus away from the visible page.
        if (isHidden) return
        mBinding.bookmarkGrid.requestFocus()
    }

    override fun handlesBackPress(): Boolean {
        // Returning false lets the caller handle Back when this page is hidden or not in delete
        // mode.
        if (isHidden) return false
        // While deleteMode is set, Back leaves delete mode instead of leaving the screen, and
        // returns true so the press is consumed.
        if (viewModel.deleteMode.value == true) {
            viewModel.deleteMode.value = false
            bookmarkPresenter?.deleteMode = false
            adapter?.let { it.notifyArrayItemRangeChanged(0, it.size()) }
            return true
        }
        return false
    }

    override fun getContentView(): View? = mBinding.bookmarkGrid
}
