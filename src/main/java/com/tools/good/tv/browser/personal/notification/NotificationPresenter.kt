/*
 * A Leanback presenter that inflates and binds notification rows, showing each entity's name and
 * online date. The shared inEditMode flag is read on each bind. It decides whether a row shows its
 * delete button and whether the row itself can take focus, so rows show a change to the flag only
 * when they are rebound. Row clicks go through ItemClickListener and delete clicks through
 * DeleteClickListener. DeleteClickListener reads itemClickListener when the click happens, so the
 * listener can be set after binding.
 */
package com.tools.good.tv.browser.personal.notification

import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.Presenter
import android.view.ViewGroup
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.scale.ScaleTextView
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.database.notification.NotificationEntity
import com.tv.browser.joyen.R
import com.tools.good.tv.browser.personal.history.ItemClickListener
import util.TimeUtils

class NotificationPresenter: ClickablePresenter() {

    var inEditMode = false
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, entry: Any?)
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_notification, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val view = viewHolder.view
        val tvTitle  = view.findViewById<View>(R.id.tv_title)!!
        val tvTime  = view.findViewById<View>(R.id.tv_time)!!
        val ivArrow  = view.findViewById<View>(R.id.iv_arrow)!!
        val ivNotify  = view.findViewById<View>(R.id.iv_notification)!!
        val btnDelete  = view.findViewById<ColorButton>(R.id.btn_delete)!!

        // Items that are not NotificationEntity leave the text from whatever item this recycled
        // view showed before.
        if (item is NotificationEntity) {
            (tvTitle as ScaleTextView).text = item.name
            (tvTime as ScaleTextView).text = TimeUtils.formatTime(item.onlineTime * 1000, "yyyy/MM/dd")
        }

        // In edit mode the row itself cannot take focus, which leaves focus to its visible delete
        // button.
        if (inEditMode) {
            btnDelete.visibility = View.VISIBLE
            view.isFocusable = false
        } else {
            btnDelete.visibility = View.GONE
            view.isFocusable = true
        }

        // Each bind attaches new listeners, which replace those left from the view's previous
        // item.
        view.setOnFocusChangeListener(FocusHighlightListener(tvTitle, tvTime, ivArrow, ivNotify))
        view.setOnClickListener(ItemClickListener(this, viewHolder, item, 3))

        btnDelete.setOnClickListener(DeleteClickListener(this, item))
    }

    /**
     * Nothing is cleared here. The listeners stay on the view until the next bind replaces them.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
