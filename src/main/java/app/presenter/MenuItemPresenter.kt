/*
 * Base for the side-menu row presenters. onCreateViewHolder inflates the row layout and turns it
 * into a ViewBinding through the binder. onBindViewHolder passes that binding and the item to the
 * subclass's bind and installs a click listener, which onUnbindViewHolder removes. Items must be
 * BaseMenuItemType, and the binder must produce a B.
 */
package app.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import com.jx.global.ui.leanback.ClickablePresenter
import com.jx.global.ui.menu.bean.BaseMenuItemType

/**
 * A side-menu row: inflates [layoutId], binds it with [binder] and calls onItemClick(holder, item)
 * when the row is clicked.
 */
abstract class MenuItemPresenter<B : ViewBinding>(
    @LayoutRes private val layoutId: Int,
    private val binder: (Presenter.ViewHolder) -> ViewBinding
) : ClickablePresenter() {

    class ViewHolder(val binding: ViewBinding) : Presenter.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        /**
         * The binder gets a plain Presenter.ViewHolder only to reach the inflated view; the
         * binding it returns is kept in this class's ViewHolder.
         */
        return ViewHolder(binder(Presenter.ViewHolder(view)))
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        @Suppress("UNCHECKED_CAST")
        bind((viewHolder as ViewHolder).binding as B, item as BaseMenuItemType)
        // onItemClick is read when the click happens, so a listener set after binding still fires.
        viewHolder.view.setOnClickListener { onItemClick?.invoke(viewHolder, item) }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // Clearing the listener stops a recycled view from reporting clicks for its previous item.
        viewHolder.view.setOnClickListener(null)
    }

    abstract fun bind(binding: B, item: BaseMenuItemType)
}
