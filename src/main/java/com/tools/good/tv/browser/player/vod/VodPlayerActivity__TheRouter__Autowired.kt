/*
 * Copies routing arguments into a VodPlayerActivity and ignores any other object. For each parser
 * in TheRouter.parserList, it reads the vod_from key as an Int into vodFrom and the id key as a
 * String into videoId. A null result leaves the field unchanged, and any exception from a parser
 * is swallowed.
 */
package com.tools.good.tv.browser.player.vod

import androidx.annotation.Keep

import com.therouter.TheRouter

@Keep
object VodPlayerActivity__TheRouter__Autowired{
    @JvmStatic
    val TAG = "Created by routerdev, and KSP Version is 1.2.0-rc5."
    @JvmStatic
    val THEROUTER_APT_VERSION = "1.2.0-rc5"
    @JvmStatic
    fun autowiredInject(obj:Any) {
        if(obj !is VodPlayerActivity) {
            return
        }
        // Later parsers overwrite earlier ones, so if two parsers both return a value for id, the
        // last parser's value stays.
        for (interceptor in TheRouter.parserList) {
            try {
                var autowired0:Int? = interceptor.parse("kotlin.Int", obj, com.therouter.router.AutowiredItem("kotlin.Int", "vod_from", 0, "", "com.tools.good.tv.browser.player.vod.VodPlayerActivity", "mFrom", false, "")) as Int?
                if (autowired0 != null) {
                    obj.vodFrom = autowired0
                }
            } catch (e:Exception){}
            try {
                var autowired1:String? = interceptor.parse("kotlin.String", obj, com.therouter.router.AutowiredItem("kotlin.String", "id", 0, "", "com.tools.good.tv.browser.player.vod.VodPlayerActivity", "id", false, "")) as String?
                if (autowired1 != null) {
                    obj.videoId = autowired1
                }
            } catch (e:Exception){}
        }
    }
}
