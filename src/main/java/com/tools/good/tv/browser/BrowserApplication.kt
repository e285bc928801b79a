/*
 * onCreate does all start-up wiring in a fixed order. App and CoreSdk receive the application
 * first. Routes, autowired injectors and the service lookup are then registered with TheRouter,
 * and only after that is TheRouter given the context and initialised. Routes come from the four
 * RouterMap classes plus a fixed path-to-activity table. Injectors are written straight into
 * TheRouter's internal index by reflection. Services are answered by an interceptor that builds a
 * new instance from a short list of classes.
 */
package com.tools.good.tv.browser

import a.RouterMap__TheRouter__1859383048
import a.RouterMap__TheRouter__1922793072
import a.RouterMap__TheRouter__357628882
import a.RouterMap__TheRouter__94255140
import android.app.Application
import android.content.Context
import app.App
import com.therouter.TheRouter
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import com.therouter.setContext
import com.tools.good.tv.browser.core.CoreSdk
import com.tools.good.tv.browser.core.browser.BrowserActivity
import com.tools.good.tv.browser.core.browser.BrowserActivity__TheRouter__Autowired
import com.tools.good.tv.browser.personal.iptv.IptvActivity
import com.tools.good.tv.browser.personal.iptv.IptvActivity__TheRouter__Autowired
import com.tools.good.tv.browser.personal.iptv.IptvProviderImpl
import com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity
import com.tools.good.tv.browser.personal.iptv.details.IptvDetailsActivity__TheRouter__Autowired
import com.tools.good.tv.browser.player.vod.VodPlayerActivity
import com.tools.good.tv.browser.player.vod.VodPlayerActivity__TheRouter__Autowired
import java.lang.reflect.Method
import stub.analytics.LogAnalytics

/** The app's Application: sets up what the screens and utilities expect at run time. */
class BrowserApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        App.init(this)
        CoreSdk.application = this
        registerRoutes()
        registerAutowired()
        registerServices()
        // What TheRouter's provider (declared in its AAR's manifest) does on a device: hand it the
        // application context, which navigation() without a context starts screens from.
        setContext(this)
        TheRouter.init(this)
    }

    /** Without TheRouter's build plugin nothing registers the routes: the generated maps and the routes they lack. */
    private fun registerRoutes() {
        RouterMap__TheRouter__1859383048.addRoute()
        RouterMap__TheRouter__1922793072.addRoute()
        RouterMap__TheRouter__357628882.addRoute()
        RouterMap__TheRouter__94255140.addRoute()
        // Both personal/bookmark and bookmark/classify lead to BookmarkActivity.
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

    /**
     * TheRouter.inject(screen) runs the injector registered here for the screen's class (its own
     * search for `X__TheRouter__Autowired` classes reads a dex file, which there is none of here).
     */
    private fun registerAutowired() {
        // TheRouter's index of injectors (com.therouter.inject.getAutowiredIndex, internal to Kotlin)
        @Suppress("UNCHECKED_CAST")
        val index = Class.forName("com.therouter.inject.DebugOnlyKt").getMethod("getAutowiredIndex")
            .invoke(null) as HashMap<Class<*>, Method>
        // The index is a HashMap, so a later put for the same screen class replaces the earlier
        // one. Any failing lookup here (the class, getAutowiredIndex or autowiredInject(Object))
        // throws out of onCreate.
        mapOf(
            BrowserActivity::class.java to BrowserActivity__TheRouter__Autowired::class.java,
            VodPlayerActivity::class.java to VodPlayerActivity__TheRouter__Autowired::class.java,
            IptvActivity::class.java to IptvActivity__TheRouter__Autowired::class.java,
            IptvDetailsActivity::class.java to IptvDetailsActivity__TheRouter__Autowired::class.java,
        ).forEach { (screen, injector) ->
            index[screen] = injector.getMethod("autowiredInject", Any::class.java)
        }
    }

    /**
     * The app's services for TheRouter.get(X::class.java): a new instance of the first of these
     * classes that is an X. Analytics goes to the logging stand-in.
     */
    private fun registerServices() {
        // Order matters: the first class assignable to the requested type wins. For example,
        // TheRouter.get(Any::class.java) gets a LogAnalytics.
        val services = listOf(LogAnalytics::class.java, IptvProviderImpl::class.java)
        TheRouter.routerInject.addInterceptor(object : Interceptor {
            override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
                // A type that matches neither class gets null from this interceptor. A null clazz
                // throws NullPointerException here.
                val service = services.firstOrNull { clazz!!.isAssignableFrom(it) } ?: return null
                // Every call builds a new instance through the no-argument constructor, so callers
                // never share one. A class without that constructor throws NoSuchMethodException.
                return clazz!!.cast(service.getDeclaredConstructor().newInstance())
            }

            // No flow tasks are added to the digraph.
            override fun initFlowTask(context: Context, digraph: Digraph) {}
        })
    }
}
