/*
 * Copies a bookmark state into the seek control's first settings item, where initSettingMenus puts
 * the bookmark, and redraws only that item. Being a (Boolean) -> Unit, it can be passed as a plain
 * function.
 */
package com.tools.good.tv.browser.player.vod.control

import com.tools.good.tv.browser.player.bean.VodSettingMenu

class VodSeekControlViewBookmarkListener(
    private val seekControlView: VodSeekControlView
) : (Boolean) -> Unit {

    override fun invoke(isBookmarked: Boolean) {
        // Only the element at index 0 is touched, and only when it is a VodSettingMenu. An empty
        // list throws here.
        val item = seekControlView.menuAdapter?.get(0)
        (item as? VodSettingMenu)?.apply {
            this.isSelected = isBookmarked
            seekControlView.menuAdapter?.notifyArrayItemRangeChanged(0, 1)
        }
    }
}
