/*
 * ImageView that scales itself through ScreenAdapter the first time it is attached to a window.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScreenAdapter;

public class ScaleImageView extends AppCompatImageView {
    /**
     * Cleared on first attach so reattaching does not scale again.
     */
    public boolean scalePending = true;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
