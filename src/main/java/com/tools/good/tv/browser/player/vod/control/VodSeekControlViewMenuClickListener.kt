package com.tools.good.tv.browser.player.vod.control

import androidx.leanback.widget.Presenter

import com.tools.good.tv.browser.player.bean.VodSettingMenu

class VodSeekControlViewMenuClickListener(
    private val seekControlView: VodSeekControlView
) : (Presenter.ViewHolder?, Any?) -> Unit {

    override fun invoke(viewHolder: Presenter.ViewHolder?, menu: Any?) {
        // Clicks that arrive while menuClickEnabled is false are dropped.
        if (!seekControlView.menuClickEnabled) return
        // Ignore further clicks for one second
        seekControlView.menuClickEnabled = false
        // With a null viewHolder or a null view, no re-enable is posted and menuClickEnabled stays false.
        viewHolder?.view?.postDelayed({
            seekControlView.menuClickEnabled = true
        }, 1000L)
        (menu as VodSettingMenu).apply {
            seekControlView.mAcViewModel.selectedMenu.value = this

            // Entries with btn type 0 keep the controls on screen; any other type hides them.
            if (this.btnType != 0) {
                seekControlView.controlWrapper?.hide()
            }
        }
    }
}
