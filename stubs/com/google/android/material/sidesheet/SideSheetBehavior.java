/*
 * Settles instantly: startSettling ignores its boolean and offsets the child in one step, whereas
 * Material slides the sheet with a ViewDragHelper.
 */
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's side-sheet behaviour (material 1.8 and later), whose resources Debian's
 * aapt cannot link, so the build keeps material 1.2.1, which lacks it. It holds the sheet's view and
 * sizes and settles the sheet to a state: expanded (3) sits the sheet inside the parent's end edge
 * less the inner margin, any other state puts it past the edge. Only the members app/sidesheet uses.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_EXPANDED = 3;

    public WeakReference<V> viewRef;
    public int parentWidth;
    public int childWidth;
    public int innerMargin;
    private int state = 5;

    public int getState() {
        return state;
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    public void startSettling(View child, int state, boolean animate) {
        int left = state == STATE_EXPANDED ? parentWidth - childWidth - innerMargin : parentWidth;
        child.offsetLeftAndRight(left - child.getLeft());
        setStateInternal(state);
    }
}
