/*
 * LinearLayout that scales itself through ScreenAdapter on its first window attach.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.ScreenAdapter;
import app.App;


/**
 * 适配模块，界面初始化时自动适配控件
 */
public class ScaleLinearLayout extends LinearLayout {
    public boolean scalePending = true;

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Here App is initialised on attach in edit mode, not in the constructor, and before
        // scaling runs.
        if (this.isInEditMode()) {
            App.init(getContext().getApplicationContext());
        }
        // The flag makes scaling run only once per instance.
        if (scalePending) {
            scalePending = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }
}
