package com.tools.good.tv.browser.personal.history

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import storage.IptvDatabaseProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryViewModel : BaseViewModel() {
    //历史列表
    val histories = SingleLiveEvent<MutableList<BrowserHistoryEntity>>()

    //标记删除全部历史列表
    val deleteMode = SingleLiveEvent<Boolean?>()

    // The last single delete; a reload waits for it, so it cannot read the row being deleted.
    private var deleting: Job? = null

    //获取全部历史
    fun getAll() {
        // On failure histories is set to null, so observers must handle a null list.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            histories.value = null
            e.printStackTrace()
        }) {
            deleting?.join()
            histories.value = IptvDatabaseProvider.historyDao.getAll()
        }
    }

    //删除一条历史
    fun delete(entity: BrowserHistoryEntity) {
        // Only removes the row; histories is not refreshed here.
        deleting = viewModelScope.launch {
            IptvDatabaseProvider.historyDao.delete(entity)
        }
    }

    //删除全部历史
    fun deleteAll() {
        // The event fires only after deleteAll returns; a failure posts nothing.
        viewModelScope.launch {
            IptvDatabaseProvider.historyDao.deleteAll()
            deleteMode.value = false
            // The screen reloads as soon as it starts this delete, and that query can read the
            // rows before they are gone; reloading here shows the emptied list.
            getAll()
        }
    }
}
