/*
 * Posts true to isBookmarked only when a bookmark with this Xsj id exists and has type 1.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import storage.IptvDatabaseProvider

internal suspend fun VodPlayerViewModel.queryXsjIsBookmark(id: String) {
    val entity: BookmarkEntity? =
        IptvDatabaseProvider.bookmarkDao.getByXsjId(id)
    isBookmarked.postValue(entity != null && entity.type == 1)
}
