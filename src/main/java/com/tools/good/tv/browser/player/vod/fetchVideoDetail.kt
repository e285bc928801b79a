/*
 * Fetches a video's detail with its episode list; loadVideoDetail calls it on Dispatchers.IO and
 * checks success.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.bean.XsjVideoDetailBean
import com.tools.good.tv.browser.network.response.BaseResponse

internal suspend fun fetchVideoDetail(id: String): BaseResponse<XsjVideoDetailBean> =
    ApiClients.xsjApi.getVideoDetail(id)
