/*
 * Passes every focus gain or loss on a tab button to the adapter's selectionListener, with the
 * holder and tab captured at bind time.
 */
package com.tools.good.tv.browser.home

import android.view.View
import com.tools.good.tv.browser.core.bean.HomeTabBean

class TabFocusListener(
    val adapter: HomeTabAdapter,
    val holder: HomeTabAdapter.TabViewHolder,
    val data: HomeTabBean,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        adapter.selectionListener?.invoke(holder, data, hasFocus)
    }
}
