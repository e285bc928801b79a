/*
 * Returns focus to the home activity's tab grid however the upgrade dialog closes, since confirm
 * and cancel make the same call.
 */
package com.tools.good.tv.browser.home

import upgrade.UpgradeDialog

/**
 * The home screen's answer to the upgrade dialog: focus goes back to the default tab. Fetching
 * the new version is the app store's work, outside this app.
 */
class UpgradeDialogCallback(private val activity: HomeActivity) : UpgradeDialog.Callback {
    override fun onConfirm() {
        activity.focusTabGrid()
    }

    override fun onCancel() {
        activity.focusTabGrid()
    }
}
