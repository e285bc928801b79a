/*
 * Registers one route with TheRouter, mapping the path core/browser to BrowserActivity. addRoute()
 * adds the entry to the route table through RouteMapKt.addRouteItem, and ROUTERMAP describes the
 * same entry as a JSON array. An edit to the path or class name has to be made in both places.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public final class RouterMap__TheRouter__1859383048 {

    public static final String TAG = "Created by routerdev, and KSP Version is 1.2.0-rc5.";

    public static final String THEROUTER_APT_VERSION = "1.2.0-rc5";

    public static final String ROUTERMAP = "[{\"path\":\"core/browser\",\"className\":\"com.tools.good.tv.browser.core.browser.BrowserActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static final class Companion {
        
    }

    public static final Companion Companion = new Companion();

    public static final void addRoute() {
        Companion.getClass();
        // The two empty strings match the empty action and description fields given for this route
        // in ROUTERMAP.
        RouteMapKt.addRouteItem(new RouteItem(
            "core/browser",
            "com.tools.good.tv.browser.core.browser.BrowserActivity",
            "",
            ""
        ));
    }
}
