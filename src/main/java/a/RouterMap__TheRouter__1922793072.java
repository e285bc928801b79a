/*
 * Registers two player routes with TheRouter: player/vod maps to VodPlayerActivity and player/live
 * maps to LivePlayerActivity. ROUTERMAP lists both entries as a JSON array, in the same order that
 * addRoute() adds them, each with an empty action, an empty description and no params. A change to
 * either route has to be mirrored in the array and in the call.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public final class RouterMap__TheRouter__1922793072 {

    public static final String TAG = "Created by routerdev, and KSP Version is 1.2.0-rc5.";

    public static final String THEROUTER_APT_VERSION = "1.2.0-rc5";

    public static final String ROUTERMAP = "[{\"path\":\"player/vod\",\"className\":\"com.tools.good.tv.browser.player.vod.VodPlayerActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"player/live\",\"className\":\"com.tools.good.tv.browser.player.live.LivePlayerActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static final class Companion {
        
    }

    public static final Companion Companion = new Companion();

    public static final void addRoute() {
        Companion.getClass();
        // The two trailing empty strings match the empty action and description fields in
        // ROUTERMAP.
        RouteMapKt.addRouteItem(new RouteItem(
            "player/vod",
            "com.tools.good.tv.browser.player.vod.VodPlayerActivity",
            "",
            ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
            "player/live",
            "com.tools.good.tv.browser.player.live.LivePlayerActivity",
            "",
            ""
        ));
    }
}
