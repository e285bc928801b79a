/*
 * Loads a video's detail on Dispatchers.IO, rebuilds the episode list from entries that have a
 * play URL, and publishes the detail. Every failure path, whether an error response, null data, no
 * playable episode, or a thrown exception, shows the same toast and calls onLoadFailed.
 */
package com.tools.good.tv.browser.player.vod

import com.jx.global.ui.menu.bean.TextSelectType
import com.tv.browser.joyen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ToastUtils

internal suspend fun VodPlayerViewModel.loadVideoDetail(id: String) {
    try {
        val response = withContext(Dispatchers.IO) { fetchVideoDetail(id) }
        if (response.isSuccess()) {
            val data = response.getResponseData()
            if (data == null) {
                ToastUtils.showResId(R.string.video_play_error)
                onLoadFailed()
            } else if (data.videos.orEmpty().all { it.purl.isNullOrEmpty() }) {
                ToastUtils.showResId(R.string.video_play_error)
                onLoadFailed()
            } else {
                // Counts only videos with a play URL, so the menu is never enabled with
                // fewer than two playable episodes.
                initSettingMenus(data.videos!!.count { !it.purl.isNullOrEmpty() } > 1, false)
                // Cleared before refilling so a reload does not append to episodes from an earlier
                // video.
                episodes.clear()
                for (video in data.videos ?: emptyList()) {
                    // Videos without a play URL are skipped; the check above leaves at least one.
                    if (video.purl.isNullOrEmpty()) {
                        continue
                    }
                    // Each label is "E" followed by epInfo, so an epInfo of 3 gives "E3".
                    episodes.add(TextSelectType("E" + video.epInfo, video.purl!!, false))
                }
                if (episodes.size > 0) {
                    // The first playable episode starts selected.
                    episodes.get(0).isSelected = true
                }
                videoDetail = data
                videoDetailData.setValue(data)

                onVideoDetailLoaded()
            }
        } else {
            response.getResponseCode()
            response.getResponseMsg()
            ToastUtils.showResId(R.string.video_play_error)
            onLoadFailed()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        e.message
        ToastUtils.showResId(R.string.video_play_error)
        onLoadFailed()
    }
}
