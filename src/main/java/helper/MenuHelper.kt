/*
 * Passes a menu request unchanged to CommonUtils.showMenuDialog, so the activity, dialog instance,
 * title and rows all go straight through.
 */
package helper

import androidx.fragment.app.FragmentActivity
import com.jx.global.ui.menu.bean.BaseMenuItemType
import common.CommonUtils
import menu.MenuDialog

/** Shows a side menu: the same as CommonUtils.showMenuDialog. */
object MenuHelper {
    fun show(activity: FragmentActivity, dialog: MenuDialog, title: String, list: List<BaseMenuItemType>) =
        CommonUtils.showMenuDialog(activity, dialog, title, list)
}
