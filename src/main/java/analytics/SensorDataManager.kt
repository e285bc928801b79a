/*
 * Declares the one call that receives the player's automatic events, each a name plus a Bundle of
 * parameters.
 */
package analytics

import android.os.Bundle

/**
 * Analytics events the VOD player sends on its own (playing, action clicks); got with
 * TheRouter.get(SensorDataManager::class.java).
 */
interface SensorDataManager {
    fun onAutomaticEvent(name: String, params: Bundle)
}
