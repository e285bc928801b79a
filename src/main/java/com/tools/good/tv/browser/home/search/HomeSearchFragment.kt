/*
 * Drives the home search page, which has a text input, a grid of past keywords and a list of
 * suggested cards, all fed by the shared homeViewModel. initView sets up the adapters and the
 * submit handler. initViewObservable refills the grid and the list whenever searchHistoryEvent or
 * publicHomeContentEvent emits; onResume reloads the history, and loadData requests the home
 * content that becomes the suggestions. Both a typed submit and a history click open xsj/home when
 * the lowercased keyword contains "histar"; otherwise they open core/browser with the keyword.
 * onKeyDown moves D-pad focus between the input, the history and the suggestions.
 */
package com.tools.good.tv.browser.home.search

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.ui.leanback.DataListRow
import util.ViewUtils
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.viewBindingFragment
import com.jx.global.ui.leanback.PresenterMapSelector
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.Empty30Type
import com.tools.good.tv.browser.core.bean.Empty60Type
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.core.view.DispatchListener
import com.tools.good.tv.browser.database.search.HomeSearchEntity
import com.tools.good.tv.browser.home.BaseHomeFragment
import com.tools.good.tv.browser.home.content.HomeCardPresenter
import com.tools.good.tv.browser.home.content.HomeSectionPresenter
import com.tools.good.tv.browser.home.databinding.FragmentHomeSearchBinding
import com.tv.browser.joyen.R
import analytics.EventTracker
import app.util.ScreenAdapter
import app.util.SharedPrefsUtils

class HomeSearchFragment : BaseHomeFragment(R.layout.fragment_home_search) {

    val mBinding: FragmentHomeSearchBinding by viewBindingFragment(FragmentHomeSearchBinding::bind)

    /**
     * Backs the history grid; its items are replaced as a whole on each searchHistoryEvent
     * emission.
     */
    private var historyAdapter: ArrayObjectAdapter? = null

    /**
     * The top-level list of the suggestions RecyclerView: one DataListRow followed by an
     * Empty30Type spacer, cleared and refilled on each publicHomeContentEvent.
     */
    var suggestionAdapter: ArrayObjectAdapter? = null

    private val horizontalSpacing = ScreenAdapter.getInstance().scaleWidth(24)

    override fun onResume() {
        super.onResume()
        // The history is reloaded on every resume, so keywords added by a submit appear the next
        // time the page is shown.
        homeViewModel.loadSearchHistory()
    }

    override fun loadData() {
        homeViewModel.loadHomeContent()
    }

    override fun initView() {
        mBinding.historyGrid.setHorizontalSpacing(horizontalSpacing)
        historyAdapter = ArrayObjectAdapter(HistoryPresenter().apply {
            onItemClick = { holder, item ->
                val entity = item as HomeSearchEntity
                val searchKeyword = entity.keyword.lowercase()
                if (searchKeyword.contains("histar")) {
                    Navigator("xsj/home").navigation(requireActivity())
                } else {
                    // Go to browser
                    Navigator("core/browser").apply {
                        // Unlike the submit path, this navigation passes the fragment and request
                        // code -1008600, and it uses its own browserFrom label.
                        extras.putString("browserParam", entity.keyword)
                        extras.putString("browserFrom", "搜索历史")
                    }.navigation(requireActivity(), this@HomeSearchFragment, -1008600, null)
                }
            }
        })
        mBinding.historyGrid.adapter = ItemBridgeAdapter(historyAdapter)
        // DispatchListener kind 1 handles focus leaving the grid's edge. SearchFocusListener kind
        // 0 handles the suggestions list and sends focus to the grid, or to the input when the
        // grid is hidden.
        mBinding.historyGrid.setOverstepBorderListener(DispatchListener(this, 1))
        suggestionAdapter = ArrayObjectAdapter(ResultPresenterSelector())
        mBinding.recyclerView.adapter = ItemBridgeAdapter(suggestionAdapter)
        mBinding.recyclerView.setOverstepBorderListener(SearchFocusListener(this, 0))
        mBinding.searchInput.setTextListeners({ }, onSubmit@{ word ->
            if (word.trim().isEmpty()) return@onSubmit
            val historySearchEntity = HomeSearchEntity().apply {
                time = System.currentTimeMillis()
                keyword = word
            }
            // In incognito mode the search still runs, but the keyword is not saved to history.
            if (!SharedPrefsUtils.getBoolean(SharedPrefsUtils.SpKey.INCOGNITO_MODE)) {
                homeViewModel.addSearchHistory(historySearchEntity)
            }

            // Hide the soft keyboard before leaving the page
            val activity = requireActivity()
            // peekDecorView returns null when the window has no decor yet; then there is no window
            // token to hide the keyboard with, and this step is skipped.
            val decorView = activity.window.peekDecorView()
            if (decorView != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(decorView.windowToken, 0)
            }
            val bundle = Bundle().apply {
                putString("Search_content", word)
                putString("Search_entry", "搜索页")
            }
            TheRouter.get(EventTracker::class.java)?.sendBuriedPointEvent("search_submit", bundle)

            // The input is cleared 1500 ms later rather than at once; posting on the view runs the
            // clear on the main thread.
            mBinding.searchInput.postDelayed({ mBinding.searchInput.setText("") }, 1500)

            val searchKeyword = word.lowercase()
            if (searchKeyword.contains("histar")) {
                Navigator("xsj/home").navigation(requireActivity())
            } else {
                Navigator("core/browser").apply {
                    extras.putString("browserParam", word)
                    extras.putString("browserFrom", "首页搜索")
                }.navigation(requireActivity())
            }
        })
    }

    override fun initViewObservable() {
        homeViewModel.searchHistoryEvent.observe(this) {
            // The block ends with Unit so that it stays non-null even when historyAdapter is null;
            // the elvis branch hides the grid only when nullIfEmpty yields null.
            ViewUtils.nullIfEmpty(it)?.run {
                ViewUtils.setVisible(mBinding.historyGrid, true, true)
                historyAdapter?.setItems(this, null)
                Unit
            } ?: run {
                ViewUtils.setVisible(mBinding.historyGrid, false, true)
            }
        }
        homeViewModel.publicHomeContentEvent.observe(this, { section ->
            suggestionAdapter?.clear()
            // A null or an empty card list hides the suggestions section; the list was cleared
            // just above, so no stale row remains.
            if (section.card?.isEmpty() == false) {
                ViewUtils.setVisible(mBinding.suggestiongs, true, true)
                // The card width depends on section.scale: scale 2 gives 405 * oneUnit, and any
                // other scale gives 258 * oneUnit.
                val suggestionRowAdapter = ArrayObjectAdapter(
                    SuggestionPresenterSelector(
                        HomeCardPresenter(
                            (if (section.scale == 2) 405 else 258) * DimensionDefaults.oneUnit,
                            section.scale,
                            section.label
                        )
                    )
                )
                // The row starts with an Empty60Type spacer before the first card.
                suggestionRowAdapter.add(Empty60Type())
                section.card?.forEach {
                    // Every card gets the same group and tab name; this changes the CardBean
                    // objects held by the section itself.
                    it.groupName = "首页搜索推荐"
                    it.tabName = "首页搜索推荐"
                    suggestionRowAdapter.add(it)
                }
                val sectionRow = DataListRow(HeaderItem(section.name), suggestionRowAdapter).apply { this.data = section }
                try {
                    // The row is added only when the RecyclerView is not in a layout pass; if it
                    // is, the row is left out for this emission, and the spacer below follows the
                    // same rule.
                    if (!mBinding.recyclerView.isComputingLayout) {
                        suggestionAdapter?.add(sectionRow)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val spacer = Empty30Type()
                try {
                    if (!mBinding.recyclerView.isComputingLayout) {
                        suggestionAdapter?.add(spacer)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ViewUtils.setVisible(mBinding.suggestiongs, false, true)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Unless both isAdded() and isVisible() hold, every key is consumed here and super never sees it.
        if (!isAdded || !isVisible) {
            return true
        }
        // Only ACTION_DOWN events are routed here; all other actions fall through to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mBinding.searchInput.hasFocus()) {
                // DPAD_UP pressed in the input sets loadingState to true and consumes the key;
                // what follows depends on that LiveData's observers.
                homeViewModel.loadingState.value = true
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mBinding.searchInput.hasFocus() && ViewUtils.isVisible(mBinding.historyGrid)) {
                    mBinding.historyGrid.requestFocus()
                    return true
                }
                // When ViewUtils.isVisible is false for the suggestions, DPAD_DOWN is swallowed and focus stays
                // in the input.
                if (mBinding.searchInput.hasFocus() && !ViewUtils.isVisible(mBinding.suggestiongs)) {
                    return true
                }
            }
        }
        // The result of super.onKeyDown is discarded, so a key that reaches this point always
        // reports false.
        super.onKeyDown(keyCode, event)
        return false
    }

    override fun requestContentFocus() {
        mBinding.searchInput.requestFocus()
    }

    inner class ResultPresenterSelector : PresenterMapSelector() {
        init {
            // Only DataListRow and Empty30Type are registered, which are the two types the
            // suggestion observer adds to the outer list.
            addPresenter(DataListRow::class.java, HomeSectionPresenter(false, false))
            addPresenter(
                Empty30Type::class.java, SpacerPresenter(1, (30 * DimensionDefaults.density).toInt())
            )
        }
    }

    inner class SuggestionPresenterSelector(presenter: HomeCardPresenter) :
        PresenterMapSelector() {
        init {
            addPresenter(Empty60Type::class.java, SpacerPresenter(60 * DimensionDefaults.oneUnit, 1))
            // A single HomeCardPresenter, sized for one section, renders every CardBean in the
            // row, so a new selector is built for each emission.
            addPresenter(CardBean::class.java, presenter)
        }
    }
}
