/*
 * Setting it makes a view clickable, while a click changes nothing.
 */
package com.tools.good.tv.browser

import android.view.View

/** The test screen's aaa button: a click that does nothing. */
class SimpleClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
