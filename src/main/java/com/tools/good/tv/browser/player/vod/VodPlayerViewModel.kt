/*
 * Holds the VOD screen's data in LiveData and in plain lists that its controls read, and runs
 * every load and bookmark change in viewModelScope, so they are cancelled when the view model is
 * cleared. The add and remove paths choose the bookmark source in the same order: vodFrom 333
 * first, then whether videoDetail is set. Both change isBookmarked only after their suspend step
 * returns.
 */
package com.tools.good.tv.browser.player.vod

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.ui.menu.bean.TextSelectType
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.XsjVideoDetailBean
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.player.bean.VodSettingMenu
import com.tv.browser.joyen.R
import kotlinx.coroutines.launch
import com.tools.good.tv.browser.player.vod.loadRecommendData as loadRecommendCards
import com.tools.good.tv.browser.player.vod.loadVideoDetail as loadXsjVideoDetail
import com.tools.good.tv.browser.player.vod.queryIsBookmark as queryUrlIsBookmark
import com.tools.good.tv.browser.player.vod.queryXsjIsBookmark as queryIdIsBookmark

/**
 * The VOD player's state, shared by the activity and its controls: the xsj detail and its
 * episodes, the recommendations, the settings row and its menus, and whether the playing video is
 * bookmarked. The load/query members run their suspend bodies (the extension files of this
 * package) in viewModelScope.
 */
class VodPlayerViewModel : BaseViewModel() {

    val videoDetailData = MutableLiveData<XsjVideoDetailBean>()

    /** The loaded xsj detail; the xsj bookmark is added and removed by its id. */
    var videoDetail: XsjVideoDetailBean? = null

    val recommendCards = MutableLiveData<List<CardBean>>()

    val isBookmarked = MutableLiveData<Boolean>()

    /** One item per playable episode: name "E"+epInfo, value its url. */
    val episodes = ArrayList<TextSelectType>()
    val speedMenus = ArrayList<TextSelectType>()
    val seekTimeMenus = ArrayList<TextSelectType>()

    /** The settings row: bookmark (btnType 0), episodes (1, when there are several), speed (2), seek step (3). */
    val menuLoaded = MutableLiveData<List<VodSettingMenu>>()

    /** A direction for the settings row (3 = back to the seek bar). */
    val menuSelected = MutableLiveData<Int>()

    /** The settings item the user clicked; the activity opens its menu. */
    val selectedMenu = MutableLiveData<VodSettingMenu>()

    /**
     * Each wrapper calls the package extension of the same name through an import alias; written
     * without the alias, the call would resolve to this member instead.
     */
    fun loadRecommendData(id: String) {
        viewModelScope.launch { loadRecommendCards(id) }
    }

    fun loadVideoDetail(id: String) {
        viewModelScope.launch { loadXsjVideoDetail(id) }
    }

    fun queryIsBookmark(url: String) {
        viewModelScope.launch { queryUrlIsBookmark(url) }
    }

    fun queryXsjIsBookmark(id: String) {
        viewModelScope.launch { queryIdIsBookmark(id) }
    }

    fun initSettingMenus(showEpisodes: Boolean, isBookmarked: Boolean) {
        val menus = ArrayList<VodSettingMenu>()
        menus.add(VodSettingMenu(R.drawable.ic_vod_bookmark, 0).apply {
            selectedIcon = R.drawable.ic_vod_bookmark_selected
            isSelected = isBookmarked
        })
        // Positions therefore shift with showEpisodes: without episodes the types are 0, 2, 3, but
        // the bookmark item is always at index 0.
        if (showEpisodes) menus.add(VodSettingMenu(R.drawable.ic_vod_episodes, 1))
        menus.add(VodSettingMenu(R.drawable.ic_vod_speed, 2))
        menus.add(VodSettingMenu(R.drawable.ic_vod_seek_step, 3))
        menuLoaded.value = menus
    }

    /** The detail could not be loaded: the screen shows its error state. */
    fun onLoadFailed() = showError()

    fun onVideoDetailLoaded() = showContent()

    fun updateVideoSelectStatus(index: Int, selected: Boolean) {
        // getOrNull makes an out-of-range index, such as -1 or episodes.size, a no-op.
        episodes.getOrNull(index)?.isSelected = selected
    }

    /**
     * Stores the playing video as a movie bookmark (type 1): the sniffed video (333), the xsj
     * detail with its id (444, and 555 with an xsj id), or the bookmark being played (555).
     */
    fun addBookmark(vodFrom: Int) {
        val detail = videoDetail
        val entity = when {
            // For 333 without any sniffed video the result is null and the method returns; it does
            // not fall back to the detail.
            vodFrom == 333 -> AppState.afterSniffVideoInfo.lastOrNull()?.let {
                BookmarkEntity(title = it.name, url = it.playUrl, type = 1)
            }
            // The url is the first video's purl and is null when the detail lists no videos.
            detail != null -> BookmarkEntity(
                xsjId = detail.id, title = detail.name, url = detail.videos?.firstOrNull()?.purl, type = 1
            )
            else -> AppState.currentBookmark
        } ?: return
        viewModelScope.launch {
            addBookmarkEntity(entity)
            // Set on the main thread once addBookmarkEntity returns.
            isBookmarked.value = true
        }
    }

    fun removeBookmark(vodFrom: Int) {
        // The AppState values are read before launching, so the ones current at the call are
        // removed; videoDetail, by contrast, is read inside the coroutine.
        val sniffVideoInfo = AppState.afterSniffVideoInfo.lastOrNull()
        val bookmark = AppState.currentBookmark
        viewModelScope.launch {
            when {
                // return@launch leaves isBookmarked unchanged when the needed source is missing.
                vodFrom == 333 -> removeSniffBookmark(sniffVideoInfo ?: return@launch)
                videoDetail != null -> removeXsjBookmark()
                else -> removeBookmarkEntity(bookmark ?: return@launch)
            }
            isBookmarked.value = false
        }
    }
}
