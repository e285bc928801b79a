/*
 * Deletes the given bookmark entity; sibling helpers delete by play URL or id.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import storage.IptvDatabaseProvider

internal suspend fun removeBookmarkEntity(entity: BookmarkEntity) {
    IptvDatabaseProvider.bookmarkDao.delete(entity)
}
