/*
 * FrameLayout that scales itself through ScreenAdapter on its first window attach; in edit mode
 * both constructors initialise App with the application context.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.ScreenAdapter;
import app.App;

/**
 * 适配模块，界面初始化时自动适配控件
 */
public class ScaleFrameLayout extends FrameLayout {
    /**
     * Cleared on first attach so scaling runs once per instance.
     */
    public boolean scalePending = true;

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.isInEditMode()) {
            App.init(context.getApplicationContext());
        }
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (this.isInEditMode()) {
            App.init(context.getApplicationContext());
        }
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
