/*
 * Plain View that scales itself through ScreenAdapter on first window attach and offers a
 * constructor hook for reading attributes.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenAdapter;

/**
 * 适配模块，界面初始化时自动适配控件
 *
 */
public class ScaleView extends View {
    public boolean scalePending = true;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Empty hook called from the constructor; an override runs before the subclass's own field
     * initialisers.
     */
    public void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scalePending) {
            scalePending = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }
}
