/*
 * Shows an UpgradeBean's name and description and reports the user's choice. upgradeBean and
 * callback should be set before initView runs, because the texts are read only once there; a null
 * bean leaves both texts empty. Either button first dismisses the dialog and then calls the
 * matching callback method, and a null callback just closes it.
 */
package upgrade

import android.view.View
import android.widget.TextView
import com.jx.global.tools.base.BaseDialogFragment
import com.jx.global.ui.view.ColorButton
import com.tools.good.tv.browser.core.bean.UpgradeBean
import com.tv.browser.joyen.R

/**
 * Announces a new version from the server's upgrade answer: its name and description, with an
 * upgrade and a later button; either closes the dialog and tells the callback.
 */
class UpgradeDialog : BaseDialogFragment() {

    var upgradeBean: UpgradeBean? = null

    var callback: Callback? = null

    override fun getLayoutId(): Int = R.layout.dialog_upgrade

    override fun initView(view: View) {
        // The !! throws NullPointerException if the layout lacks this view.
        view.findViewById<TextView>(R.id.tv_title)!!.text = upgradeBean?.name
        view.findViewById<TextView>(R.id.tv_desc)!!.text = upgradeBean?.desc
        val btnOk: ColorButton = view.findViewById(R.id.btn_ok)!!
        val btnCancel: ColorButton = view.findViewById(R.id.btn_cancel)!!
        // dismiss runs before the callback, so the callback acts with the dialog already closing.
        btnOk.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        btnCancel.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
        // Gives the upgrade button focus when the dialog opens.
        btnOk.requestFocus()
    }

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }
}
