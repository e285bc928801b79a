/*
 * Reacts to the home tab grid's edge-focus signals by writing shared state on HomeActivity:
 * reaching the bottom records and selects the focused tab and tells the current fragment its tab
 * is selected, while the left or right edge sends focus to the IPTV button depending on layout
 * direction.
 */
package com.tools.good.tv.browser.home;

import android.view.View;

import app.App;
import com.jx.global.tools.base.BaseFragment;
import widget.recycler.FocusStateListener;

/**
 *  焦点控制回调
 */
public final class HomeFocusCallback implements FocusStateListener {

    public final HomeActivity activity;

    public HomeFocusCallback(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 焦点恢复后的回调。
     */
    @Override
    public final void onReachBottom() {
        // 获取当前持有焦点的子视图
        View child = activity.getBinding().tabGrid.getFocusedChild();
        // Stored even when null, so lastFocusedView is cleared if the grid has no focused child.
        activity.lastFocusedView = child;
        if (child != null) child.setSelected(true);
        // The null check skips the notification when no fragment has been set yet.
        BaseFragment target = activity.currentFragment;
        if (target != null)
            target.onTabSelected();
    }

    @Override
    public final void onReachTop() {
    }

    /**
     * 非电视模式下，把焦点移到默认视图上。
     */
    @Override
    public final void onReachLeft() {
        // Each fallback checks App.isRtl, so only the one that matches the current mode moves
        // focus; the other does nothing.
        if (!App.isRtl) activity.getBinding().btnIptv.requestFocus();
    }

    /**
     * 电视模式下，把焦点移到默认视图上。
     */
    @Override
    public final void onReachRight() {
        if (App.isRtl) activity.getBinding().btnIptv.requestFocus();
    }
}
