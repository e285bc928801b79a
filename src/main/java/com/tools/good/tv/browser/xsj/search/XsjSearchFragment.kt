/*
 * A search tab with a search bar above a horizontal grid of hot-search cards. loadData asks the
 * view model for hot searches, and the observer appends them to the cardAdapter that initView
 * creates; results that arrive before initView are skipped. Submitting a query opens
 * XsjSearchResultActivity, and the d-pad handling moves focus between the bar, the grid and the
 * tab row.
 */
package com.tools.good.tv.browser.xsj.search

import android.content.Intent
import android.view.KeyEvent
import android.widget.Toast
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import app.util.ToastUtils
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.tools.kext.viewBindingFragment
import com.jx.global.ui.leanback.PresenterMapSelector
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.Empty60Type
import com.tools.good.tv.browser.core.presenter.SpacerPresenter
import com.tools.good.tv.browser.core.presenter.XsjCardPresenter
import com.tools.good.tv.browser.xsj.BaseXsjFragment
import app.binding.HotSearchBinding
import com.tv.browser.joyen.R

class XsjSearchFragment : BaseXsjFragment(R.layout.fragment_xsj_search) {
    private val mBinding by viewBindingFragment(HotSearchBinding::bind)
    private var cardAdapter: ArrayObjectAdapter? = null

    override fun loadData() {
        getViewModel().loadSearchHot()
    }

    override fun initView() {
        // The grid keeps the focused item at 16.5% from its low edge, measured at a point 85%
        // along the item.
        mBinding.hotGrid.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        mBinding.hotGrid.windowAlignmentOffsetPercent = 16.5f
        mBinding.hotGrid.itemAlignmentOffsetPercent = 85f
        // Spacing scales with oneUnit, so the 36-unit gap adapts to screen density.
        mBinding.hotGrid.horizontalSpacing = 36 * DimensionDefaults.oneUnit

        cardAdapter = ArrayObjectAdapter(CardPresenterSelector(XsjCardPresenter()))
        mBinding.hotGrid.setAdapter(ItemBridgeAdapter(cardAdapter))
        // Only the second callback acts. An empty query shows a toast, and a non-empty one clears
        // the bar before launching, so the bar is empty on return.
        mBinding.searchBar.setTextListeners({ }, { newQuery ->
            if (newQuery.isEmpty()) {
                ToastUtils.showFormat(getString(com.tv.browser.joyen.R.string.please_input_search_keyword), Toast.LENGTH_SHORT)
            } else {
                mBinding.searchBar.setText("")
                val intent = Intent(activity, XsjSearchResultActivity::class.java)
                intent.putExtra(XsjSearchResultActivity.KEY, newQuery)
                startActivity(intent)
            }
        })
        mBinding.searchBar.editText?.hint = getString(com.tv.browser.joyen.R.string.histar_search_hint)
    }

    override fun initViewObservable() {
        getViewModel().run {
            searchHot.observe(this@XsjSearchFragment) {
                // Null or empty results leave the grid unchanged.
                if (it.isNullOrEmpty()) return@observe
                cardAdapter?.run {
                    // leading spacer, then the cards
                    add(Empty60Type())
                    addAll(size(), it)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Both checks need the search bar to hold focus, so d-pad keys inside the grid only
            // reach the base class.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mBinding.searchBar.hasFocus()) {
                mBinding.hotGrid.requestFocus()
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mBinding.searchBar.hasFocus()) {
                getViewModel().tabFocusEvent.value = true
            }
        }
        super.onKeyDown(keyCode, event)
        // Reports every key as unhandled, even after moving focus.
        return false
    }

    override fun requestContentFocus() {
        mBinding.searchBar.requestFocus()
    }

    inner class CardPresenterSelector(cardPresenter: XsjCardPresenter) : PresenterMapSelector() {
        init {
            // Items are matched by class: Empty60Type draws a 60-unit spacer, and CardBean uses
            // the card presenter.
            addPresenter(Empty60Type::class.java, SpacerPresenter(60 * DimensionDefaults.oneUnit, 10))
            addPresenter(CardBean::class.java, cardPresenter)
        }
    }
}
