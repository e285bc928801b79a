/*
 * Declares the Retrofit suspend endpoints of the video server: movie sections, hot searches,
 * keyword search, video detail, recommendations for a video, and the live channel list. Every call
 * wraps its payload in ApiCodeResponse. getXsjMovies and getMoviesList request the same path and
 * return the same type.
 */
package api

import com.tools.good.tv.browser.core.bean.CardBean
import com.tools.good.tv.browser.core.bean.VodRecommendBean
import com.tools.good.tv.browser.core.bean.XsjIptvBean
import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean
import com.tools.good.tv.browser.core.bean.XsjSearchResultBean
import com.tools.good.tv.browser.core.bean.XsjVideoDetailBean
import com.tools.good.tv.browser.network.response.ApiCodeResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The xsj video server (ApiClients.xsjApi).
 */
interface XsjApi {

    @GET("xsj/movies")
    suspend fun getXsjMovies(): ApiCodeResponse<List<XsjMoviesSectionBean>>

    /**
     * The same movie sections as [getXsjMovies], for the xsj home screen.
     */
    @GET("xsj/movies")
    suspend fun getMoviesList(): ApiCodeResponse<List<XsjMoviesSectionBean>>

    @GET("xsj/search/hot")
    suspend fun getSearchHot(): ApiCodeResponse<List<CardBean>>

    /**
     * Retrofit URL-encodes the keyword query value, so spaces and non-ASCII text can be passed as
     * typed.
     */
    @GET("xsj/search")
    suspend fun searchMovies(@Query("keyword") keyword: String): ApiCodeResponse<XsjSearchResultBean>

    /**
     * The same video id also keys getRecommend.
     */
    @GET("xsj/video/detail")
    suspend fun getVideoDetail(@Query("id") id: String): ApiCodeResponse<XsjVideoDetailBean>

    @GET("xsj/video/recommend")
    suspend fun getRecommend(@Query("id") id: String): ApiCodeResponse<VodRecommendBean>

    @GET("xsj/live")
    suspend fun fetchXsjIptv(): ApiCodeResponse<XsjIptvBean>
}
