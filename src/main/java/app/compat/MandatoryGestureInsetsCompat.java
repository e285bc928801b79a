/*
 * Forwards mandatory system gesture insets to the given WindowInsets.Builder, changing that
 * builder in place.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class MandatoryGestureInsetsCompat {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
