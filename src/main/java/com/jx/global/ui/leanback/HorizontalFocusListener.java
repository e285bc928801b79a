/*
 * Window-wide focus listener bound to one TvHorizontalGridView: every focus change anywhere in the
 * view tree re-runs that grid's refreshSelectStatus, which clears or restores its selected flag.
 */
package com.jx.global.ui.leanback;

import android.view.View;
import android.view.ViewTreeObserver;

public final class HorizontalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final TvHorizontalGridView gridView;

    public HorizontalFocusListener(TvHorizontalGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        TvHorizontalGridView.refreshSelectStatus(gridView);
    }
}
