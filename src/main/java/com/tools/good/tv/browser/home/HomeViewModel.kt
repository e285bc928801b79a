/*
 * Backs the home screen: a menu list built once at construction, plus remote home content, movie
 * sections, upgrade info and saved search history, each delivered through a SingleLiveEvent field.
 * Network requests run on Dispatchers.IO inside viewModelScope and their results are assigned with
 * value once control returns to the main dispatcher. Database work runs wholly on IO and uses
 * postValue. The two content loaders report through showContent or showError, which come from
 * BaseViewModel.
 */
package com.tools.good.tv.browser.home

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextRedPointType
import com.jx.global.ui.menu.bean.ImgTextSwitchType
import com.jx.global.ui.menu.bean.ImgTextType
import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.HomeContentSectionBean
import com.tools.good.tv.browser.core.bean.UpgradeBean
import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean
import com.tools.good.tv.browser.database.search.HomeSearchEntity
import com.tv.browser.joyen.R
import extensions.resString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.SharedPrefsUtils
import storage.IptvDatabaseProvider

class HomeViewModel : BaseViewModel() {
    /**
     * Last successfully loaded home content; null until loadHomeContent succeeds, and a later
     * failure does not clear it.
     */
    var homeContentSection: HomeContentSectionBean? = null
    /**
     * Filled once in init, so the notification badge and incognito switch reflect AppState and the
     * preference only as they were when this view model was created.
     */
    val menuItems = ArrayList<BaseMenuItemType>()

    init {
        menuItems.add(
            ImgTextType(
                R.string.bookmark.resString(),
                R.drawable.ic_bookmark,
                456
            )
        )
        menuItems.add(
            ImgTextType(
                R.string.history.resString(), R.drawable.ic_history,
                457
            )
        )
        menuItems.add(
            ImgTextRedPointType(
                R.string.notification.resString(), R.drawable.ic_notification,
                458,
                if (AppState.notificationCount > 99) "99+" else AppState.notificationCount.toString()
            )
        )
        menuItems.add(
            ImgTextSwitchType(
                R.string.incognito.resString(),
                R.drawable.ic_incognito,
                459,
                SharedPrefsUtils.getBoolean(SharedPrefsUtils.SpKey.INCOGNITO_MODE)
            )
        )
    }
    val loadingState = SingleLiveEvent<Boolean>()
    val contentState = SingleLiveEvent<Boolean>()
    val errorState = SingleLiveEvent<Boolean>()
    val upgradeEvent = SingleLiveEvent<UpgradeBean?>()
    /**
     * Successful loads are appended and this list is never cleared, so two successful calls leave
     * both batches in it.
     */
    val xsjMovies = ArrayList<XsjMoviesSectionBean>()
    /**
     * Each emission carries this same list instance rather than a copy.
     */
    val xsjMoviesEvent = SingleLiveEvent<List<XsjMoviesSectionBean>>()
    private val homeContentEvent = SingleLiveEvent<HomeContentSectionBean>()
    /**
     * Refers to the same event object as homeContentEvent, so observers of either receive
     * identical emissions.
     */
    val publicHomeContentEvent = homeContentEvent
    val searchHistoryEvent = SingleLiveEvent<List<HomeSearchEntity>>()

    fun addSearchHistory(entity: HomeSearchEntity) {
        // Launched without waiting, so a loadSearchHistory call made right after may run before
        // this write lands.
        viewModelScope.launch(Dispatchers.IO) {
            val existingEntity = IptvDatabaseProvider.homeSearchDao.findByKeyword(entity.keyword)
            if (existingEntity != null) {
                // An existing keyword is re-saved from its stored row rather than from the new
                // entity, so no second row is inserted for it; its time becomes the new search's.
                existingEntity.time = entity.time
                IptvDatabaseProvider.homeSearchDao.update(existingEntity)
            } else {
                IptvDatabaseProvider.homeSearchDao.insert(entity)
            }
        }
    }

    fun loadSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val history = IptvDatabaseProvider.homeSearchDao.getAllSearchHistory()
            // Uses postValue because this coroutine is on an IO thread rather than the main
            // thread.
            searchHistoryEvent.postValue(history)
        }
    }

    fun checkUpgrade() {
        // viewModelScope runs on the main dispatcher, so after withContext returns,
        // upgradeEvent.value is set on the main thread.
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { ApiClients.browserApi.checkUpgrade() }
                // Failure, missing data and exceptions all emit null, but data whose name is null
                // or empty emits nothing. For example, a name of "" leaves observers without any
                // upgrade event.
                if (response.isSuccess) {
                    if (response.responseData != null) {
                        // only a response carrying a version name announces an upgrade
                        if (response.responseData!!.name.isNullOrEmpty().not()) {
                            upgradeEvent.value = response.responseData
                        }
                    } else {
                        upgradeEvent.value = null
                    }
                } else {
                    upgradeEvent.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                upgradeEvent.value = null
            }
        }
    }

    fun loadHomeContent() {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { ApiClients.browserApi.getHomeContent() }
                if (response.isSuccess) {
                    if (response.responseData != null) {
                        // The field is stored before the event fires, so an observer that reads
                        // homeContentSection sees the new content.
                        homeContentSection = response.responseData
                        homeContentEvent.value = homeContentSection
                        showContent()
                    } else {
                        showError()
                    }
                } else {
                    showError()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError()
            }
        }
    }

    /**
     * Shares the show state with loadHomeContent, so when both run, whichever finishes last
     * decides whether content or error is shown.
     */
    fun loadXsjMoviesList() {
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { ApiClients.xsjApi.getXsjMovies() }
                if (response.isSuccess) {
                    if (response.responseData != null) {
                        xsjMovies.addAll(response.responseData!!)
                        xsjMoviesEvent.value = xsjMovies
                        showContent()
                    } else {
                        showError()
                    }
                } else {
                    showError()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError()
            }
        }
    }
}
