/*
 * A DialogFragment that carries a nullable Listener with a single onConfirm callback, which
 * callers set after constructing it.
 */
package dialog

import androidx.fragment.app.DialogFragment

/**
 * A confirm dialog: its confirm click (HomeClickListener type 1) tells the listener, then
 * dismisses it.
 */
class ConfirmDialogFragment : DialogFragment() {

    var listener: Listener? = null

    interface Listener {
        fun onConfirm()
    }
}
