/*
 * Fetches the home content for an id on the IO dispatcher and then continues in the caller's
 * context. There it replaces the view model's sections, publishes them through sectionsLiveData
 * and shows the content. An unsuccessful response, null data or any exception shows the error
 * state instead.
 */
package com.tools.good.tv.browser.home.content

import com.tools.good.tv.browser.core.ApiClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeContentViewModel.loadHomeContent(id: String) {
    try {
        val baseResponse = withContext(Dispatchers.IO) {
            ApiClients.browserApi.getHomeContent(id)
        }
        baseResponse.let {
            val items = baseResponse.responseData
            if (baseResponse.isSuccess() && items != null) {
                sections.clear()
                sections.addAll(items)
                sectionsLiveData.value = sections
                showContent()
            } else {
                showError()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showError()
    }
}
