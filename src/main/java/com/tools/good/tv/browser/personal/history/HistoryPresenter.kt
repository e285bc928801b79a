/*
 * Leanback presenter for history rows. onCreateViewHolder inflates one row per holder.
 * onBindViewHolder fills the row's title and URL from a history or bookmark entity, shows or hides
 * the delete button according to deleteMode, and installs fresh focus and click listeners that
 * carry the bound item. Both click listeners receive this presenter as owner, so a mode change
 * needs the rows rebound to show.
 */
package com.tools.good.tv.browser.personal.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.scale.ScaleTextView
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import com.tv.browser.joyen.R
import kotlin.jvm.internal.Ref

class HistoryPresenter : ClickablePresenter() {
    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    var deleteMode = false
    var itemClickListener: HistoryItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        // attachToRoot is false: the grid attaches the row itself, and parent only supplies the
        // layout parameters.
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_browser_history, parent, false)
        return HistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Refs match the TitleUrlFocusListener constructor.
        val title = Ref.ObjectRef<View?>().apply { element = viewHolder.view.findViewById(R.id.tv_title) }
        val url = Ref.ObjectRef<View?>().apply { element = viewHolder.view.findViewById(R.id.tv_url) }
        // The !! throws NullPointerException if the row layout lacks btn_delete. A missing title
        // or url view fails later, at the cast to ScaleTextView.
        val delete = viewHolder.view.findViewById<ColorButton>(R.id.btn_delete)!!
        // Other item types leave the text a recycled view already shows.
        if (item is BrowserHistoryEntity) {
            (title.element as ScaleTextView).text = item.title
            (url.element as ScaleTextView).text = item.url
        } else if (item is BookmarkEntity) {
            (title.element as ScaleTextView).text = item.title
            (url.element as ScaleTextView).text = item.url
        }
        // In delete mode the row cannot take focus and the delete button is shown.
        if (deleteMode) {
            delete.setVisibility(View.VISIBLE)
            viewHolder.view.setFocusable(false)
        } else {
            delete.setVisibility(View.GONE)
            viewHolder.view.setFocusable(true)
        }
        // A new focus listener is set on every bind, built from this row's title and URL views.
        viewHolder.view.onFocusChangeListener = TitleUrlFocusListener(title, url)
        // Listeners are replaced on every bind so they hold the current item; type 0 selects the
        // HistoryPresenter branch.
        viewHolder.view.setOnClickListener(
            ItemClickListener(
                owner = this, holder = viewHolder, item = item, type = 0
            )
        )
        // The delete button's listener gets the item but no holder, unlike the row's listener.
        delete.setOnClickListener(
            ButtonClickListener(
                owner = this, item = item, type = 0
            )
        )
    }

    /**
     * Nothing is cleared on unbind: the click and focus listeners, and the item they hold, stay on
     * the view until its next bind.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
    interface HistoryItemClickListener {
        /**
         * item is typed Any?, so an item of any type, or null, can be passed.
         */
        fun onItemClick(view: View, item: Any?)
    }

    /**
     * Declared inner, so each holder keeps a reference to its presenter; it adds nothing else to
     * the base ViewHolder.
     */
    inner class HistoryViewHolder(itemView: View) : Presenter.ViewHolder(itemView) {}
}
