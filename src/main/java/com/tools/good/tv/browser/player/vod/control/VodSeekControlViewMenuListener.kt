package com.tools.good.tv.browser.player.vod.control

import com.tools.good.tv.browser.player.bean.VodSettingMenu

class VodSeekControlViewMenuListener(
    private val seekControlView: VodSeekControlView
) : (List<VodSettingMenu>) -> Unit {

    override fun invoke(list: List<VodSettingMenu>) {
        // Every emitted menu list is handed to initMenu together with this view.
        seekControlView.initMenu(list)
    }
}
