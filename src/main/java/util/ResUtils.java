/*
 * Resolves string resources through App's context, so callers need no Context.
 */
package util;

import app.App;

/** Reads app resources through the application context. */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }
}
