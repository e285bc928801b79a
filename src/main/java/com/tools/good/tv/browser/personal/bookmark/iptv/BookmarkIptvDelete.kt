package com.tools.good.tv.browser.personal.bookmark.iptv

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import storage.IptvDatabaseProvider.bookmarkDao

/**
 * Leaves deleteMode untouched and does not reload bookmarks afterwards.
 */
suspend inline fun BookmarkIptvViewModel.deleteBookmark(entity: BookmarkEntity) {
    bookmarkDao.delete(entity)
}
