/*
 * Registers the home/desktop route with TheRouter so that the path opens HomeActivity. addRoute()
 * adds that one entry through RouteMapKt.addRouteItem, and ROUTERMAP holds the same entry as JSON.
 * The @Keep annotation stops code shrinkers from removing the class.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public final class RouterMap__TheRouter__357628882 {

    public static final String TAG = "Created by routerdev, and KSP Version is 1.2.0-rc5.";

    public static final String THEROUTER_APT_VERSION = "1.2.0-rc5";

    public static final String ROUTERMAP = "[{\"path\":\"home/desktop\",\"className\":\"com.tools.good.tv.browser.home.HomeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static final class Companion {
        
    }

    public static final Companion Companion = new Companion();

    public static final void addRoute() {
        Companion.getClass();
        // The empty strings mirror the empty action and description in ROUTERMAP.
        RouteMapKt.addRouteItem(new RouteItem(
            "home/desktop",
            "com.tools.good.tv.browser.home.HomeActivity",
            "",
            ""
        ));
    }
}
