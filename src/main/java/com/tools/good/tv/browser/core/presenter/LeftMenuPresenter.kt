/*
 * Shows each ImgTextType entry as a row with text and an optional icon in a leanback list.
 * onCreateViewHolder inflates the row layout into a MenuViewHolder. onBindViewHolder fills that
 * holder's binding, then attaches a MenuFocusListener and a click handler. Focus changes and
 * clicks both go out through the presenter's onItemFocus callback.
 */
package com.tools.good.tv.browser.core.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import basepresenter.FocusColorPresenter
import com.jx.global.tools.kext.ViewBindingProperty
import com.jx.global.ui.menu.bean.ImgTextType
import com.tv.browser.joyen.R
import leanbackbinding.LlPresenterLeftMenuImgTextItemBinding

class LeftMenuPresenter : FocusColorPresenter() {

    /**
     * The binding is built with LlPresenterLeftMenuImgTextItemBinding.bind on the holder's view,
     * so the view must come from the matching layout.
     */
    class MenuViewHolder(view: View) : Presenter.ViewHolder(view) {
        val binding by ViewBindingProperty.LazyDelegate { holder: Presenter.ViewHolder ->
            LlPresenterLeftMenuImgTextItemBinding.bind(holder.view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.ll_presenter_left_menu_img_text_item, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any?
    ) {
        // Both casts throw if any other holder or item type is passed in.
        val holder = viewHolder as MenuViewHolder
        val data = item as ImgTextType
        holder.binding.tvContent.text = data.name
        holder.binding.ivIcon.setImageResource(data.icon)
        // An icon id of zero or below hides the image with GONE, so it takes no space.
        if (data.icon <= 0) {
            holder.binding.ivIcon.visibility = View.GONE
        } else {
            holder.binding.ivIcon.visibility = View.VISIBLE
        }

        // Each bind sets a new listener in place of the old one, so a recycled row reports the
        // item it now shows.
        holder.binding.root.setOnFocusChangeListener(
            MenuFocusListener(
                this,
                holder,
                data
            )
        )
        // A click reports true through onItemFocus, just as a focus gain does, but does not
        // recolor the row.
        holder.binding.root.setOnClickListener {
            onItemFocus?.invoke(holder, data, true)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {  }

}
