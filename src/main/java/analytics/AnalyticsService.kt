/*
 * Declares the one call through which the bookmark and live screens post a named event with a
 * Bundle of parameters.
 */
package analytics

import android.os.Bundle

/**
 * Analytics events of the bookmark and live screens; got with TheRouter.get(AnalyticsService::class.java).
 */
interface AnalyticsService {
    fun logEvent(name: String, params: Bundle)
}
