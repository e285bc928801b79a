/*
 * Declares the Retrofit suspend endpoints of the browser's server: home tabs, the xsj enable flag,
 * notifications, home sections, the search recommendation and the upgrade check. Every call wraps
 * its payload in ApiCodeResponse. The two getHomeContent overloads differ in path and return type:
 * one takes a tab id and returns a list, the other returns one section.
 */
package api

import com.tools.good.tv.browser.core.bean.EnableXsjBean
import com.tools.good.tv.browser.core.bean.HomeContentSectionBean
import com.tools.good.tv.browser.core.bean.HomeTabBean
import com.tools.good.tv.browser.core.bean.UpgradeBean
import com.tools.good.tv.browser.database.notification.NotificationEntity
import com.tools.good.tv.browser.network.response.ApiCodeResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The browser's own server (ApiClients.browserApi).
 */
interface BrowserApi {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL's path, and
     * that base URL must end in a slash.
     */
    @GET("home/tabs")
    suspend fun getHomeTabs(): ApiCodeResponse<List<HomeTabBean>>

    @GET("home/xsj-enable")
    suspend fun getXsjEnable(): ApiCodeResponse<EnableXsjBean>

    /**
     * Notifications newer than [latestId].
     */
    @GET("notifications")
    suspend fun getNotifications(@Query("latestId") latestId: Int): ApiCodeResponse<List<NotificationEntity>>

    /**
     * The sections of the home tab [id].
     */
    @GET("home/content")
    suspend fun getHomeContent(@Query("tabId") id: String): ApiCodeResponse<List<HomeContentSectionBean>>

    /**
     * The one section recommended on the home search page.
     */
    @GET("home/search-recommend")
    suspend fun getHomeContent(): ApiCodeResponse<HomeContentSectionBean>

    @GET("upgrade")
    suspend fun checkUpgrade(): ApiCodeResponse<UpgradeBean>
}
