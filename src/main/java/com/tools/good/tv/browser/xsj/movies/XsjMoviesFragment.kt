/*
 * Shows movie sections as rows of cards in a leanback vertical grid. loadData asks the shared view
 * model for the list, and the observer turns each section into a row whose card adapter holds a
 * spacer item followed by that section's cards. The selection listener records the selected row in
 * tabIndex and shows the tabs on row 0 or hides them on row 1. onKeyDown reads tabIndex, so
 * pressing up on the first row raises tabFocusEvent. While active is set, each emission also
 * schedules one delayed focus on the first row.
 */
package com.tools.good.tv.browser.xsj.movies

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.ui.leanback.DataListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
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
import com.tools.good.tv.browser.xsj.BaseXsjFragment
import app.binding.ContentBinding
import com.tv.browser.joyen.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 影视页面
 */
class XsjMoviesFragment : BaseXsjFragment(R.layout.fragment_xsj_movies) {

    private val mBinding: ContentBinding by viewBindingFragment(ContentBinding::bind)

    /**
     * Created in initView; if the observer fires before that, the safe calls drop every row.
     */
    private var rowAdapter: ArrayObjectAdapter? = null

    override fun getContentView(): View =
        mBinding.contentGrid

    override fun loadData() {
        viewModel.loadMoviesList()
    }

    override fun initView() {
        // The selected row is placed by the point 74% down its height, against the grid's low
        // edge.
        mBinding.contentGrid.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        mBinding.contentGrid.itemAlignmentOffsetPercent = 74f
        // Spacing scales with screen height; for example, density 1.5 gives 78 px.
        mBinding.contentGrid.verticalSpacing = (DimensionDefaults.density * 52).toInt()
        val rowPresenter = SectionRowPresenter()
        rowAdapter = ArrayObjectAdapter(rowPresenter)
        // The bridge lets the grid's RecyclerView render items through the row presenter.
        mBinding.contentGrid.adapter = ItemBridgeAdapter(rowAdapter)
        mBinding.contentGrid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // tabIndex drives onKeyDown. Positions other than 0 and 1 leave tabsVisible as it
                // was.
                tabIndex = position
                when (position) {
                    0 -> {
                        viewModel.tabsVisible.value = true
                    }

                    1 -> {
                        viewModel.tabsVisible.value = false
                    }
                }
            }
        })
    }

    override fun initViewObservable() {
        viewModel.moviesList.observe(this) { moviesSections ->
            if (moviesSections != null) {
                val sections = ViewUtils.nullIfEmpty(moviesSections)
                if (sections != null) {
                    for (section in sections) {
                        // Each section gets its own adapter, so its spacer and cards are
                        // independent of other rows.
                        val cardRow = ArrayObjectAdapter(
                            MoviesPresenterSelector(
                                XsjCardPresenter()
                            )
                        )
                        // The spacer goes first, so every row's cards start after a fixed blank
                        // gap.
                        cardRow.add(Empty60Type())
                        // Inserting at size(), which is 1 here, appends the cards after the
                        // spacer.
                        cardRow.addAll(cardRow.size(), section.card)
                        val row = DataListRow(HeaderItem(section.name), cardRow)
                        // The row keeps its source section as data.
                        row.data = section
                        try {
                            // RecyclerView rejects adapter changes during layout, so a row
                            // arriving then is skipped rather than added. Rows are appended to
                            // whatever rowAdapter already holds.
                            if (!mBinding.contentGrid.isComputingLayout) {
                                rowAdapter?.add(row)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            if (active) {
                // Runs in the view's scope, so it is cancelled if the view is destroyed during the
                // delay.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    // Suspends until the fragment is resumed, then selects the first row, focuses
                    // the grid and clears active so later emissions skip this step.
                    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                        mBinding.contentGrid.selectedPosition = 0
                        requestContentFocus()
                        active = false
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the press, not the release, of up on row 0 is consumed. Everything else goes to
        // super, and false is returned whatever super does.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && tabIndex == 0) {
            viewModel.tabFocusEvent.value = true
            return true
        }
        super.onKeyDown(keyCode, event)
        return false
    }

    override fun requestContentFocus() {
        mBinding.contentGrid.requestFocus()
    }

    /**
     * Picks a presenter by item class: spacer items get a fixed-width spacer, and CardBean items
     * get the shared card presenter.
     */
    inner class MoviesPresenterSelector(cardPresenter: XsjCardPresenter) :
        PresenterMapSelector() {
        init {
            // The spacer width scales with the screen; for example, oneUnit 2 gives 120.
            addPresenter(Empty60Type::class.java, SpacerPresenter(DimensionDefaults.oneUnit * 60, 1))
            addPresenter(CardBean::class.java, cardPresenter)
        }
    }
}
