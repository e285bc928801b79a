/*
 * App-wide helpers: the seek step, read once from preferences named after the package when the
 * object is first used; a string lookup through the application context; and a menu dialog
 * launcher. Assigning seekOnceTime changes only the value in memory.
 */
package common

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.App
import app.menu.BaseMenuFragment
import app.util.SharedPrefsUtils
import com.jx.global.ui.menu.bean.BaseMenuItemType

object CommonUtils {

    /** The player's seek step in ms (the seek-step menu; pref KEY_VOD_SEEK_ONCE_TIME, 10 s by default). */
    var seekOnceTime: Int = SharedPrefsUtils.appContext
        ?.getSharedPreferences(SharedPrefsUtils.appContext.packageName, Context.MODE_PRIVATE)
        ?.getInt("KEY_VOD_SEEK_ONCE_TIME", 10000) ?: 10000

    fun getStr(@StringRes resId: Int): String = App.getContext().getString(resId)

    /** Shows [dialog] over the screen with [title] and [list]. */
    fun showMenuDialog(activity: FragmentActivity, dialog: BaseMenuFragment, title: String, list: List<BaseMenuItemType>) {
        dialog.title = title
        dialog.menuItems = list
        // commitAllowingStateLoss commits even after the activity saved its state; the dialog is
        // added under the tag MenuDialog.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, dialog, "MenuDialog")
            .commitAllowingStateLoss()
    }
}
