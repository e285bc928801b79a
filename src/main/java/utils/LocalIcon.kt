package utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.App

/** The drawable of this resource id, or null when the id is unset (-1 or 0). */
fun Int.loadLocalIcon(): Drawable? =
    if (this <= 0) null else ContextCompat.getDrawable(App.getContext(), this)
