/*
 * Copies route parameters into an IptvDetailsActivity. For each parser registered with TheRouter,
 * it asks for "group_id" and "group_name" as strings and writes them to playlistId and title. Each
 * lookup has its own try block, so one failure does not stop the other lookup or the later
 * parsers.
 */
package com.tools.good.tv.browser.personal.iptv.details

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

/**
 * @see com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity
 */
@Keep
@Suppress("ALL")
object IptvDetailsActivity__TheRouter__Autowired {
  /**
   * 注入 com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity 的路由参数
   */
  @JvmStatic
  @Keep
  fun autowiredInject(obj: Any) {
    // Any other object is left untouched.
    if (obj is com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity) {
      obj.apply {
        // Every registered parser is asked in turn, so when more than one returns a value,
        // the last non-null one wins.
        TheRouter.parserList.forEach {
          try {
            val autowiredtheRouterType = "kotlin.String"
            // The item pairs key "group_id" with field name "groupId". The result is cast to
            // String?, so a value of another type throws and is caught below.
            val obj: String? = it.parse(autowiredtheRouterType,
              this@apply,
              AutowiredItem(
                autowiredtheRouterType,
                "group_id", 0, "",
                "com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity",
          "groupId", false, "")) as String?
            if (obj != null) {
              // A null result leaves playlistId unchanged instead of clearing it.
              this@apply.playlistId = obj
            }
          } catch(e: Exception) {

          }
          // This is the same pattern for "group_name": a non-null result overwrites title,
          // otherwise title keeps its value.
          try {
            val autowiredtheRouterType = "kotlin.String"
            val obj: String? = it.parse(autowiredtheRouterType,
              this@apply,
              AutowiredItem(
                autowiredtheRouterType,
                "group_name", 0, "",
                "com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity",
          "groupName", false, "")) as String?
            if (obj != null) {
              this@apply.title = obj
            }
          } catch(e: Exception) {

          }
        }
      }
    }
  }

  /**
   * These are fixed strings that autowiredInject never reads.
   */
  @JvmStatic
  val TAG: String = "Created by kymjs, and KSP Version is 1.2.0-rc5."

  @JvmStatic
  val THEROUTER_APT_VERSION: String = "1.2.0-rc5"
}
