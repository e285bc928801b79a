/*
 * Shapeable image view that scales its stroke width by screen width at construction and scales
 * itself through ScreenAdapter on first window attach.
 */
package com.jx.global.ui.scale;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import app.util.ScreenAdapter;

public class ScaleRoundImageView extends ShapeableImageView {
    public boolean scalePending = true;

    public ScaleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float strokeWidth = this.getStrokeWidth();
        // The stroke width is truncated to int before scaling.
        this.setStrokeWidth(ScreenAdapter.getInstance().scaleWidth((int) strokeWidth));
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
