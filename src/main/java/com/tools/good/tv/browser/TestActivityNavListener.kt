/*
 * Handles clicks for the test screen: mode 0 opens the browser route with a browserParam extra,
 * and any other mode opens xsj home.
 */
package com.tools.good.tv.browser

import android.view.View
import com.therouter.TheRouter

class TestActivityNavListener(val activity: TestActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> TheRouter.build("core/browser").withString("browserParam", "acmetv").navigation(activity)
            else -> TheRouter.build("xsj/home").navigation(activity)
        }
    }
}
