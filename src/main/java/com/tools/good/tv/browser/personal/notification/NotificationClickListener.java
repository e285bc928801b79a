/*
 * Implements the notification dialog's listener by opening the core/browser route with the
 * notification's URL as browserParam and a fixed source label as browserFrom; dismissal needs no
 * action.
 */
package com.tools.good.tv.browser.personal.notification;

import android.os.BaseBundle;

import com.therouter.router.Navigator;
import com.tools.good.tv.browser.database.notification.NotificationEntity;

public final class NotificationClickListener implements NotificationDialog.NotificationDialogListener {
    @Override
    public final void onJumpRequested(NotificationEntity notification) {
        Navigator navigator = new Navigator("core/browser");
        String url = notification.getUrl();
        BaseBundle extras = navigator.getExtras();
        extras.putString("browserParam", url);
        extras.putString("browserFrom", "通知跳转");
        // Both extras must be put before this call, since navigation starts with whatever the
        // bundle holds at that moment.
        navigator.navigation();
    }

    @Override
    public final void onDismissed() {

    }
}
