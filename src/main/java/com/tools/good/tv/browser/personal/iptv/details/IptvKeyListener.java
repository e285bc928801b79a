/*
 * Consumes left D-pad events, both key down and key up, so the view never acts on them; every
 * other key passes on.
 */
package com.tools.good.tv.browser.personal.iptv.details;

import android.view.KeyEvent;
import android.view.View;

public final class IptvKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 拦截方向左键
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }
}
