/*
 * Answers every overstep with true, whatever the focused view or the direction.
 */
package app.menu

import android.view.View
import com.jx.global.ui.leanback.OverstepListener

/**
 * Keeps the focus inside the side menu's list at every border.
 */
class MenuOverstepListener : OverstepListener {
    override fun onOverstep(focused: View?, direction: Int): Boolean = true
}
