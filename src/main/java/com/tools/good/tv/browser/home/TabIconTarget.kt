/*
 * Glide target that passes each drawable Glide delivers to an IconLoadCallback built around the
 * tab's button. That covers both the loaded icon and the placeholder given when the request is
 * cleared.
 */
package com.tools.good.tv.browser.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jx.global.ui.view.ColorButton

/**
 * Glide target of a tab's remote icon: the loaded drawable becomes the button's icon, through
 * IconLoadCallback.
 */
class TabIconTarget(button: ColorButton) : CustomTarget<Drawable>() {

    private val callback = IconLoadCallback(button)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback.onValue(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Glide calls this when it releases the request. placeholder may be null, and it is passed
        // on unchanged, so the callback must accept null.
        callback.onValue(placeholder)
    }
}
