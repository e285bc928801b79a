/*
 * Holds a per-thread slot for a pair of Rects, plus a wrapper around Paint.hasGlyph.
 */
package app.compat;

import android.graphics.Paint;
import android.graphics.Rect;

public final class RectPoolCompat {
    /**
     * Each thread sees its own value, which is null until that thread calls set().
     */
    public static final ThreadLocal<androidx.core.util.Pair<Rect, Rect>> sRectPairCache = new ThreadLocal<>();
    public static final class GlyphCompat {
        public static boolean hasGlyph(Paint paint, String text) {
            return paint.hasGlyph(text);
        }
    }
}
