package com.tools.good.tv.browser

import a.RouterMap__TheRouter__1859383048
import a.RouterMap__TheRouter__1922793072
import a.RouterMap__TheRouter__357628882
import a.RouterMap__TheRouter__94255140
import android.app.Application
import app.App
import com.therouter.TheRouter
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/** The app's Application: sets up what the screens and utilities expect at run time. */
class BrowserApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        App.init(this)
        registerRoutes()
        TheRouter.init(this)
    }

    /** Without TheRouter's build plugin nothing registers the routes: the generated maps and the routes they lack. */
    private fun registerRoutes() {
        RouterMap__TheRouter__1859383048.addRoute()
        RouterMap__TheRouter__1922793072.addRoute()
        RouterMap__TheRouter__357628882.addRoute()
        RouterMap__TheRouter__94255140.addRoute()
        mapOf(
            "personal/bookmark" to "personal.bookmark.BookmarkActivity",
            "bookmark/classify" to "personal.bookmark.BookmarkActivity",
            "personal/history" to "personal.history.HistoryActivity",
            "personal/notification" to "personal.notification.NotificationActivity",
            "personal/iptv" to "personal.iptv.IptvActivity",
            "personal/iptv_details" to "personal.iptv.details.IptvDetailsActivity",
            "personal/add_playlist" to "personal.iptv.add.AddPlaylistActivity",
        ).forEach { (path, activity) ->
            addRouteItem(RouteItem(path, "com.tools.good.tv.browser.$activity", "", ""))
        }
    }
}
