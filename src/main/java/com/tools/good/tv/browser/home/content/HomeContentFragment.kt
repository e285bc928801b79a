/*
 * Shows one tab's home content as a vertical grid of horizontally scrolling card sections, with
 * data from HomeContentViewModel. loadData either republishes the cached sections or starts a load
 * for the tab id. The sectionsEvent observer then rebuilds the row adapter, giving each section
 * its own card presenter, a leading spacer before its cards and a closing spacer row. Focus on a
 * card enlarges and brightens its section, and unscaleFocusedSection undoes that for the section
 * highlighted before; focusedSectionIndex and focusedSectionGrid carry this state between
 * callbacks.
 */
package com.tools.good.tv.browser.home.content

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import util.ViewUtils
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.kext.density
import com.jx.global.tools.kext.oneUnit
import com.jx.global.tools.kext.viewBindingFragment
import com.jx.global.ui.card.CommonCardView
import com.jx.global.ui.leanback.DataListRow
import com.jx.global.ui.leanback.PresenterMapSelector
import com.jx.global.ui.scale.ScaleLinearLayout
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.Empty30Type
import com.tools.good.tv.browser.core.bean.Empty60Type
import com.tools.good.tv.browser.core.bean.HomeContentSectionBean
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.home.BaseHomeFragment
import com.tv.browser.joyen.R
import app.binding.ContentBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeContentFragment : BaseHomeFragment(R.layout.fragment_home_content_list) {

    /**
     * Assigned in onCreate, so getViewModel returns null and loadData does nothing before then.
     */
    private var contentViewModel: HomeContentViewModel? = null
    private var rowsAdapter: ArrayObjectAdapter? = null

    private val mBinding by viewBindingFragment(ContentBinding::bind)

    private val unfocusedTitleColor = ViewUtils.getColor(R.color.white_60, this)
    /**
     * Grid of the currently highlighted section; unscaleFocusedSection walks up from it to find
     * the section view to reset.
     */
    private var focusedSectionGrid: HorizontalGridView? = null

    /**
     * Empty when the argument is missing, and loadData then loads nothing.
     */
    private val tabId by lazy { arguments?.getString("tabId") ?: "" }
    private val tabName by lazy { arguments?.getString("tabName") ?: "" }

    override fun getContentView(): View =
        mBinding.contentGrid

    override fun getViewModel(): BaseViewModel? =
        contentViewModel

    override fun requestContentFocus() {
        mBinding.contentGrid.requestFocus()
    }

    /**
     * Scrolls back to the top and clears the highlight; -1 makes the next focused card count as a
     * section change, since section indices start at 0.
     */
    override fun onHomeShown() {
        mBinding.contentGrid.scrollToPosition(0)
        unscaleFocusedSection()
        focusedSectionIndex = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewModel = ViewModelProvider(this)[HomeContentViewModel::class.java]
    }

    override fun initView() {
        // Row gap scales with density, e.g. density 2 gives 104 px.
        mBinding.contentGrid.verticalSpacing = (52 * density).toInt()

        rowsAdapter = ArrayObjectAdapter(SectionPresenterSelector())
        mBinding.contentGrid.setAdapter(ItemBridgeAdapter(rowsAdapter))
        // tabIndex follows the selected row, and onKeyDown reads it; row 0 sets contentState true,
        // row 1 sets it false, and later rows leave it unchanged.
        mBinding.contentGrid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            tabIndex = position
            when (position) {
                0 -> homeViewModel.contentState.value = true
                1 -> homeViewModel.contentState.value = false
            }
            }
        })
    }

    override fun initViewObservable() {
        contentViewModel?.sectionsEvent?.observe(this) { sections ->
            rowsAdapter?.clear()
            // index counts every section in the list, including ones skipped for having no cards,
            // so a card's sectionIndex can differ from its row's adapter position.
            sections?.let { ViewUtils.nullIfEmpty(it) }?.forEachIndexed { index, section ->
                val sectionBean = section as HomeContentSectionBean
                val cards = sectionBean.card
                if (!cards.isNullOrEmpty()) {
                    // scale 2 gives a 405-unit card and any other scale 258, both multiplied by
                    // oneUnit.
                    val cardWidth = if (sectionBean.scale == 2) CARD_DOUBLE_WIDTH else CARD_SINGLE_WIDTH
                    val presenter = HomeCardPresenter(
                        cardWidth * oneUnit,
                        sectionBean.scale,
                        sectionBean.label
                    ).apply {
                        // Highlights the section of the focused card, once per section change
                        onItemFocusChange = { viewHolder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean ->
                            if (hasFocus) {
                                val cardBean = item as CardBean
                                // Moving between cards of the same section does nothing, so the
                                // title animation runs only once per section change.
                                if (focusedSectionIndex != cardBean.sectionIndex) {
                                    focusedSectionIndex = cardBean.sectionIndex
                                    // Relies on the card view sitting directly in the section's
                                    // HorizontalGridView, whose parent is the ScaleLinearLayout;
                                    // any other nesting makes these casts throw.
                                    val cardView = viewHolder!!.view as CommonCardView
                                    val sectionGrid = cardView.parent as HorizontalGridView
                                    // Runs before focusedSectionGrid is reassigned, so the old
                                    // section is reset, not the new one.
                                    unscaleFocusedSection()
                                    focusedSectionGrid = sectionGrid
                                    val sectionView = sectionGrid.parent as ScaleLinearLayout
                                    val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)!!
                                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                                    titleView.setTextColor(Color.WHITE)
                                    sectionView.alpha = 1f
                                    // The section's base height must be stored as an Int under
                                    // this tag; both this code and unscaleFocusedSection grow or
                                    // shrink from it.
                                    val origHeight = sectionView.getTag(R.id.home_section_height) as Int
                                    val sectionParams = sectionView.layoutParams
                                    // Grows by the same 20*density that unscaleFocusedSection takes
                                    // off.
                                    sectionParams.height = origHeight + (20 * density).toInt()
                                    val titleParams = titleView.layoutParams
                                    titleParams.height = (65 * density).toInt()
                                    // Cancels any running grow animation; fillAfter below keeps
                                    // the title at 1.1 scale after the 300 ms end.
                                    focusInAnimation?.cancel()
                                    focusInAnimation = ScaleAnimation(
                                        0.95f, 1.1f, 0.95f, 1.1f,
                                        0.5f, 0.5f
                                    ).apply { duration = 300 }
                                    focusInAnimation?.setFillAfter(true)
                                    titleView.startAnimation(focusInAnimation)
                                }
                            }
                        }
                    }
                    val cardAdapter = ArrayObjectAdapter(CardPresenterSelector(presenter))
                    // Maps to a spacer 60*oneUnit wide, so each section's cards start after a gap.
                    cardAdapter.add(Empty60Type())
                    for (card in cards) {
                        // Stamps each card with the data the focus callback and later consumers
                        // read: section index, section name (empty if null) and tab name.
                        card.sectionIndex = index
                        card.groupName = sectionBean.name ?: ""
                        card.tabName = tabName
                        cardAdapter.add(card)
                    }
                    val header = HeaderItem(sectionBean.name)
                    val listRow = DataListRow(header, cardAdapter)
                    listRow.data = sectionBean
                    try {
                        // While the grid is computing layout the row is skipped, so that section
                        // is missing until the next update; exceptions are only printed.
                        if (!mBinding.contentGrid.isComputingLayout) {
                            rowsAdapter?.add(listRow)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            try {
                if (!mBinding.contentGrid.isComputingLayout) {
                    // A 30*density spacer closes the list after all sections.
                    rowsAdapter?.add(Empty30Type())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On first load, focus the first row after a short delay
            if (focusOnFirstLoad && isVisible) {
                lifecycleScope.launch {
                    // The block restarts each time the lifecycle returns to CREATED and does not
                    // check the flag itself; after one second it sets errorState, selects row 0
                    // and focuses the grid.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        delay(1_000)
                        homeViewModel.errorState.value = true
                        mBinding.contentGrid.setSelectedPosition(0)
                        mBinding.contentGrid.requestFocus()
                        focusOnFirstLoad = false
                    }
                }
            }
        }
    }

    override fun loadData() {
        // Cached sections are reused without a new load; otherwise loadHomeContent runs in the
        // view model's scope.
        val viewModel = contentViewModel ?: return
        if (tabId.isNotEmpty()) {
            if (viewModel.sections.size > 0) {
                viewModel.sectionsLiveData.value = viewModel.sections
            } else {
                viewModel.viewModelScope.launch { viewModel.loadHomeContent(tabId) }
            }
        }
    }

    /**
     * -1 means no section is highlighted; every real sectionIndex is 0 or more, so the first
     * focused card always triggers the highlight.
     */
    private var focusedSectionIndex: Int = -1

    /**
     * D-pad up on the first row while the grid holds focus clears the highlight, sets loadingState
     * and consumes the key. Other keys go to super, and false is returned whatever super returns.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When isVisible() is false, every key is consumed.
        if (!isVisible) {
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (tabIndex == 0 && mBinding.contentGrid.hasFocus()) {
                unscaleFocusedSection()
                focusedSectionIndex = -1
                homeViewModel.loadingState.value = true
                return true
            }
        }
        super.onKeyDown(keyCode, event)
        return false
    }

    /**
     * Kept so a new grow or shrink animation can cancel the one still running.
     */
    private var focusInAnimation: ScaleAnimation? = null
    private var focusOutAnimation: ScaleAnimation? = null

    /**
     * Reverses the focus styling: 32 px title, unfocused colour and alpha 0.5 are always applied,
     * while height changes follow the guards below. E.g. with density 2 and a stored height of
     * 300, focus sets 340; the first call here sets 300, and a second call returns at the guard.
     */
    private fun unscaleFocusedSection() {
        val grid = focusedSectionGrid ?: return
        val sectionView = grid.parent as ScaleLinearLayout
        val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)!!
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32f)
        titleView.setTextColor(unfocusedTitleColor)
        sectionView.alpha = 0.5f
        val origHeight = sectionView.getTag(R.id.home_section_height) as Int
        val sectionHeight = sectionView.layoutParams.height
        // Only shrink when the section is still taller than its stored height, so a second call
        // never takes the 20*density off twice. The text size, colour and alpha above are still
        // reset every time.
        if (sectionHeight <= origHeight) return
        val sectionParams = sectionView.layoutParams
        sectionParams.height = sectionHeight - (20 * density).toInt()
        val titleHeight = titleView.layoutParams.height
        // Same guard for the title: it stays at 45*density once reset.
        if (titleHeight <= 45 * density) return
        val titleParams = titleView.layoutParams
        titleParams.height = (45 * density).toInt()
        focusOutAnimation?.cancel()
        // Shrinks the title from 1.1 to normal scale over 100 ms, and fillAfter holds the end
        // state.
        focusOutAnimation = ScaleAnimation(
            1.1f, 1f, 1.1f, 1f,
            0.5f, 0.5f
        ).apply { duration = 100 }
        focusOutAnimation?.setFillAfter(true)
        titleView.startAnimation(focusOutAnimation)
    }

    companion object {
        /**
         * Card widths in oneUnit units, chosen by section scale.
         */
        private const val CARD_DOUBLE_WIDTH = 405
        private const val CARD_SINGLE_WIDTH = 258
    }

    /**
     * Maps outer rows: each DataListRow to a section presenter and the closing Empty30Type to a
     * spacer 1 px wide and 30*density high.
     */
    inner class SectionPresenterSelector : PresenterMapSelector() {
        init {
            addPresenter(DataListRow::class.java, HomeSectionPresenter(true, true))
            addPresenter(Empty30Type::class.java, SpacerPresenter(1, (30 * density).toInt()))
        }
    }

    /**
     * Built once per section, so every section's cards use that section's own HomeCardPresenter
     * with its width, scale and label; Empty60Type maps to a 1 px high spacer.
     */
    inner class CardPresenterSelector(presenter: HomeCardPresenter) : PresenterMapSelector() {
        init {
            addPresenter(Empty60Type::class.java, SpacerPresenter(60 * oneUnit, 1))
            addPresenter(CardBean::class.java, presenter)
        }
    }
}
