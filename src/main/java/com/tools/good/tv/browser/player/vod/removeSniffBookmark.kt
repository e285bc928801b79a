/*
 * Deletes bookmarks by the sniffed video's play URL, the key queryIsBookmark looks up.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.core.bean.SniffVideoInfo
import storage.IptvDatabaseProvider

internal suspend fun removeSniffBookmark(sniffVideoInfo: SniffVideoInfo) {
    IptvDatabaseProvider.bookmarkDao.deleteByUrl(sniffVideoInfo.playUrl)
}
