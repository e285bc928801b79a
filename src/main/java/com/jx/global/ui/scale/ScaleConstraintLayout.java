/*
 * ConstraintLayout that scales itself and its layout through ScreenAdapter the first time it is
 * attached to a window. In edit mode it initialises App with the application context before any
 * scaling.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ScreenAdapter;
import app.App;

/**
 * 适配模块，界面初始化时自动适配控件
 */
public class ScaleConstraintLayout extends ConstraintLayout {
    /**
     * Cleared on first attach, so detaching and reattaching does not scale again.
     */
    public boolean scalePending = true;

    public ScaleConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (this.isInEditMode()) {
            App.init(context.getApplicationContext());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scalePending) {
            scalePending = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }
}
