/*
 * Looks up local icons through App's context, so callers need no Context of their own; only -1 is
 * screened out, and 0 still reaches ContextCompat.
 */
package icon

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.App

object IconUtils {

    /** The drawable of a local icon; null for -1 (no icon). */
    fun resolve(@DrawableRes resId: Int): Drawable? =
        if (resId == -1) null else ContextCompat.getDrawable(App.getContext(), resId)
}
