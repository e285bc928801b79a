package com.tools.good.tv.browser.core.browser

import com.therouter.TheRouter
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.SniffVideoInfo
import com.tools.good.tv.browser.core.view.SniffVideoDialog

class SniffDialogListener(
    private val activity: BrowserActivity,
    private val url: String?,
    private val title: String?
) : SniffVideoDialog.DialogListener {
    override fun onConfirm() {
        // Confirming does nothing unless both url and title are present.
        if (url != null && title != null) {
            val videoInfo = SniffVideoInfo(title, url)
            // Each confirm appends an entry, including duplicates, before the player is opened.
            AppState.afterSniffVideoInfo.add(videoInfo)

            TheRouter.build("player/vod").withInt("vod_from", 333)
                .navigation(activity)
        }
    }

    override fun onCancel() {

    }

}
