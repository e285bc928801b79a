/*
 * Registers the xsj/home route with TheRouter so that the path opens XsjHomeActivity. addRoute()
 * adds that single entry through RouteMapKt.addRouteItem, and ROUTERMAP repeats it as JSON, so the
 * path and class name must stay identical in both.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public final class RouterMap__TheRouter__94255140 {

    public static final String TAG = "Created by routerdev, and KSP Version is 1.2.0-rc5.";

    public static final String THEROUTER_APT_VERSION = "1.2.0-rc5";

    public static final String ROUTERMAP = "[{\"path\":\"xsj/home\",\"className\":\"com.tools.good.tv.browser.xsj.XsjHomeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static final class Companion {
        
    }

    public static final Companion Companion = new Companion();

    public static final void addRoute() {
        Companion.getClass();
        // The empty strings mirror the empty action and description in ROUTERMAP.
        RouteMapKt.addRouteItem(new RouteItem(
            "xsj/home",
            "com.tools.good.tv.browser.xsj.XsjHomeActivity",
            "",
            ""
        ));
    }
}
