/*
 * Grid layout manager that scrolls vertically so the focused item sits at the centre of the list,
 * and asks its focus host to restore focus after each layout. A view tag on the child selects the
 * mode: ignore_center falls back to the default behaviour, and scroll_top keeps the default unless
 * the item lies above the centre. The scroll is an immediate jump, a distance-scaled scroll while
 * a key is held, or a 500 ms sextic ease-out otherwise.
 */
package com.jx.global.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.recycler.FocusHostHolder;
import widget.recycler.SmoothScrollCapable;
import widget.recycler.FocusHost;

import com.tv.browser.joyen.R;

import app.util.ScreenAdapter;

public class TvGridLayoutManager extends GridLayoutManager implements FocusHostHolder {
    /**
     * Reused on each request; after the offset call it holds the focused view's position in the
     * parent's coordinates.
     */
    public final Rect tempRect = new Rect();
    public final EaseOutSexticInterpolator easeOutInterpolator = new EaseOutSexticInterpolator();
    public final DistanceScaledInterpolator distanceInterpolator = new DistanceScaledInterpolator();
    public FocusHost focusHost;

    public TvGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 计算焦点控件与父布局之间的满足规则（居中）的偏移量
     */
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, final Rect rect, boolean immediate, final boolean focusedChildVisible) {
        final Object tag = child.getTag(R.id.tag_scroll);
        if (tag != null && tag.equals(R.id.ignore_center)) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }

        final View targetView;
        // When the item is a ViewGroup with a focused child, centring uses that inner view
        // instead.
        if (child instanceof ViewGroup && (targetView = ((ViewGroup) child).getFocusedChild()) != null) {
            child = targetView;
        }

        tempRect.setEmpty();
        parent.offsetDescendantRectToMyCoords(child, tempRect);
        // Example: height 1080 and child height 200 give 440, so a child top of 600 yields dy 160.
        int dy = tempRect.top - (0 + getHeight() - child.getHeight()) / 2;
        // For a scroll_top item, a dy of zero or more uses the default behaviour; a negative dy
        // first starts a smooth scroll to position 0, then still goes on to the centring scroll
        // below.
        if (tag != null && tag.equals(R.id.scroll_top)) {
            if (dy >= 0) {
                return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            }
            parent.smoothScrollToPosition(0);
        }
        // Already centred, so nothing scrolls and false is returned.
        if (dy == 0) {
            parent.postInvalidate();
            return false;
        }

        if (immediate) {
            parent.scrollBy(0, dy);
        } else {
            boolean keyHeld = false;
            if (parent instanceof SmoothScrollCapable) {
                keyHeld = ((SmoothScrollCapable) parent).isKeyHeld();
            }
            if (keyHeld) {
                DistanceScaledInterpolator distanceInterpolator = this.distanceInterpolator;
                distanceInterpolator.getClass();
                // The interpolator instance is shared, so the distance has to be set before each
                // held-key scroll.
                distanceInterpolator.distance = Math.abs(dy);
                parent.smoothScrollBy(0, dy, distanceInterpolator);
            } else {
                parent.smoothScrollBy(0, dy, easeOutInterpolator, 500);
            }
        }
        parent.postInvalidate();
        return true;
    }

    /**
     * 设置焦点记录对象
     */
    @Override
    public final void setFocusHost(FocusHost focusHost) {
        this.focusHost = focusHost;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // focusHost is set only through setFocusHost; the cast requires it to be a
        // FocusRecordRecyclerView.
        if (focusHost != null) {
            FocusRecordRecyclerView focusRecyclerView = (FocusRecordRecyclerView) focusHost;
            focusRecyclerView.focusSelectedChild();
        }
    }

    public static final class EaseOutSexticInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float t) {
            // Example: t = 0.5 gives 1 - 0.5^6 = 0.984375, so almost all of the motion happens in
            // the first half.
            return (float) (1.0F - Math.pow(1.0F - t, 6));
        }
    }

    public static final class DistanceScaledInterpolator implements Interpolator {
        public final int scaledReference;
        public int distance;

        public DistanceScaledInterpolator() {
            // The design height converted to this screen's scale serves as the reference distance.
            scaledReference = ScreenAdapter.getInstance().scaleHeight(ScreenAdapter.DESIGN_HEIGHT);
        }

        @Override
        public final float getInterpolation(float input) {
            final int dist = this.distance;
            // Example: with reference 1080 and distance 2160 the result is 2 * input * 1080 / 2160
            // = input; with distance 540 it is 4 * input and reaches 1 at input 0.25. A zero
            // distance returns input unchanged and avoids dividing by zero.
            return dist == 0 ? input : Math.min(1f, 2f * input * scaledReference / dist);
        }
    }
}
