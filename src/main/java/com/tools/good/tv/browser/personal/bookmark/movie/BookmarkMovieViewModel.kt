package com.tools.good.tv.browser.personal.bookmark.movie

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import storage.IptvDatabaseProvider

class BookmarkMovieViewModel : BaseViewModel() {
    val bookmarks: SingleLiveEvent<List<BookmarkEntity>> = SingleLiveEvent()
    val deleteMode: SingleLiveEvent<Boolean> = SingleLiveEvent()
    // The last single delete; a reload waits for it, so it cannot read the row being deleted.
    private var deleting: Job? = null

    fun getAll() {
        // A failed load is caught here instead of crashing, and observers of bookmarks then get
        // null rather than a list.
        viewModelScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    bookmarks.value = null
                    exception.printStackTrace()
                }
            }) {
            deleting?.join()
            bookmarks.value = IptvDatabaseProvider.bookmarkDao.getTypeOneList()
        }
    }

    fun deleteAll() {
        viewModelScope.launch {
            IptvDatabaseProvider.bookmarkDao.deleteType1()
            // Set only after deleteAll returns, because both steps run in order in one coroutine.
            deleteMode.value = false
            // The screen reloads as soon as it starts this delete, and that query can read the
            // rows before they are gone; reloading here shows the emptied list.
            getAll()
        }
    }

    fun delete(entity: BookmarkEntity) {
        deleting = viewModelScope.launch {
            // Nothing is posted after a single delete, so observers are not told the list changed.
            IptvDatabaseProvider.bookmarkDao.delete(entity)
        }
    }
}
