/*
 * EditText that scales its text size on every setTextSize call and its extra line spacing once in
 * the constructor. It also scales itself through ScreenAdapter on its first window attach.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.ScreenAdapter;
import app.App;

/**
 * 适配模块, 界面初始化时自动适配(按照字体大小比例等比适配)
 */
public class ScaleEditView extends AppCompatEditText {
    public boolean scalePending = true;


    public ScaleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.isInEditMode()) {
            App.init(context.getApplicationContext());
        }

        // Passing the current size back through the overridden setTextSize scales it once.
        float textSize = this.getTextSize();
        this.setTextSize(textSize);

        float lineSpacingExtra = this.getLineSpacingExtra();
        // Extra line spacing is truncated to int and scaled by screen height; the multiplier is
        // kept.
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
        // The size is treated as pixels before scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    @Override
    public final void setTextSize(int unit, float size) {
        // Each call scales the given size, so passing getTextSize() back in scales an already
        // scaled value again; if scaleAuto throws, the unscaled size is used.
        try {
            size = ScreenAdapter.getInstance().scaleAuto(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
