/*
 * Fetches the movie section list through the shared xsj API client.
 */
package com.tools.good.tv.browser.xsj

import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean
import com.tools.good.tv.browser.network.response.BaseResponse

class XsjMoviesRequestCall {

    /**
     * Switching threads is left to the caller, XsjMoviesRequest.
     */
    suspend fun call(): BaseResponse<List<XsjMoviesSectionBean>> = ApiClients.xsjApi.getMoviesList()
}
