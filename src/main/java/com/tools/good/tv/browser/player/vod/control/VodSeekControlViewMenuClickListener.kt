package com.tools.good.tv.browser.player.vod.control

import androidx.leanback.widget.t_2

import com.tools.good.tv.browser.player.bean.VodSettingMenu

class VodSeekControlViewMenuClickListener(
    private val seekControlView: VodSeekControlView
) : (t_2.a_2?, Any?) -> Unit {

    override fun invoke(viewHolder: t_2.a_2?, menu: Any?) {
        // Clicks that arrive while visibleFlag is false are dropped.
        if (!seekControlView.visibleFlag) return
        // Ignore further clicks for one second
        seekControlView.visibleFlag = false
        // With a null viewHolder or a null a, no re-enable is posted and visibleFlag stays false.
        viewHolder?.a?.postDelayed({
            seekControlView.visibleFlag = true
        }, 1000L)
        (menu as VodSettingMenu).apply {
            seekControlView.viewModelOf().selectedMenu.value = this

            // Entries with btn type 0 keep the controls on screen; any other type hides them.
            if (this.getBtnType() != 0) {
                seekControlView.controlWrapper?.hide()
            }
        }
    }
}
