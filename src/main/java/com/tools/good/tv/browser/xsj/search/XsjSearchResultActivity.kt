/*
 * Shows search results for a keyword taken from the launching intent in a six-column leanback
 * grid, and lets the user search again from the search bar. The view model's content LiveData
 * feeds the grid adapter, and each batch is preceded by six spacer items, so the real cards start
 * on the second row. The grid's selection listener keeps the selected index, which
 * dispatchKeyEvent uses to move focus between the grid and the search bar. A new search clears the
 * adapter before asking the view model again, so spacers and old cards do not pile up.
 */
package com.tools.good.tv.browser.xsj.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.leanback.widget.OnChildViewHolderSelectedListener

import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.kext.ViewBindingProperty
import com.jx.global.tools.kext.lazyNone
import com.jx.global.tools.kext.density
import com.jx.global.tools.kext.oneUnit
import com.jx.global.ui.leanback.PresenterMapSelector
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.Empty60Type
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.core.presenter.XsjCardPresenter
import com.tools.good.tv.browser.xsj.databinding.ActivityXsjSearchResultBinding
import com.tv.browser.joyen.R
import app.util.ToastUtils

class XsjSearchResultActivity : BaseActivity(R.layout.activity_xsj_search_result) {

    val mBinding by ViewBindingProperty.viewBindingActivity(ActivityXsjSearchResultBinding::bind)

    private val mViewModel: XsjSearchResultViewModel by viewModels()

    private var cardAdapter: ArrayObjectAdapter? = null

    /**
     * Read once on first use. A missing extra gives an empty keyword, which is still passed to
     * searchMovies by loadData.
     */
    private val keyword by lazyNone { intent?.getStringExtra(KEY) ?: "" }

    override fun loadData() {
        mViewModel.searchMovies(keyword)
    }

    override fun initView() {
        mBinding.contentGrid.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            itemAlignmentOffset = (180 * density).toInt()
            setNumColumns(6)
            horizontalSpacing = oneUnit * 26
            verticalSpacing = (density * 60).toInt()
            val presenterSelector = ResultPresenterSelector(XsjCardPresenter())
            cardAdapter = ArrayObjectAdapter(presenterSelector)
            setAdapter(ItemBridgeAdapter(cardAdapter))
            setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                    // Keeps the grid's current index so that a D-pad UP press can decide whether
                    // to jump back to the search bar.
                    this@XsjSearchResultActivity.selectedPosition = position
                }
            })
        }

        mBinding.searchView.apply {
            setText(keyword)
            // Only the second callback acts. It refuses an empty word with a toast and otherwise
            // starts a fresh search.
            setTextListeners({}, { searchWord ->
                if (searchWord.isEmpty()) {
                    ToastUtils.showFormat(
                        getString(R.string.please_input_search_keyword),
                        Toast.LENGTH_SHORT
                    )
                } else {
                    // The observer always appends six spacers plus the results. Clearing here
                    // keeps one spacer row above the new cards and drops the old results.
                    cardAdapter?.clear()
                    mViewModel.searchMovies(searchWord)

                    // peekDecorView can return null when no decor view exists yet. In that case
                    // the keyboard is simply not hidden.
                    val decorView = window.peekDecorView()
                    if (decorView != null) {
                        val inputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(decorView.windowToken, 0)
                    }
                }
            })
        }
    }

    override fun initViewObservable() {
        mViewModel.contentLiveData.observe(this) { cardList ->
            repeat(6) {
                cardAdapter?.add(Empty60Type())
            }
            // Inserting at size() places the cards after the spacers just added.
            cardAdapter?.run { addAll(size(), cardList) }
            focusFirstItem(true)
        }
    }

    override fun getContentView(): View =
        mBinding.contentGrid

    override fun getViewModel(): BaseViewModel =
        mViewModel

    /**
     * Starts at 6, the first card index after the spacer row.
     */
    private var selectedPosition = 6

    /**
     * Selects index 6, the first card, and then requests focus. The longer delay is used after a
     * load, while the short one is used for a key press.
     */
    fun focusFirstItem(delay: Boolean) {
        mBinding.contentGrid.setSelectedPosition(6)
        mBinding.contentGrid.postDelayed({
            mBinding.contentGrid.requestFocus()
        }, if (delay) 500L else 10L)
    }

    private inner class ResultPresenterSelector(presenter: XsjCardPresenter) : PresenterMapSelector() {

        init {
            // Spacer items and cards each get their own presenter, keyed by class.
            addPresenter(Empty60Type::class.java, SpacerPresenter(1, 1))
            addPresenter(CardBean::class.java, presenter)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // DOWN from the search bar is consumed and lands on the first card, not wherever the
            // default focus search would go.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && mBinding.searchView.hasFocus()
            ) {
                focusFirstItem(false)
                return true
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Only the first rows below the search bar move focus back up to it
                if (selectedPosition < 12) {
                    // Indices 6 to 11 form the first card row. For example, UP at 8 returns to the
                    // search bar, while UP at 14 falls through to the grid's normal handling.
                    mBinding.searchView.requestFocus()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        /**
         * Intent extra name under which the starting keyword is read.
         */
        const val KEY = "keyword"
    }
}
