/*
 * Composes two functions into one ViewHolder-to-ViewBinding mapper: viewProvider picks the root
 * view out of the holder, and viewBinder then wraps that view as a binding.
 */
package com.jx.global.ui.leanback

import android.view.View
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/**
 * ViewHolder绑定ViewBinding
 *
 * @param viewBinder 把根view绑定为ViewBinding
 * @param viewProvider ViewHolder中根view从那个方式获取
 *
 */
class ViewBindingHolderBinder(
    private val viewBinder: (View) -> ViewBinding,
    private val viewProvider: (Presenter.ViewHolder) -> View
) : (Presenter.ViewHolder) -> ViewBinding {
    override fun invoke(holder: Presenter.ViewHolder): ViewBinding {
        // The view is fetched before binding, so viewBinder sees only a View.
        return viewBinder.invoke(viewProvider.invoke(holder))
    }

}
