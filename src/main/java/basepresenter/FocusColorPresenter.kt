/*
 * Holds the colour pair and the focus and click callbacks that row presenters read. The focused
 * colour defaults to an opaque dark value and the normal colour to white; both callbacks start
 * null.
 */
package basepresenter

import android.graphics.Color
import androidx.leanback.widget.Presenter

/**
 * A presenter whose rows show focusedColor while focused and normalColor otherwise (text and icon,
 * see core.presenter.MenuFocusListener). onItemFocus hears every focus change of a row and
 * itemListener is its click callback.
 */
abstract class FocusColorPresenter : Presenter() {
    var focusedColor: Int = 0xFF1A1A1A.toInt()
    var normalColor: Int = Color.WHITE
    var onItemFocus: ((Presenter.ViewHolder, Any?, Boolean) -> Unit)? = null
    var itemListener: ((Presenter.ViewHolder, Any?) -> Unit)? = null
}
