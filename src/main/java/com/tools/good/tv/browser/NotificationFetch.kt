/*
 * Looks up the id stored under the key_latest_notification_id preference and asks the browser API
 * for notifications with that id. The result is returned as the API's response wrapper, without
 * being checked here.
 */
package com.tools.good.tv.browser

import android.content.Context
import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.database.notification.NotificationEntity
import com.tools.good.tv.browser.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.SharedPrefsUtils

internal suspend fun fetchLatestNotifications(): BaseResponse<List<NotificationEntity>> {
    // The preference read and the network call both run on the IO dispatcher, so neither blocks
    // the caller's thread.
    return withContext(Dispatchers.IO) {
        val sharedPreferences = SharedPrefsUtils.appContext
            .getSharedPreferences(SharedPrefsUtils.appContext.packageName, Context.MODE_PRIVATE)
        // If the key has never been written, the default of 0 is sent with the request.
        val notificationID = sharedPreferences.getInt(
            "key_latest_notification_id",
            0
        )
        ApiClients.browserApi.getNotifications(notificationID)
    }
}
