/*
 * Declares the analytics event call. sendBuriedPointEvent, dispatch and trackEvent are default
 * methods that pass the name and bundle unchanged to logEvent.
 */
package analytics

import android.os.Bundle

/**
 * The app's analytics events: an event name with its parameters. Callers get it with
 * TheRouter.get(EventTracker::class.java) and skip the event when no service is registered.
 * The other names the screens call post the same event.
 */
interface EventTracker {
    fun logEvent(name: String, params: Bundle)

    /**
     * An implementation overrides only logEvent, and every alias below reaches it.
     */
    fun sendBuriedPointEvent(name: String, params: Bundle) = logEvent(name, params)

    fun dispatch(name: String, params: Bundle) = logEvent(name, params)

    fun trackEvent(name: String, params: Bundle) = logEvent(name, params)
}
