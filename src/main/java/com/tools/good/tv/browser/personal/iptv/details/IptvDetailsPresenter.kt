/*
 * Binds IPTV channels and bookmarks into one row layout with a name, a logo and a delete button.
 * Edit mode is read only while binding, so rows change only when they are bound again. Edit mode
 * decides whether the row itself or its delete button takes focus. Clicks are not handled here:
 * the row goes to ItemClickListener and the button goes to ButtonClickListener.
 */
package com.tools.good.tv.browser.personal.iptv.details

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import util.ViewUtils
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.scale.ScaleImageView
import com.jx.global.ui.scale.ScaleTextView
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tools.good.tv.browser.personal.history.ButtonClickListener
import com.tools.good.tv.browser.personal.history.ItemClickListener
import com.tv.browser.joyen.R
import kotlin.jvm.internal.Ref

class IptvDetailsPresenter : ClickablePresenter() {
    inner class ItemViewHolder(view: View) : Presenter.ViewHolder(view)

    /**
     * Read only in onBindViewHolder, so after changing it the caller must rebind the visible rows.
     */
    var isEditMode = false
    var actionListener: ItemActionListener? = null
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_iptv_channel, parent, false)
        return ItemViewHolder(rootView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val title = viewHolder.view.findViewById<View>(R.id.tv_name)
        val deleteBtn = viewHolder.view.findViewById<View>(R.id.btn_delete) as ColorButton
        val logo = viewHolder.view.findViewById<View>(R.id.iv_logo)
        val context = viewHolder.view.context
        // Items of any other type keep whatever title and logo a recycled view last showed.
        if(item is IptvChannelEntity){
            (title as ScaleTextView).text = item.channelName
            // A null or empty logo sets the default drawable so a recycled view does not keep the
            // previous item's logo.
            if(!item.channelLogo.isNullOrEmpty()){
                ViewUtils.loadImage(context, item.channelLogo, logo as ImageView)
            }else{
                (logo as ScaleImageView).setImageResource(R.drawable.ic_default_logo)
            }
        } else if (item is BookmarkEntity){
            (title as ScaleTextView).text = item.title
            if(!item.icon.isNullOrEmpty()){
                ViewUtils.loadImage(context, item.icon, logo as ImageView)
            }else{
                (logo as ScaleImageView).setImageResource(R.drawable.ic_default_logo)
            }
        }

        // In edit mode the root is not focusable, so D-pad focus goes to the delete button, which
        // gets the IPTV key handling.
        if (isEditMode) {
            deleteBtn.visibility = View.VISIBLE
            viewHolder.view.isFocusable = false
            deleteBtn.setOnKeyListener(IptvKeyListener())
        } else {
            deleteBtn.visibility = View.GONE
            viewHolder.view.isFocusable = true
        }

        // The title view is wrapped in a Ref so the focus listener reaches that title when row
        // focus changes.
        viewHolder.view.onFocusChangeListener = TitleFocusListener(Ref.ObjectRef<View>().apply { element = title })
        viewHolder.view.setOnClickListener(
            ItemClickListener(
                this,
                viewHolder,
                item,
                2
            )
        )
        deleteBtn.setOnClickListener( ButtonClickListener(this, item, 2))


    }

    /**
     * Nothing is released here, because the next bind replaces every listener.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }

    interface ItemActionListener {
        fun onAction(view: View, item: Any?)
    }
}
