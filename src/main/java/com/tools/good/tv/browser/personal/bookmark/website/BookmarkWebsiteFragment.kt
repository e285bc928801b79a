/*
 * Shows the saved web bookmarks in a grid with a two-click "delete all" button. Two view model
 * LiveData values drive the screen: bookmarks rebuilds the presenter and adapter on each non-empty
 * list or shows the empty state, and deleteMode sets the button label. The presenter's own
 * deleteMode flag is not observed, so every place that changes the view model flag also sets it by
 * hand. Lists reload on onResume, exitEditMode, after a delete-all, and when a single delete
 * empties the grid.
 */
package com.tools.good.tv.browser.personal.bookmark.website

import analytics.AnalyticsService
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.tools.kext.viewBindingFragment
import com.therouter.TheRouter
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.personal.bookmark.BaseBookmarkFragment
import com.tools.good.tv.browser.personal.history.HistoryPresenter
import databinding.FragmentBookmarkWebsiteBinding

class BookmarkWebsiteFragment : BaseBookmarkFragment(com.tv.browser.joyen.R.layout.fragment_bookmark_website) {

    /*View binding*/
    private val mBinding by viewBindingFragment(FragmentBookmarkWebsiteBinding::bind)
    // BookmarkWebsiteBorderListener reaches the views through this name.
    val binding: FragmentBookmarkWebsiteBinding get() = mBinding

    /**
     * Null until the first non-empty list arrives, and replaced on each later one, so a call
     * through it before then does nothing.
     */
    var adapter: ArrayObjectAdapter? = null
    private val viewModel by viewModels<BookmarkWebsiteViewModel>()

    override fun getContentView(): View = mBinding.bookmarkGrid

    override fun initViewObservable() {
        // The wrapper hands the value over as Any?, so it is cast back to the list here.
        viewModel.bookmarks.observe(this, ObserverWrapper
        { data ->
            val list = data as List<BookmarkEntity>?
            if (list.isNullOrEmpty()) {
                val text = getString(com.tv.browser.joyen.R.string.no_bookmark)
                stateView?.showEmpty(
                    com.tv.browser.joyen.R.drawable.ic_state_view_empty_bookmark,
                    text
                )
                // An empty list hides the button, so delete mode cannot be started with nothing to
                // delete.
                mBinding.deleteButton.visibility = View.GONE
            } else {
                stateView?.let { it.showState(it.contentState) }
                mBinding.deleteButton.visibility = View.VISIBLE
                // A new presenter is built on every non-empty emission, and the deleteMode flag
                // set on the old one is not copied here.
                bookmarkPresenter = HistoryPresenter()
                bookmarkPresenter?.itemClickListener =
                    object : HistoryPresenter.HistoryItemClickListener {
                        override fun onItemClick(view: View, item: Any?) {
                            val bookmarkEntity = item as BookmarkEntity
                            // The row is removed from the adapter at once, so the grid updates
                            // without waiting for a reload.
                            viewModel.delete(bookmarkEntity)
                            adapter?.remove(item)

                            // Reloading after the last row goes lets the bookmarks observer see an
                            // empty list and show the empty state.
                            if (adapter?.size() == 0) {//删除为空，退出删除模式
                                viewModel.deleteMode.value = false
                                bookmarkPresenter?.deleteMode = false
                                viewModel.loadAll()
                            }
                            //埋点统计
                            val bundle = Bundle()
                            bundle.putString("Function_Type", "网页书签")
                            bundle.putString("delete_Type", "单个删除")
                            // TheRouter may return no analytics service, and then no event is
                            // logged.
                            TheRouter.get(AnalyticsService::class.java)?.logEvent(
                                "delete_click",
                                bundle
                            )
                        }
                    }
                // Opens the bookmark's url through the core/browser route and tags where the visit
                // came from.
                bookmarkPresenter?.onItemClick = { _, item ->
                    val entity = item as BookmarkEntity
                    TheRouter.build("core/browser")
                        .withString("browserParam", entity.url)
                        .withString("browserFrom", "书签")
                        .navigation()
                }
                // The presenter was assigned just above, so this always builds a new adapter
                // around it.
                adapter = if (bookmarkPresenter == null)
                    null
                else
                    ArrayObjectAdapter(bookmarkPresenter!!)
                mBinding.bookmarkGrid.adapter =
                    ItemBridgeAdapter(adapter)
                // A null diff callback replaces the whole contents rather than diffing against the
                // old list.
                adapter?.setItems(list, null)
            }
        }
        )
        viewModel.deleteMode.observe(this, ObserverWrapper
        { deleteMode ->
            if (deleteMode as Boolean) {
                mBinding.deleteButton.text = getString(com.tv.browser.joyen.R.string.delete_all)
            } else {
                mBinding.deleteButton.text = getString(com.tv.browser.joyen.R.string.delete)
            }
        }
        )
    }

    override fun initListeners() {
        // The listener gets this fragment so it can reach its views through binding.
        mBinding.bookmarkGrid.setOverstepBorderListener(BookmarkWebsiteBorderListener(this, 0))
        mBinding.deleteButton.setOnClickListener { deleteAll(this) }

        mBinding.deleteButton.setOnKeyListener(
            object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Only the key-down event of D-pad down is consumed, moving focus from the
                    // button to the grid; other keys return false and keep their default handling.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
                        mBinding.bookmarkGrid.requestFocus()
                        return true
                    }
                    return false
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up bookmarks changed while this screen was away.
        viewModel.loadAll()
    }

    override fun exitEditMode() {//重置选择界面
        // The loading state shows until the reload's result reaches the bookmarks observer.
        stateView?.let { it.showState(it.loadingState) }
        viewModel.loadAll()
        viewModel.deleteMode.value = false
    }

    override fun requestContentFocus() {
        // A hidden fragment does not take focus from the tab that is showing.
        if (isHidden) {
            return
        }
        mBinding.bookmarkGrid.requestFocus()
    }

    override fun handlesBackPress(): Boolean {
        if (isHidden) {
            return false
        }
        // In delete mode, Back only leaves delete mode and is consumed; all rows are rebound so
        // the presenter redraws them normally.
        if (viewModel.deleteMode.value == true) {
            viewModel.deleteMode.value = false
            bookmarkPresenter?.deleteMode = false
            adapter?.notifyArrayItemRangeChanged(0, adapter?.size() ?: 0)
            return true
        }
        return false
    }

    private var bookmarkPresenter: HistoryPresenter? = null

    companion object {
        // The delete button's click; NavigationClickListener calls it by this name too.
        fun deleteAll(fragment: BookmarkWebsiteFragment) = fragment.run {
            // Only an adapter holding zero items stops here; a null adapter gives null, which is
            // not 0, so the code goes on.
            if (adapter?.size() == 0) {
                return@run
            }
            // Delete takes two clicks: the first turns deleteMode on and the label becomes
            // delete_all, and the second removes every bookmark.
            if (viewModel.deleteMode.value == true) {
                viewModel.apply {
                    deleteAll()
                    // Clearing the flag lets the deleteMode observer switch the label back to
                    // delete.
                    deleteMode.value = false
                }
                bookmarkPresenter?.deleteMode = false
                // Reloading sends an empty list to the observer, which shows the empty state and
                // hides the button.
                viewModel.loadAll()

                //埋点统计
                val bundle = Bundle()
                bundle.putString("Function_Type", "网页书签")
                bundle.putString("delete_Type", "全部删除")
                TheRouter.get(AnalyticsService::class.java)?.logEvent(
                    "delete_click",
                    bundle
                )
            } else {
                // The first click only enters delete mode and rebinds every row, so the presenter
                // can draw it in delete style.
                viewModel.deleteMode.value = true
                bookmarkPresenter?.deleteMode = true
                adapter?.notifyArrayItemRangeChanged(0, adapter?.size() ?: 0)
            }
        }
    }
}
