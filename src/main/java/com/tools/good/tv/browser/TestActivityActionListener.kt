/*
 * Handles clicks for the test screen. Mode 0 opens the VOD player route with a fixed vod_from
 * value and id, and any other mode shows a menu dialog with three entries.
 */
package com.tools.good.tv.browser

import android.view.View
import com.jx.global.ui.menu.bean.ImgTextType
import com.therouter.TheRouter
import com.tv.browser.joyen.R
import helper.MenuHelper
import menu.MenuDialog
import java.util.ArrayList

class TestActivityActionListener(val activity: TestActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                TheRouter.build("player/vod")
                    .withInt("vod_from", 444)
                    .withString("id", "110470")
                    .navigation(activity)
            }

            else -> {
                val menus = ArrayList<ImgTextType>()
                menus.add(ImgTextType("bookmarks", R.drawable.ic_website))
                menus.add(ImgTextType("history", R.drawable.ic_website))
                menus.add(ImgTextType("notifications", R.drawable.ic_website))

                val dialog = MenuDialog()
                // The dialog gets a fixed title string and the three menu entries.
                MenuHelper.show(activity, dialog, "我是标题", menus)
                // The handler is assigned after show is called, and picking any item only closes
                // the dialog.
                dialog.onSelected = { index, item -> dialog.dismiss() }
            }
        }

    }
}
