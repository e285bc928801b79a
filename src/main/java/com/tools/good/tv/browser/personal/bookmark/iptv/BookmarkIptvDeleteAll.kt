package com.tools.good.tv.browser.personal.bookmark.iptv

import storage.IptvDatabaseProvider.bookmarkDao

suspend inline fun BookmarkIptvViewModel.deleteAllBookmarks() {
    bookmarkDao.deleteType2()
    // Skipped when deleteAll throws, so false means the deletion finished.
    deleteMode.value = false
    // The screen reloads as soon as it starts this delete, and that query can read the
    // rows before they are gone; reloading here shows the emptied list.
    getAll()
}
