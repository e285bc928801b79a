/*
 * Vertical menu that inflates a title and a grid, and fills the grid from an ArrayObjectAdapter.
 * That adapter's only presenter is a LeftMenuPresenter, registered for ImgTextType items. Callers
 * fill the menu with setTitleAndItems and register an OnItemFocusListener. When an item gains
 * focus, the presenter callback looks up the item's index in the adapter and reports it. When
 * focus runs off the grid's edge, DispatchListener with type 0 calls onOverstep.
 */
package com.tools.good.tv.browser.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.jx.global.ui.leanback.PresenterMapSelector
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextType
import com.jx.global.ui.scale.ScaleLinearLayout
import com.tools.good.tv.browser.core.presenter.LeftMenuPresenter
import com.tv.browser.joyen.R
import databinding.LayoutLeftMenuBinding

class LeftMenuView(context: Context, attrs: AttributeSet?) : ScaleLinearLayout(context, attrs) {

    val viewBinding: LayoutLeftMenuBinding
    internal var onItemFocusListener: OnItemFocusListener? = null
    private val leftImgTextPresenter: LeftMenuPresenter
    val adapter: ArrayObjectAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_left_menu, this)
        viewBinding = LayoutLeftMenuBinding.bind(this)
        leftImgTextPresenter = LeftMenuPresenter().apply {
            // Clicks are ignored. Only focus changes reach the listener.
            itemListener = { _, _ -> }
            onItemFocus = { _, item, hasFocus ->
                if (item != null && hasFocus) {
                    adapter?.let {
                        // indexOf gives -1 for an item no longer in the adapter, and that -1 is
                        // passed on unchanged.
                        val index = it.indexOf(item)
                        onItemFocusListener?.onItemSelected(index)
                    }
                }
            }
        }
        orientation = LinearLayout.VERTICAL

        // Must follow the presenter assignment. MenuPresenterSelector's init registers leftImgTextPresenter,
        // which would still be unset if this ran first.
        adapter = ArrayObjectAdapter(MenuPresenterSelector())

        viewBinding.menuGrid.apply {
            adapter = ItemBridgeAdapter(this@LeftMenuView.adapter)
            // Type 0 makes DispatchListener cast this view back to LeftMenuView and call
            // onItemFocusListener.onOverstep.
            val listener = DispatchListener(this@LeftMenuView, 0)
            setOverstepBorderListener(listener)
        }
    }

    fun setOnItemFocusListener(listener: OnItemFocusListener) {
        onItemFocusListener = listener
    }

    /**
     * Shows the menu's title over its items.
     */
    fun setTitleAndItems(title: String, items: List<BaseMenuItemType>) {
        viewBinding.titleView.text = title
        // A null DiffCallback replaces the whole list. Items of any class other than ImgTextType
        // have no presenter registered in MenuPresenterSelector.
        adapter.setItems(items, null)
    }

    /**
     * Declared inner so that its init can read leftImgTextPresenter from the enclosing view.
     */
    inner class MenuPresenterSelector : PresenterMapSelector() {
        init {
            addPresenter(ImgTextType::class.java, leftImgTextPresenter)
        }
    }

    interface OnItemFocusListener {
        fun onOverstep()
        fun onItemSelected(position: Int)
    }
}
