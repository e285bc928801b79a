/*
 * Fetches recommendations on Dispatchers.IO and publishes non-empty cards to recommendCards;
 * errors and empty results keep the previous cards.
 */
package com.tools.good.tv.browser.player.vod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VodPlayerViewModel.loadRecommendData(id: String) {
    try {
        // Only the request runs on IO; the result is handled back on the calling dispatcher.
        val response = withContext(Dispatchers.IO) { fetchRecommend(id) }
        if (response.isSuccess) {
            val data = response.getResponseData() ?: return

            if (!data.cards.isNullOrEmpty()) {
                recommendCards.setValue(data.cards!!)
            }
        } else {
            response.getResponseCode()
            response.getResponseMsg()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        e.message
    }
}
