/*
 * Static helpers that read a color resource, set two StaticLayout.Builder options in place, and
 * check two permissions for the given Context.
 */
package app.compat;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.tv.browser.joyen.R;

public final class LayoutPermissionCompat {
    public static int getDefaultTextColor(Context context) {
        // Context.getColor resolves the color against the context's current theme.
        return context.getColor(R.color.color_272727);
    }
    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }
    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic direction) {
        builder.setTextDirection(direction);
    }
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, so callers compare the
     * result against those constants rather than treating it as a boolean.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }
}
