/*
 * Writes a list of notification entities to the notification table through the shared database
 * provider's DAO.
 */
package com.tools.good.tv.browser

import com.tools.good.tv.browser.database.notification.NotificationEntity
import storage.IptvDatabaseProvider

internal suspend fun insertNotifications(notifications: List<NotificationEntity>) {
    IptvDatabaseProvider.notificationDao.insertAll(notifications)
}
