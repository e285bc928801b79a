/*
 * Stamps a bookmark with the current time and upserts it into the bookmark table.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import storage.IptvDatabaseProvider

internal suspend fun addBookmarkEntity(entity: BookmarkEntity) {
    entity.time = System.currentTimeMillis()
    IptvDatabaseProvider.bookmarkDao.upsert(entity)
}
