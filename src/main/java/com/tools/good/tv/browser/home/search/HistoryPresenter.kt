/*
 * Shows each saved search keyword as a focusable, single-line text button in a leanback row and
 * passes clicks to the onItemClick callback from ClickablePresenter. onCreateViewHolder styles the
 * view once. onBindViewHolder only swaps the text and rebinds the click listener, so a recycled
 * view always reports the item it currently shows.
 */
package com.tools.good.tv.browser.home.search

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.App
import com.jx.global.tools.kext.DimensionDefaults
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.scale.ScaleTextView
import com.tools.good.tv.browser.database.search.HomeSearchEntity
import com.tv.browser.joyen.R

class HistoryPresenter : ClickablePresenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder.view as ScaleTextView).run {
            // The item must be a HomeSearchEntity; any other type throws a ClassCastException
            // here.
            text = (item as HomeSearchEntity).keyword
            // The listener is replaced on every bind so a recycled view reports its current item;
            // when onItemClick is null, a click does nothing.
            setOnClickListener {
                onItemClick?.invoke(viewHolder, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return HistoryViewHolder(ScaleTextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The design size: ScaleTextView.setTextSize scales it to the screen.
            setTextSize(28f)
            gravity = Gravity.CENTER
            setSingleLine()
            // The color comes from a selector state list, so the text color changes with the
            // view's state.
            setTextColor(
                ContextCompat.getColorStateList(
                    App.getAppContext(),
                    R.color.selector_home_history_search_btn_text_color
                )
            )
            setBackgroundResource(R.drawable.selector_home_history_search_btn_bg)
            isFocusable = true
            // The width is capped at 280 units; with setSingleLine and END ellipsizing, a longer
            // keyword is cut with an ellipsis instead of wrapping.
            maxWidth = DimensionDefaults.oneUnit * 280
            ellipsize = TextUtils.TruncateAt.END
            (36 * DimensionDefaults.oneUnit).let { setPadding(it, 0, it, 0) }
        })
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }

    inner class HistoryViewHolder(view: ScaleTextView) : Presenter.ViewHolder(view)
}
