/*
 * Fills a BrowserActivity's fields from route parameters by asking each parser in TheRouter's list
 * for the strings under the keys browserFrom and browserParam. A non-null result is written to
 * pageEntry or pendingUrl. Each key sits in its own try block, so one parse that throws does not
 * skip the other.
 */
package com.tools.good.tv.browser.core.browser

import androidx.annotation.Keep
import com.therouter.TheRouter

@Keep
object BrowserActivity__TheRouter__Autowired {
  @JvmStatic
  val TAG: String = "Created by sample-dev, and KSP Version is 1.2.0-rc5."

  @JvmStatic
  val THEROUTER_APT_VERSION: String = "1.2.0-rc5"
  @JvmStatic
  fun autowiredInject(obj: Any) {
    if (obj is BrowserActivity) {
        val target = obj
        // Parsers run in list order, so a later parser that returns non-null overwrites the value
        // set by an earlier one.
        for (interceptor in TheRouter.parserList) {
            try {
                val from = interceptor.parse("kotlin.String",target, com.therouter.router.AutowiredItem("kotlin.String", "browserFrom", 0, "", "com.tools.good.tv.browser.core.browser.BrowserActivity", "from", false, "")) as String?
                if (from != null) {
                    target.pageEntry = from
                }
            } catch (e: Exception) {
                TheRouter.parserList
            }
            try {
                val param = interceptor.parse("kotlin.String",target, com.therouter.router.AutowiredItem("kotlin.String", "browserParam", 0, "", "com.tools.good.tv.browser.core.browser.BrowserActivity", "param", false, "")) as String?
                if (param != null) {
                    target.pendingUrl = param
                }
            } catch (e: Exception) {
                TheRouter.parserList
            }
        }
    }
  }
}
