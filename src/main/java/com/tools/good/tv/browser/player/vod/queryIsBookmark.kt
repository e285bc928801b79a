/*
 * Posts true to isBookmarked only when a bookmark with this play URL exists and has type 1.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import storage.IptvDatabaseProvider

internal suspend fun VodPlayerViewModel.queryIsBookmark(playUrl: String) {
    val entity: BookmarkEntity? =
        IptvDatabaseProvider.bookmarkDao.getByUrl(playUrl)
    isBookmarked.postValue(entity != null && entity.type == 1)
}
