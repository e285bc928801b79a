/*
 * TextView that scales its text size on every setTextSize call and its extra line spacing once at
 * construction. It also scales itself through ScreenAdapter on its first window attach. Both
 * constructors share initScaling.
 */
package com.jx.global.ui.scale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ScreenAdapter;
import app.App;

/**
 * 适配模块，界面初始化时自动适配控件
 */
public class ScaleTextView extends AppCompatTextView {
    public boolean scalePending = true;

    /**
     * Built with null attributes, so the initial size and spacing come from defaults before
     * scaling.
     */
    public ScaleTextView(Context context) {
        super(context, null);
        initScaling(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaling(context);
    }

    @SuppressLint("NewApi")
    public final void initScaling(Context context) {
        if (this.isInEditMode()) {
            App.init(context.getApplicationContext());
        }

        float textSize = this.getTextSize();
        // Passing the current size through the overridden setTextSize scales it once.
        this.setTextSize(textSize);

        float lineSpacingExtra = this.getLineSpacingExtra();
        // Extra spacing is truncated to int and scaled by screen height; the multiplier is kept.
        this.setLineSpacing(ScreenAdapter.getInstance().scaleHeight((int) lineSpacingExtra),
                this.getLineSpacingMultiplier());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scalePending) {
            scalePending = false;
            ScreenAdapter.getInstance().scaleView(this);
        }
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    @Override
    public final void setTextSize(int unit, float size) {
        // Every call scales its argument, so setting getTextSize() again scales twice; if
        // scaleAuto throws, the unscaled size is used.
        try {
            size = ScreenAdapter.getInstance().scaleAuto(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
