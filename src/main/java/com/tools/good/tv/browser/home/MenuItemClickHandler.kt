/*
 * Handles clicks on settings menu rows by item type: three types open a personal route (bookmark,
 * history, notification) and the fourth toggles incognito mode, saved through SharedPrefsUtils.
 * Each branch logs a home_click event naming the menu entry. The notification and switch branches
 * change their item in place and then replace it in the open dialog's adapter at its own index so
 * the row redraws. As a function type it is assigned directly to MenuDialog.onItemClick.
 */
package com.tools.good.tv.browser.home

import android.os.Bundle
import androidx.leanback.widget.Presenter
import analytics.EventTracker
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextRedPointType
import com.jx.global.ui.menu.bean.ImgTextSwitchType
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.tools.good.tv.browser.core.AppState
import app.util.SharedPrefsUtils

// 菜单项点击处理
class MenuItemClickHandler(private val activity: HomeActivity) : (Presenter.ViewHolder?, Any?) -> Unit {

    override fun invoke(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // Every item must be a BaseMenuItemType; type values not listed below do nothing.
        val menuItem = item as BaseMenuItemType
        when (menuItem.type) {

            456 -> {
                Navigator("personal/bookmark").navigation(activity)
                val bundle = Bundle().apply {
                    putString("home_Type", "菜单")
                    putString("Menu_Type", "书签")
                }
                TheRouter.get(EventTracker::class.java)?.logEvent("home_click", bundle)
            }

            457 -> {
                Navigator("personal/history").navigation(activity)
                val bundle = Bundle().apply {
                    putString("home_Type", "菜单")
                    putString("Menu_Type", "历史")
                }
                TheRouter.get(EventTracker::class.java)?.logEvent("home_click", bundle)
            }

            458 -> {
                // The global count and the row's badge text are both reset before navigating.
                AppState.setNotificationCount(0)
                val notificationItem = menuItem as ImgTextRedPointType
                notificationItem.count = "0"
                // The clicked row is refreshed in the menu's adapter.
                activity.popupDialog?.adapter?.run { replace(indexOf(notificationItem), notificationItem) }
                Navigator("personal/notification").navigation(activity)
                val bundle = Bundle().apply {
                    putString("home_Type", "菜单")
                    putString("Menu_Type", "通知")
                }
                TheRouter.get(EventTracker::class.java)?.logEvent("home_click", bundle)
            }

            459 -> {//无痕
                val switchItem = menuItem as ImgTextSwitchType
                // The flipped value is what gets persisted and what picks the event label: true
                // gives "无痕", false gives "正常".
                switchItem.run { isOpen = !isOpen }
                SharedPrefsUtils.putBoolean(SharedPrefsUtils.SpKey.INCOGNITO_MODE, switchItem.isOpen)
                activity.popupDialog?.adapter?.run { replace(indexOf(switchItem), switchItem) }
                val bundle = Bundle().apply {
                    putString("home_Type", "菜单")
                    putString("Menu_Type", "浏览模式：" + if (switchItem.isOpen) "无痕" else "正常")
                }
                TheRouter.get(EventTracker::class.java)?.logEvent("home_click", bundle)
            }
        }
    }
}
