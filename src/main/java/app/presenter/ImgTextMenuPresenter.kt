/*
 * Fills an icon-and-text menu row: the item's icon resource goes to ivIcon and its name to
 * tvContent. Inflation and click wiring come from MenuItemPresenter.
 */
package app.presenter

import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.presenter.ImgTextViewHolderBinder
import com.tv.browser.joyen.R
import databinding.ImgTextBinding

/** Side-menu row for ImgTextType: icon and name. */
class ImgTextMenuPresenter : MenuItemPresenter<ImgTextBinding>(R.layout.img_text, ImgTextViewHolderBinder()) {

    override fun bind(binding: ImgTextBinding, item: BaseMenuItemType) {
        binding.ivIcon.setImageResource(item.icon)
        binding.tvContent.text = item.name
    }
}
