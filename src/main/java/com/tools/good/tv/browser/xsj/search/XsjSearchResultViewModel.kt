/*
 * searchMovies runs one query per call: the network call runs on IO, and the result ends in
 * showContent with the cards or in showError. On error, contentLiveData is left as it was.
 */
package com.tools.good.tv.browser.xsj.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.bean.CardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cards the xsj server finds for a keyword.
 */
class XsjSearchResultViewModel : BaseViewModel() {

    val contentLiveData = MutableLiveData<List<CardBean>>()

    fun searchMovies(keyword: String) {
        viewModelScope.launch {
            try {
                // Only the call runs on IO; the result is set back on the main thread.
                val response = withContext(Dispatchers.IO) {
                    ApiClients.xsjApi.searchMovies(keyword)
                }
                val cards = response.getResponseData()?.data
                // An empty list counts as a result here; only a failed response or missing data
                // leads to showError.
                if (response.isSuccess() && cards != null) {
                    contentLiveData.value = cards
                    showContent()
                    // Returning skips the showError below.
                    return@launch
                }
                showError()
            } catch (e: Exception) {
                e.printStackTrace()
                showError()
            }
        }
    }
}
