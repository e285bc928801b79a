package app.menu

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.t_2
import com.tools.good.tv.browser.player.live.LivePlayInfoView

class MenuKeyListener(
    @JvmField val target: t_2,
    @JvmField val kind: Int
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Kind 0 hides the menu and consumes every key; any other kind forwards to
        // LivePlayInfoView.
        when (kind) {
            0 -> {
                (target as BaseMenuFragment).hideMenu()
                return true
            }

            else -> return LivePlayInfoView.onKeyDown(target as LivePlayInfoView, keyCode, event)
        }
    }
}
