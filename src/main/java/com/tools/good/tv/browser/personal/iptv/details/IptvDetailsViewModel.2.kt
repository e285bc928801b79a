package com.tools.good.tv.browser.personal.iptv.details

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IptvDetailsViewModel:BaseViewModel(){

    val groupsEvent = SingleLiveEvent<List<IptvGroupInfo>>()

    fun updateCount(count: Int, groupId:String) {

        // The empty handler swallows any exception from updateCountBlock, so a failed update
        // neither crashes nor reports anything.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Runs on the IO dispatcher, off the main thread.
            val countDeferred = async(Dispatchers.IO) {
                updateCountBlock(groupId, count)
            }

            countDeferred.await()
        }
    }

    val editModeEvent = SingleLiveEvent<Boolean>()
    val menuItemsEvent = SingleLiveEvent<List<BaseMenuItemType>>()
}
