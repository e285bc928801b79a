/*
 * Click listener that opens the personal/add_playlist route through Navigator, whichever view was
 * clicked.
 */
package com.tools.good.tv.browser.personal.iptv;

import android.view.View;

import com.therouter.router.Navigator;

/**
 *  添加播放列表 按钮 点击事件
 */
public final class IptvAddPlaylistClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        new Navigator("personal/add_playlist").navigation();
    }
}
