// Stand-in for the app's analytics service (the EventTracker, AnalyticsService and
// SensorDataManager that the screens get from TheRouter): it writes each event to the log
// instead of sending it. The Application registers it as the app's analytics service.
package stub.analytics;

import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsService;
import analytics.EventTracker;
import analytics.SensorDataManager;

public final class LogAnalytics implements EventTracker, AnalyticsService, SensorDataManager {

    private static final String TAG = "Analytics";

    @Override
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, line.toString());
    }

    @Override
    public void onAutomaticEvent(String name, Bundle params) {
        logEvent(name, params);
    }
}
