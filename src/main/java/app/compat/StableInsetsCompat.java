/*
 * Forwards stable insets to the given WindowInsets.Builder, changing that builder in place.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class StableInsetsCompat {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
