/*
 * Shows IptvGroupEntity playlists as rows: onBindViewHolder fills the name and channel-count text,
 * switches the delete button and the row's focusability by deleteMode, and installs new focus and
 * click listeners on every bind. The click listeners are given this presenter, the holder and the
 * item, so one presenter serves both the row and its delete button.
 */
package com.tools.good.tv.browser.personal.iptv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.scale.ScaleTextView
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.database.iptv.IptvGroupEntity
import com.tools.good.tv.browser.personal.history.ButtonClickListener
import com.tools.good.tv.browser.personal.history.ItemClickListener
import com.tools.good.tv.browser.personal.history.TitleUrlFocusListener
import com.tv.browser.joyen.R
import kotlin.jvm.internal.Ref

/**
 * A playlist row of IptvActivity: its name and channel count, and in delete mode its delete
 * button.
 */
class IptvPresenter : ClickablePresenter() {
    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    var deleteMode = false
    var itemClickListener: IptvItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_iptv_playlist, parent, false)
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // The two text views go into Ref.ObjectRef holders because TitleUrlFocusListener takes
        // holders rather than views.
        val name = Ref.ObjectRef<View?>().apply { element = viewHolder.view.findViewById(R.id.tv_name) }
        val count = Ref.ObjectRef<View?>().apply { element = viewHolder.view.findViewById(R.id.tv_count) }
        // The !! makes a layout without btn_delete fail here with NullPointerException.
        val delete = viewHolder.view.findViewById<ColorButton>(R.id.btn_delete)!!
        // Any other item leaves the text from the row's previous bind in place.
        if (item is IptvGroupEntity) {
            (name.element as ScaleTextView).text = item.name
            (count.element as ScaleTextView).text = viewHolder.view.context.getString(R.string.channel_count, item.count)
        }
        // In delete mode the row cannot take focus and the delete button is shown.
        if (deleteMode) {
            delete.visibility = View.VISIBLE
            viewHolder.view.isFocusable = false
        } else {
            delete.visibility = View.GONE
            viewHolder.view.isFocusable = true
        }
        // A fresh listener on each bind keeps it tied to this holder's own views.
        viewHolder.view.onFocusChangeListener = TitleUrlFocusListener(name, count)
        // Type 1 selects the IptvPresenter branch of both listeners.
        viewHolder.view.setOnClickListener(ItemClickListener(this, viewHolder, item, 1))
        delete.setOnClickListener(ButtonClickListener(this, item, 1))
    }

    /**
     * Nothing is released here; the next bind replaces the listeners.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    interface IptvItemClickListener {
        fun onItemClick(view: View, item: Any?)
    }
}
