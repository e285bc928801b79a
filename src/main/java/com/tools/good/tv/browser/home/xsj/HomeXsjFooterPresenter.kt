package com.tools.good.tv.browser.home.xsj

import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.t_2
import androidx.recyclerview.widget.RecyclerView
import com.jx.global.tools.kext.viewBindingViewHolder
import com.jx.global.ui.leanback.ClickablePresenter
import com.tv.browser.joyen.R
import w8.LayoutHomeXsjFooterBinding

class HomeXsjFooterPresenter : ClickablePresenter() {

    class FooterViewHolder(view: View) : t_2.a_2(view) {
        val binding by viewBindingViewHolder(LayoutHomeXsjFooterBinding::bind)
    }

    override fun d(parent: RecyclerView): t_2.a_2 {
        val inflater = LayoutInflater.from(parent.context)
        return FooterViewHolder(
            inflater.inflate(R.layout.layout_home_xsj_footer, parent, false)
        )
    }

    /**
     * The item is never read, so every bound holder gets the same listener. It passes the button
     * click to viewHolder.a through performClick instead of acting on it here.
     */
    override fun c(viewHolder: t_2.a_2, item: Any?) {
        (viewHolder as FooterViewHolder).binding.btnGo.setOnClickListener {
            viewHolder.a.performClick()
        }
    }

    override fun e(viewHolder: t_2.a_2) {

    }

}
