/*
 * Loads stored IPTV playlist groups and handles deletions for the UI, running each database call
 * in viewModelScope. Results and delete-mode changes are published as single-delivery live events.
 */
package com.tools.good.tv.browser.personal.iptv

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.iptv.IptvGroupEntity
import storage.IptvDatabaseProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class IptvViewModel : BaseViewModel() {
    val groups: SingleLiveEvent<List<IptvGroupEntity>> = SingleLiveEvent()
    val deleteMode: SingleLiveEvent<Boolean> = SingleLiveEvent()
    fun getIptvGroupList() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            groups.value = null
            exception.printStackTrace()
        }
        viewModelScope.launch(exceptionHandler) {
            val iptvChannelGroups = IptvDatabaseProvider.groupDao.getGroups()
            groups.value = iptvChannelGroups
        }
    }

    /**
     * Deleting does not refresh groups. The UI sees the change only after getIptvGroupList runs
     * again.
     */
    fun delete(entity: IptvGroupEntity) {
        viewModelScope.launch {
            IptvDatabaseProvider.groupDao.delete(entity)
        }
    }

    fun deleteAll() {
        viewModelScope.launch {
            IptvDatabaseProvider.groupDao.deleteAll()
            // Delete mode is switched off only after deleteAll completes without throwing.
            deleteMode.value = false
        }
    }
}
