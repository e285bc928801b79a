/*
 * Loads stored notifications into a live event for the screen, records the newest notification's
 * id in shared preferences, and deletes one row or all rows. getNotificationList is the only load
 * path. deleteAll clears the table, turns edit mode off and then calls it again. A failed load
 * sets the list to null through ErrorHandler.
 */
package com.tools.good.tv.browser.personal.notification

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.notification.NotificationEntity
import storage.IptvDatabaseProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.util.SharedPrefsUtils

class NotificationModel: BaseViewModel() {

    val notificationList = SingleLiveEvent<List<NotificationEntity>>()
    val editMode = SingleLiveEvent<Boolean>()

    fun getNotificationList() {
        viewModelScope.launch(ErrorHandler()) {
            val notifications = IptvDatabaseProvider.notificationDao.getAll()
            notificationList.value = notifications
            // This is a separate launch on viewModelScope, so a failure while saving the latest id
            // goes to ExceptionLogHandler rather than ErrorHandler, and the list that was already
            // published stays as it is.
            viewModelScope.launch(ExceptionLogHandler()) {
                getLatestNotification()
            }
        }
    }

    // Remembers the id of the newest notification
    private suspend fun getLatestNotification() = withContext(Dispatchers.IO) {
        // This runs on the IO dispatcher. If the table is empty, the stored id keeps its old
        // value.
        val notification = IptvDatabaseProvider.notificationDao.getLatest()
        if (notification != null) SharedPrefsUtils.putInt("key_latest_notification_id", notification.id)
    }

    /**
     * Deletes one row without reloading or updating notificationList.
     */
    fun delete(entity: NotificationEntity) {
        viewModelScope.launch {
            IptvDatabaseProvider.notificationDao.delete(entity)
        }
    }

    fun deleteAll() {
        viewModelScope.launch {
            IptvDatabaseProvider.notificationDao.deleteAll()
            editMode.value = false
            // The screen reloads as soon as it starts this delete, and that query can read the
            // rows before they are gone; reloading here shows the emptied list.
            getNotificationList()
        }
    }


    /**
     * Attached only to the load coroutine. Posting null lets observers tell a failed load apart
     * from an empty list.
     */
    private inner class ErrorHandler: CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            notificationList.value = null
            exception.printStackTrace()
        }
    }
}
