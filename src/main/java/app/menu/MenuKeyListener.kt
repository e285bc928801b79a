/*
 * Turns key events on a menu root view into a menu dismissal, with the behaviour chosen by kind.
 */
package app.menu

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner

class MenuKeyListener(
    @JvmField val target: LifecycleOwner,
    @JvmField val kind: Int
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                (target as BaseMenuFragment).hideMenu()
                return true
            }

            // Nothing creates another kind: LivePlayInfoView sets its own key listener.
            else -> return false
        }
    }
}
