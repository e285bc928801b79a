/*
 * Stateless singleton that maps a leanback ViewHolder to its root view, usable as a viewProvider.
 */
package com.jx.global.ui.leanback

import android.view.View
import androidx.leanback.widget.Presenter

/**
 * 获取viewHolder根view
 *
 */
object ViewHolderViewGetter : (Presenter.ViewHolder) -> View {
    override fun invoke(holder: Presenter.ViewHolder): View {
        return holder.view
    }
}
