/*
 * Fills a menu row with an icon, a name and the switch state. Items must be ImgTextSwitchType;
 * inflation and clicks come from MenuItemPresenter.
 */
package app.presenter

import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextSwitchType
import com.jx.global.ui.menu.presenter.ImgTextSwitchViewHolderBinder
import com.tv.browser.joyen.R
import databinding.ImgTextSwitchBinding

/** Side-menu row for ImgTextSwitchType: icon, name and the on/off switch. */
class ImgTextSwitchPresenter :
    MenuItemPresenter<ImgTextSwitchBinding>(R.layout.img_text_switch, ImgTextSwitchViewHolderBinder()) {

    override fun bind(binding: ImgTextSwitchBinding, item: BaseMenuItemType) {
        // Casting any other item type throws ClassCastException.
        item as ImgTextSwitchType
        binding.ivIcon.setImageResource(item.icon)
        binding.tvContent.text = item.name
        // The switch mirrors item.isOpen on each bind, so a toggle appears once the row is rebound
        // with the updated item.
        binding.switchButton.isOpen = item.isOpen
    }
}
