/*
 * Coroutines in viewModelScope run preloadHomeTab and requestNotifications, each handed this view
 * model. finishPreload is the only place in this class that fires finishPageEvent.
 */
package com.tools.good.tv.browser

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * The launch screen's start-up work: preloads the home tabs and the xsj switch, fetches new
 * notifications, and tells the screen when the preload is done.
 */
class LaunchViewModel : BaseViewModel() {

    /** Whether the server enables the xsj screens. */
    var xsjEnabled = false

    /** Fires once the preload is done, successful or not. */
    val finishPageEvent = SingleLiveEvent<Boolean>()

    fun preloadedHomeTab() {
        viewModelScope.launch {
            // preloadHomeTab does not catch a failed home-tabs request; the start goes on anyway.
            try {
                preloadHomeTab(this@LaunchViewModel)
            } catch (e: Exception) {
                e.printStackTrace()
                finishPreload()
            }
        }
    }

    fun getNotification() {
        viewModelScope.launch {
            requestNotifications(this@LaunchViewModel)
        }
    }

    fun finishPreload() {
        // postValue may be called from any thread; observers receive the value on the main thread.
        finishPageEvent.postValue(true)
    }
}
