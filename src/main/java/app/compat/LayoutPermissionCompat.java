package app.compat;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.tv.browser.joyen.R;

public final class LayoutPermissionCompat {
    /**
     * Context.getColor(int) needs API 23.
     */
    public static int getDefaultTextColor(Context ctx) {
        return ctx.getColor(R.color.color_272727);
    }
    public static void setIncludePad(StaticLayout.Builder b, boolean flag) {
        b.setIncludePad(flag);
    }
    public static void setTextDirection(StaticLayout.Builder b, TextDirectionHeuristic dir) {
        b.setTextDirection(dir);
    }
    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), not a boolean;
     * compare against those constants.
     */
    public static int checkMediaLocationPermission(Context c) {
        return c.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
    public static int checkDeviceStatsPermission(Context c) {
        return c.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }
}
