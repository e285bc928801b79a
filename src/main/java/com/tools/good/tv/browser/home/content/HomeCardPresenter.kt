/*
 * Builds and binds leanback cards for home content: onCreateViewHolder makes a DefaultCardView of
 * fixed width with an image aspect chosen by ratioType, and onBindViewHolder fills it from a
 * CardBean. fieldCount decides how many text fields are shown, and Glide loads the image. A click
 * opens the card url on the browser route and then logs a "home_click" event. Focus changes are
 * passed to FocusChangeHandler.
 */
package com.tools.good.tv.browser.home.content

import analytics.EventTracker
import android.os.Bundle
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.jx.global.ui.card.CommonCardView
import com.jx.global.ui.card.DefaultCardView
import com.jx.global.ui.leanback.ClickablePresenter
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.bean.CardBean
import com.tv.browser.joyen.R
import app.util.ToastUtils

/**
 * Presenter for home content cards
 */
class HomeCardPresenter(
    private val cardWidth: Int,
    private val ratioType: Int,
    private val fieldCount: Int
) : ClickablePresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val cardView = DefaultCardView(parent.context).apply {
            // ratioType 1 or 2 gives 16:9 and 4 gives 2:3. Any other value, such as 3 or 0, falls
            // back to 1:1.
            when (ratioType) {
                1, 2 -> imageProportion = "H,16:9"
                4 -> imageProportion = "H,2:3"
                else -> imageProportion = "H,1:1"
            }

            isFocusable = true
            // The width is fixed at cardWidth pixels, and the height follows the card's content.
            layoutParams = ViewGroup.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return CardViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val cardView = viewHolder.view as CommonCardView
        // Both casts throw ClassCastException if the view or item is of another type.
        val cardBean = item as CardBean
        // 标题
        if (fieldCount >= 2) {
            cardView.title = cardBean.name
        } else {
            cardView.title = null
        }
        // 简介
        if (fieldCount >= 3) {
            cardView.secondTitle = cardBean.desc
        } else {
            cardView.secondTitle = null
        }
        // 关键词
        if (fieldCount >= 4) {
            cardView.keyword = cardBean.keyword
        } else {
            cardView.keyword = null
        }
        Glide.with(viewHolder.view.context).load(cardBean.img)
            .centerCrop()
            .into(cardView.imageView)
        // This runs after all three text fields are set, so it sees this item's values.
        cardView.bindTexts()
        cardView.clickListener = setClickListener@{
            // A null or empty url stops here, so no navigation and no event take place.
            if (cardBean.url.isNullOrEmpty()) {
                ToastUtils.showResId(R.string.config_error)
                return@setClickListener
            }
            TheRouter.build("core/browser")
                .withString("browserParam", cardBean.url)
                .withString("browserFrom", "首页")
                .navigation(
                    viewHolder.view.context
                )
            // 启动统计
            val params = Bundle().apply {
                // The description and keyword are logged even when fieldCount hides them on the
                // card.
                putString("card_entry", cardBean.groupName)
                putString("module_name", cardBean.tabName)
                putString("page_link", cardBean.url)
                putString("card_name", cardBean.name)
                putString("card_descriptions", cardBean.desc)
                putString("card_pictures", cardBean.img)
                putString("card_byword", cardBean.keyword)
            }
            // The EventTracker lookup may return null, in which case the click is not logged.
            val eventTracker = TheRouter.get(EventTracker::class.java)
            eventTracker?.logEvent("home_click", params)
        }
        cardView.setOnFocusChangeListener { v, hasFocus ->
            // The focus goes to onItemFocusChange (the section highlight), as FocusChangeHandler
            // kind 0 does.
            FocusChangeHandler(this@HomeCardPresenter, viewHolder, cardBean, 0).onFocusChange(v, hasFocus)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }

    /**
     * This adds nothing to Presenter.ViewHolder, and as an inner class each holder keeps a
     * reference to its presenter.
     */
    inner class CardViewHolder(view: DefaultCardView) : Presenter.ViewHolder(view) {

    }

}
