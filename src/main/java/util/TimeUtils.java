/*
 * Static date formatting using the default locale and time zone.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Formats a moment in milliseconds with a SimpleDateFormat pattern, e.g. "yyyy/MM/dd". */
    public static String formatTime(long timeMs, String pattern) {
        // A new formatter on every call, since SimpleDateFormat is not safe to share across
        // threads; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(timeMs));
    }
}
