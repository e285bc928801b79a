/*
 * Fills a menu row with an icon, a name and a count badge. Items must be ImgTextRedPointType;
 * layout and click handling come from MenuItemPresenter.
 */
package app.presenter

import android.view.View
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextRedPointType
import com.jx.global.ui.menu.presenter.ImgTextRedPointViewHolderBinder
import com.tv.browser.joyen.R
import databinding.ImgTextRedPointBinding

/** Side-menu row for ImgTextRedPointType: icon, name and the count badge (hidden when empty). */
class ImgTextRedPointPresenter :
    MenuItemPresenter<ImgTextRedPointBinding>(R.layout.img_text_red_point, ImgTextRedPointViewHolderBinder()) {

    override fun bind(binding: ImgTextRedPointBinding, item: BaseMenuItemType) {
        // Smart-casts the item for the lines below; any other item type throws ClassCastException.
        item as ImgTextRedPointType
        binding.ivIcon.setImageResource(item.icon)
        binding.tvContent.text = item.name
        binding.tvCount.text = item.count
        // GONE frees the badge's space in the row; a count such as "3" shows it.
        binding.tvCount.visibility = if (item.count.isEmpty()) View.GONE else View.VISIBLE
    }
}
