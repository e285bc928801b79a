/*
 * Recolors a row's title and URL text as the row gains or loses focus: dark on focus, white
 * otherwise, with the URL taking the _80 variant of each color.
 */
package com.tools.good.tv.browser.personal.history

import android.view.View
import com.jx.global.ui.scale.ScaleTextView
import com.tv.browser.joyen.R
import app.App
import kotlin.jvm.internal.Ref

class TitleUrlFocusListener(
    private val title: Ref.ObjectRef<*>,
    private val url: Ref.ObjectRef<*>,
) : View.OnFocusChangeListener {
    /**
     * Both refs are read on each focus change, so whichever views they hold then are recolored;
     * each element must be a ScaleTextView or the cast throws.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        (title.element as ScaleTextView).run {
            if (hasFocus) {
                setTextColor(App.getContext().resources.getColor(R.color.color_1a1a1a))
                (url.element as ScaleTextView).apply {
                    setTextColor(App.getContext().resources.getColor(R.color.color_1a1a1a_80))
                }
            } else {
                setTextColor(App.getContext().resources.getColor(R.color.white))
                (url.element as ScaleTextView).apply {
                    setTextColor(App.getContext().resources.getColor(R.color.white_80))
                }
            }
        }
    }
}
