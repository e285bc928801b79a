/*
 * Shows the xsj part of the home screen as a vertical grid. Each entry in the view model's xsj
 * movie list becomes a row holding a spacer followed by that entry's cards, and a footer item goes
 * last. loadData either re-emits the cached list into xsjMoviesEvent or asks the view model to
 * load it. The observer set up in initViewObservable rebuilds the grid from every emission. Row
 * selection drives contentState and feeds tabIndex, which decides whether the up key sets
 * loadingState.
 */
package com.tools.good.tv.browser.home.xsj

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentBinding
import com.jx.global.ui.leanback.DataListRow
import util.ViewUtils
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.viewBindingFragment
import com.jx.global.ui.leanback.PresenterMapSelector
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.Empty60Type
import com.tools.good.tv.browser.core.presenter.SectionRowPresenter
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.core.presenter.XsjCardPresenter
import com.tools.good.tv.browser.home.BaseHomeFragment
import com.tv.browser.joyen.R

class HomeXsjFragment : BaseHomeFragment(R.layout.fragment_home_xsj) {

    private val mBinding by viewBindingFragment(
        ContentBinding::bind
    )

    override fun initView() {

        with(mBinding.contentGrid) {
            // Row gap is 52 density-scaled pixels, for example 104 px at a density of 2.0.
            verticalSpacing = (DimensionDefaults.density * 52).toInt()
            rowsAdapter = ArrayObjectAdapter(XsjPresenterSelector())
            // The bridge adapter wraps rowsAdapter, so the observer's later clear and add calls on
            // rowsAdapter reach the grid.
            adapter = ItemBridgeAdapter(rowsAdapter)
            setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                    // onKeyDown reads this position to tell whether focus is on the first row.
                    tabIndex = position
                    // Positions 2 and above leave contentState unchanged, so it keeps whatever row
                    // 0 or row 1 last set.
                    when (position) {
                        0 -> {
                           homeViewModel.contentState.value = true
                        }
                        1 -> {
                            homeViewModel.contentState.value = false
                        }
                    }
                }
            })
        }
    }

    /**
     * Stays null until initView builds it, and the observer treats null as "nothing to fill".
     */
    private var rowsAdapter: ArrayObjectAdapter? = null

    override fun initViewObservable() {
        homeViewModel.xsjMoviesEvent.observe(this) {
            // Runs on every emission, including null. While rowsAdapter is still null, before
            // initView, rows and footer are all skipped.
            rowsAdapter?.clear()
            if (it != null) {
                ViewUtils.nullIfEmpty(it)?.forEach { xsj ->
                    val adapter = ArrayObjectAdapter(XsjCardPresenterSelector(XsjCardPresenter()))
                    // The leading Empty60Type is drawn as a spacer before the cards.
                    adapter.add(Empty60Type())
                    // Appending at size() places the cards after the spacer, so three cards take
                    // positions 1 to 3.
                    adapter.addAll(adapter.size(), xsj.card)
                    val sectionRow = DataListRow(HeaderItem(xsj.name), adapter)
                    // The row keeps its source entry as data.
                    sectionRow.data = xsj
                    try {
                        // Rows are added only while isComputingLayout() is false. A thrown exception is printed
                        // and drops just this row, so later rows and the footer are still
                        // attempted.
                        if (!mBinding.contentGrid.isComputingLayout) {
                            rowsAdapter?.add(sectionRow)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Add footer
            try {
                // The footer goes after any rows, even for a null list, under the same isComputingLayout() guard.
                if (!mBinding.contentGrid.isComputingLayout) {
                    rowsAdapter?.add(HomeXsjFooterItem())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onHomeShown() {
        mBinding.contentGrid.scrollToPosition(0)
    }

    override fun loadData() {
        // A non-empty cached list is pushed through the event, so the grid is rebuilt without a
        // new load. An empty cache calls loadXsjMoviesList instead.
        if (homeViewModel.xsjMovies.isNotEmpty()) {
            homeViewModel.xsjMoviesEvent.value = homeViewModel.xsjMovies
        } else {
            homeViewModel.loadXsjMoviesList()
        }
    }

    override fun getContentView(): View {
        return mBinding.contentGrid
    }

    override fun getViewModel(): BaseViewModel {
        return homeViewModel
    }

    override fun requestContentFocus() {
        mBinding.contentGrid.requestFocus()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val action = event.action
        if(action == KeyEvent.ACTION_DOWN){
            // Only a press of up while the first row is selected is consumed. It sets
            // loadingState, and returning true stops further handling.
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP && tabIndex == 0) {
                homeViewModel.loadingState.value = true
                return true
            }
        }
        // super's result is discarded, so every other key returns false here.
        super.onKeyDown(keyCode, event)
        return false
    }

    inner class XsjPresenterSelector : PresenterMapSelector() {

        init {
            // Section rows and the footer item each get their own presenter, chosen by the item's
            // class.
            addPresenter(DataListRow::class.java, SectionRowPresenter())
            addPresenter(HomeXsjFooterItem::class.java, HomeXsjFooterPresenter())
        }

    }


    inner class XsjCardPresenterSelector(val cardPresenter: XsjCardPresenter) : PresenterMapSelector() {

        init {
            addPresenter(Empty60Type::class.java, SpacerPresenter(DimensionDefaults.oneUnit * 60, 1))
            addPresenter(CardBean::class.java, cardPresenter)
        }

    }

}
