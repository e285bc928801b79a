package com.tools.good.tv.browser.home.xsj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.jx.global.tools.kext.viewBindingViewHolder
import com.jx.global.ui.leanback.ClickablePresenter
import com.therouter.TheRouter
import com.tv.browser.joyen.R
import databinding.LayoutHomeXsjFooterBinding

class HomeXsjFooterPresenter : ClickablePresenter() {

    class FooterViewHolder(view: View) : Presenter.ViewHolder(view) {
        val binding by viewBindingViewHolder(LayoutHomeXsjFooterBinding::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FooterViewHolder(
            inflater.inflate(R.layout.layout_home_xsj_footer, parent, false)
        )
    }

    /**
     * The item is never read, so every bound holder gets the same listener. It passes the button
     * click on to the xsj home route.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder as FooterViewHolder).binding.btnGo.setOnClickListener {
            // The button opens the xsj home.
            TheRouter.build("xsj/home").navigation(viewHolder.view.context)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }

}
