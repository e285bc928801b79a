/*
 * Fetches hot search cards through the shared xsj API client.
 */
package com.tools.good.tv.browser.xsj

import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.network.response.BaseResponse

class XsjSearchHotRequestCall {

    /**
     * The caller is responsible for running this on IO.
     */
    suspend fun call(): BaseResponse<List<CardBean>> = ApiClients.xsjApi.getSearchHot()
}
