/*
 * Makes blank views of the width and height given to the constructor, used as gaps in a leanback
 * list. Binding does nothing because the view shows no data.
 */
package com.tools.good.tv.browser.core.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class SpacerPresenter(
    val width: Int,
    val height: Int
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val spacer = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(width, height)
            // Not focusable, so D-pad focus passes over the gap.
            isFocusable = false
        }
        return SpacerViewHolder(spacer)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Do nothing
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // Do nothing
    }

    class SpacerViewHolder(view: View) : Presenter.ViewHolder(view)
}
