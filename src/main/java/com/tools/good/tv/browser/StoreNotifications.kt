/*
 * Moves the notification insert onto the IO dispatcher and suspends until insertNotifications has
 * finished.
 */
package com.tools.good.tv.browser

import com.tools.good.tv.browser.database.notification.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun storeNotifications(notifications: List<NotificationEntity>) {
    return withContext(Dispatchers.IO) {
        insertNotifications(notifications)
    }
}
