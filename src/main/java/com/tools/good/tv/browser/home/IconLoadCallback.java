/*
 * Receives a loaded Drawable through ValueCallback and sets it as the icon of the ColorButton
 * supplied at construction.
 */
package com.tools.good.tv.browser.home;

import android.graphics.drawable.Drawable;

import callback.ValueCallback;
import com.jx.global.ui.view.ColorButton;

/**
 *  加载图标回调
 */
public final class IconLoadCallback extends ValueCallback<Drawable> {
    public final ColorButton button;

    public IconLoadCallback(ColorButton button) {
        this.button = button;
    }

    @Override
    public final void onValue(Drawable value) {
        button.setIcon(value);
    }
}
