/*
 * Each load launches a request object in viewModelScope and hands it this view model. notifyLoaded
 * and notifyError make the base showContent and showError callable from outside. The LiveData
 * fields carry the results to the activity and its pages.
 */
package com.tools.good.tv.browser.xsj

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean
import kotlinx.coroutines.launch

/**
 * Shared by XsjHomeActivity and its three pages: the movie sections, the hot searches, and the
 * events that show or focus the tab row.
 */
class XsjHomeViewModel : BaseViewModel() {

    val moviesList = MutableLiveData<List<XsjMoviesSectionBean>>()

    val searchHot = MutableLiveData<List<CardBean>>()

    /**
     * true while the movies page shows its first row: the tab row shows; false hides it.
     */
    val tabsVisible = MutableLiveData<Boolean>()

    /**
     * A page hands focus back to the tab row.
     */
    val tabFocusEvent = SingleLiveEvent<Boolean>()

    fun loadMoviesList() {
        // Every call starts a new request; all of them are cancelled with viewModelScope when the
        // view model is cleared.
        viewModelScope.launch { XsjMoviesRequest(this@XsjHomeViewModel).load() }
    }

    fun loadSearchHot() {
        viewModelScope.launch { XsjSearchHotRequest(this@XsjHomeViewModel).load() }
    }

    fun notifyLoaded() = showContent()

    fun notifyError() = showError()
}
