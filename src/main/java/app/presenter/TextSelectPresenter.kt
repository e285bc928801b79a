/*
 * Fills a selectable text row with the item's name and a tick when it is selected. The tick is
 * INVISIBLE rather than GONE, so the row keeps the same layout either way.
 */
package app.presenter

import android.view.View
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.presenter.TextSelectViewHolderBinder
import com.tv.browser.joyen.R
import databinding.TextSelectBinding

/** Side-menu row for TextSelectType: name, and a tick while the item is selected. */
class TextSelectPresenter :
    MenuItemPresenter<TextSelectBinding>(R.layout.text_select, TextSelectViewHolderBinder()) {

    override fun bind(binding: TextSelectBinding, item: BaseMenuItemType) {
        binding.tvContent.text = item.name
        binding.ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
    }
}
