/*
 * Fetches notifications, stores the count in AppState and saves any received rows. A failed
 * response, null or empty data, or a thrown exception all reset the count to 0.
 */
package com.tools.good.tv.browser

import androidx.lifecycle.viewModelScope
import com.tools.good.tv.browser.core.AppState
import kotlinx.coroutines.launch

internal suspend fun requestNotifications(viewModel: LaunchViewModel) {
    try {
        val response = fetchLatestNotifications()
        if (response.isSuccess) {
            if (!response.responseData.isNullOrEmpty()) {
                val data = response.responseData!!
                AppState.notificationCount = data.size
                // The save is launched in viewModelScope and not awaited, so this function returns
                // before the rows are written.
                viewModel.viewModelScope.launch {
                    storeNotifications(data)
                }
                return
            }
        }
        AppState.notificationCount = 0
    } catch (e: Exception) {
        e.printStackTrace()
        AppState.notificationCount = 0
    }
}
