package com.tools.good.tv.browser.personal.bookmark.iptv

import database.IptvDatabaseProvider.bookmarkDao

suspend inline fun BookmarkIptvViewModel.deleteAllBookmarks() {
    bookmarkDao.deleteAll()
    // Skipped when deleteAll throws, so false means the deletion finished.
    deleting.value = false
}
