/*
 * Loads the movie section list and reports the outcome to XsjHomeViewModel: the list plus
 * notifyLoaded on success, otherwise notifyError.
 */
package com.tools.good.tv.browser.xsj

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 影视列表
 *
 */
class XsjMoviesRequest constructor(private val viewModel: XsjHomeViewModel) {

    suspend fun load() {
        try {
            // Only the network call runs on the IO dispatcher; the code after it resumes on the
            // caller's context.
            val response = withContext(Dispatchers.IO) {
                XsjMoviesRequestCall().call()
            }
            if (response.isSuccess()) {
                if (response.getResponseData() != null) {
                    // The list is stored before notifyLoaded, so anything reacting to that call
                    // can read it.
                    viewModel.moviesList.value = response.getResponseData()!!
                    viewModel.notifyLoaded()
                    return
                }
            } else {
                response.getResponseCode()
                response.getResponseMsg()
            }
            // Reached on a failed response or on success with null data.
            viewModel.notifyError()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            viewModel.notifyError()
        }
    }
}
