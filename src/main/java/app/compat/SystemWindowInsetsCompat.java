/*
 * Forwards system window insets to the given WindowInsets.Builder, changing that builder in place.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemWindowInsetsCompat {
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
