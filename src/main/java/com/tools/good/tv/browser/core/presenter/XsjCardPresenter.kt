/*
 * Shows a CardBean as a poster card and opens the "player/vod" route when it is clicked.
 * onCreateViewHolder builds a CommonCardView with a single-line title and a 2:3 image.
 * onBindViewHolder sets the title, loads the image and attaches the click action for each item.
 */
package com.tools.good.tv.browser.core.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.jx.global.ui.card.CommonCardView
import com.jx.global.ui.leanback.ClickablePresenter
import com.tools.good.tv.browser.core.bean.CardBean

class XsjCardPresenter: ClickablePresenter() {

    class CardViewHolder(view: CommonCardView) : Presenter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val cardView = CommonCardView(
            context, null,
            0
        ).apply {
            mBinding.tvTitle.apply {
                setSingleLine()
            }
            imageProportion = "H,2:3"
            isFocusable = true
            // Each card is a fixed 258 by 440 pixels.
            layoutParams = ViewGroup.LayoutParams(258, 440)
        }
        return CardViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val cardView = viewHolder.view as CommonCardView
        val content = item as CardBean
        cardView.title = content.name
        // The image loads from content.img into the card's image view. centerCrop fills the view
        // and crops whatever overflows.
        Glide
            .with(viewHolder.view.context)
            .load(content.img)
            .centerCrop()
            .into(cardView.imageView)
        cardView.bindTexts()
        // A null or empty id makes the click do nothing. Otherwise the route opens with the id and
        // a vod_from value of 444, using the card's context.
        cardView.clickListener = {
            val context = viewHolder.view.context
            val id = content.id
            if (!id.isNullOrEmpty()) {
                val navigator = TheRouter.build("player/vod")
                navigator.withInt("vod_from", 444)
                navigator.withString("id", id)
                navigator.navigation(context)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) = Unit
}
