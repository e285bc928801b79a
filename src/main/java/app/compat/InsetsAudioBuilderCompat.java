/*
 * Static forwarders to platform builder setters. Two of them copy insets into a
 * WindowInsets.Builder, and one sets the allowed capture policy on an AudioAttributes.Builder.
 * Each call changes the passed builder in place and returns nothing.
 */
package app.compat;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public final class InsetsAudioBuilderCompat {
    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
