/*
 * Fills router parameters for IptvActivity: given an IptvActivity, it asks each parser registered
 * in TheRouter for a String parameter named "key".
 */
package com.tools.good.tv.browser.personal.iptv

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

/**Router 参数自动填充配置*/
@Keep
object IptvActivity__TheRouter__Autowired {
    @JvmStatic
    val THEROUTER_APT_VERSION = "1.2.0-rc5"

    @JvmStatic
    val TAG = "Created by sample-author, and KSP Version is 1.2.0-rc5."

    /**
     * 判断目标类是否需要参数自动注入
     */
    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Objects of any other type are left untouched.
        if (obj is IptvActivity) {
            // every parser is asked for the "key" parameter; the value is not stored
            for (provider in TheRouter.parserList) {
                // A parser that throws is skipped silently, and the loop goes on to the next
                // parser.
                try {
                    val value = provider.parse(
                        "kotlin.String", obj,
                        AutowiredItem("kotlin.String", "key", 0, "", "com.tools.good.tv.browser.personal.iptv.IptvActivity", "key", false, "")
                    ) as String?
                } catch (throwable: java.lang.Exception) {
                }
            }
        }
    }
}
