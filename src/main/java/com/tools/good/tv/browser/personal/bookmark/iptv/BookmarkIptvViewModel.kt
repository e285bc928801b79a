/*
 * Keeps the IPTV bookmark list and a delete-mode flag as events for a screen, reading and deleting
 * rows through bookmarkDao in coroutines on App.viewModelScope. getAll publishes getTypeTwoList
 * after the latest single delete ends, delete stores its job for that wait, and deleteAll clears
 * the rows, ends delete mode and reloads.
 */
package com.tools.good.tv.browser.personal.bookmark.iptv

import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import app.App
import storage.IptvDatabaseProvider.bookmarkDao
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookmarkIptvViewModel : BaseViewModel() {

    val bookmarks = SingleLiveEvent<List<BookmarkEntity>>()

    fun getAll() {
        App.viewModelScope(this).launch(CoroutineErrorHandler()) {
            // With no delete started, or one already done, this returns at once; only the newest
            // single delete is held, so an older one still running is not awaited.
            deletingOne?.join()
            bookmarks.value = bookmarkDao.getTypeTwoList()
        }
    }

    val deleteMode = SingleLiveEvent<Boolean>()

    // The last single delete; a reload waits for it, so it cannot read the row being deleted.
    private var deletingOne: Job? = null

    fun delete(entity: BookmarkEntity) {
        deletingOne = App.viewModelScope(this).launch { deleteBookmark(entity) }
    }

    fun deleteAll() {
        App.viewModelScope(this).launch { deleteAllBookmarks() }
    }

    // Publishes a null list when loading the bookmarks fails.
    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            bookmarks.value = null
            exception.printStackTrace()
        }
    }

}
