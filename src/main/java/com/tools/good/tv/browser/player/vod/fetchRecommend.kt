/*
 * Fetches recommendation cards for a video id through the shared API client; callers check the
 * response.
 */
package com.tools.good.tv.browser.player.vod

import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.bean.VodRecommendBean
import com.tools.good.tv.browser.network.response.BaseResponse

internal suspend fun fetchRecommend(id: String): BaseResponse<VodRecommendBean> =
    ApiClients.xsjApi.getRecommend(id)
