/*
 * Deletes by the loaded detail's id; loadVideoDetail must have set videoDetail first.
 */
package com.tools.good.tv.browser.player.vod

import storage.IptvDatabaseProvider

internal suspend fun VodPlayerViewModel.removeXsjBookmark() {
    IptvDatabaseProvider.bookmarkDao.deleteByXsjId(videoDetail!!.id!!)
}
