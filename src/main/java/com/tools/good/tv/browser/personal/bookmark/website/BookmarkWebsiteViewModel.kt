package com.tools.good.tv.browser.personal.bookmark.website

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import storage.IptvDatabaseProvider

class BookmarkWebsiteViewModel : BaseViewModel() {

    val bookmarks = SingleLiveEvent<List<BookmarkEntity>>()
    val deleteMode = SingleLiveEvent<Boolean>()
    // The last single delete; a reload waits for it, so it cannot read the row being deleted.
    private var deleting: Job? = null

    fun loadAll() {
        // On failure the observers receive null instead of a list
        viewModelScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                bookmarks.value = null
                exception.printStackTrace()
            }

        }) {
            deleting?.join()
            // Any throw from the dao call goes to the handler above, so this assignment and the
            // null post never both happen.
            bookmarks.value = IptvDatabaseProvider.bookmarkDao.getTypeZeroList()
        }
    }

    fun delete(entity: BookmarkEntity) {
        deleting = viewModelScope.launch {
            // The bookmarks list is not re-posted after this delete, so callers must call getAll
            // to see the change.
            IptvDatabaseProvider.bookmarkDao.delete(entity)
        }
    }

    fun deleteAll() {
        viewModelScope.launch {
            IptvDatabaseProvider.bookmarkDao.deleteType0()
            // Posted only after deleteAll has returned, so observers react once the rows are gone.
            deleteMode.value = false
            // The screen reloads as soon as it starts this delete, and that query can read the
            // rows before they are gone; reloading here shows the emptied list.
            loadAll()
        }
    }
}
