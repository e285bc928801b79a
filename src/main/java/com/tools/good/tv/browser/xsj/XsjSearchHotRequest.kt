/*
 * Loads the hot search cards and reports the outcome to XsjHomeViewModel, with searchHot plus
 * notifyLoaded on success, otherwise notifyError.
 */
package com.tools.good.tv.browser.xsj

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搜索热门
 *
 */
class XsjSearchHotRequest constructor(private val viewModel: XsjHomeViewModel) {

    suspend fun load() {
        try {
            // The call runs on the IO dispatcher, and execution then returns to the caller's
            // context.
            val response = withContext(Dispatchers.IO) {
                XsjSearchHotRequestCall().call()
            }
            if (response.isSuccess()) {
                if (response.getResponseData() != null) {
                    // Stored before notifyLoaded so that listeners see the new cards.
                    viewModel.searchHot.value = response.getResponseData()!!
                    viewModel.notifyLoaded()
                    return
                }
            } else {
                response.getResponseCode()
                response.getResponseMsg()
            }
            viewModel.notifyError()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            // Any thrown exception becomes notifyError instead of reaching the caller.
            viewModel.notifyError()
        }
    }
}
