/*
 * Linear layout manager that works out how far to scroll when a focused child asks to be shown,
 * using settings held in a LayoutCache. In centre mode the start and end margins are each set to
 * half the space left beside the child. With alignToItem the item is placed startOffset from the
 * start edge; otherwise the list scrolls only as far as needed to keep the child and its margins
 * inside the padded area. The offset is applied as a decelerating smooth scroll or as an immediate
 * jump, and after each layout the focus host restores focus.
 */
package com.jx.global.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.recycler.CenterScrollable;
import widget.recycler.FocusHostHolder;
import widget.recycler.SmoothScrollCapable;
import widget.recycler.LayoutCache;
import widget.recycler.FocusHost;

public class TvLinearLayoutManager extends LinearLayoutManager implements CenterScrollable, FocusHostHolder {
    public FocusHost focusHost;
    /**
     * Holds centerEnabled, alignToItem, startOffset, endOffset and a reusable rect; built with
     * this manager, whose orientation it reads.
     */
    public final LayoutCache centerHelper = new LayoutCache(this);

    public TvLinearLayoutManager() {
        // Vertical and not reversed by default, created without a context.
        super(null, RecyclerView.VERTICAL, false);
    }

    public TvLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        final LayoutCache helper = centerHelper;
        final LinearLayoutManager layoutManager = helper.layoutManager;
        if (helper.centerEnabled && child != null && parent != null) {
            // 居中时焦点项两侧留出的距离
            int parentSize;
            int childSize;
            // When orientation is 1 heights are used, otherwise widths.
            if (layoutManager == null || layoutManager.getOrientation() != RecyclerView.VERTICAL) {
                parentSize = parent.getWidth();
                childSize = child.getWidth();
            } else {
                parentSize = parent.getHeight();
                childSize = child.getHeight();
            }
            // Example: a parent 1080 high and a child 200 high give startOffset = endOffset =
            // (1080 - 200) / 2 = 440.
            helper.startOffset = (parentSize - childSize) / 2;
            helper.endOffset = helper.startOffset;
        }

        final int[] target = new int[]{0, 0};
        if (helper.alignToItem) {
            // 将焦点项对齐到距起始边 startOffset 的位置
            View itemView = layoutManager.findContainingItemView(child);
            if (itemView != null) {
                Rect itemRect = helper.tempRect;
                itemRect.setEmpty();
                parent.offsetDescendantRectToMyCoords(itemView, itemRect);
                // Removing the parent's own scroll gives the item's on-screen position.
                int offsetX = itemRect.left - parent.getScrollX();
                int offsetY = itemRect.top - parent.getScrollY();
                // Example: vertically, an item top of 900 with startOffset 440 gives dy 460, which
                // moves the item to 440 from the top.
                if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                    offsetX -= helper.startOffset;
                } else {
                    offsetY -= helper.startOffset;
                }
                target[0] = offsetX;
                target[1] = offsetY;
            }
        } else if (layoutManager != null) {
            // 仅在焦点项（含两侧留白）超出可见区域时滚动
            int parentLeft = layoutManager.getPaddingLeft();
            int parentTop = layoutManager.getPaddingTop();
            int parentRight = layoutManager.getWidth() - layoutManager.getPaddingRight();
            int parentBottom = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            int childLeft = child.getLeft() + rect.left - child.getScrollX();
            int childTop = child.getTop() + rect.top - child.getScrollY();
            int childRight = rect.width() + childLeft;
            int childBottom = rect.height() + childTop;
            int offScreenLeft = childLeft - parentLeft;
            // Negative when the child's left edge is closer to the start than startOffset.
            // Example: padding 0, childLeft 20, startOffset 40 gives -20.
            int leftShift = Math.min(0, offScreenLeft - helper.startOffset);
            int offScreenRight = childRight - parentRight;
            // Positive when the child's right edge plus endOffset passes the right bound.
            int rightShift = Math.max(0, helper.endOffset + offScreenRight);
            int offScreenTop = childTop - parentTop;
            int topShift = Math.min(0, offScreenTop - helper.startOffset);
            int bottomShift = Math.max(0, childBottom - parentBottom + helper.endOffset);
            int horizontal;
            // When getLayoutDirection() is 1 the right shift takes priority, otherwise the left one.
            if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                horizontal = rightShift != 0 ? rightShift : Math.max(leftShift, offScreenRight);
            } else {
                // In left-to-right layout the left shift wins; otherwise the right shift is capped
                // at offScreenLeft so the child's left edge does not pass the padding. Example:
                // offScreenLeft 30 and rightShift 50 give 30.
                horizontal = leftShift != 0 ? leftShift : Math.min(offScreenLeft, rightShift);
            }
            // Vertical offset follows the same rule as left-to-right: the top shift wins,
            // otherwise the bottom shift is capped by offScreenTop.
            int vertical = topShift != 0 ? topShift : Math.min(offScreenTop, bottomShift);
            target[0] = horizontal;
            target[1] = vertical;
        }

        final int dx = target[0];
        final int dy = target[1];

        // No offset: nothing scrolls and false tells the caller no scroll took place.
        if (dx == 0 && dy == 0) {
            parent.postInvalidate();
            return false;
        }

        boolean keyHeld = false;
        // Immediate requests always jump; the decelerating smooth scroll happens only when the
        // parent holds no D-pad key.
        if (!immediate) {
            if (parent instanceof SmoothScrollCapable) {
                keyHeld = ((SmoothScrollCapable) parent).isKeyHeld();
            }

            if (!keyHeld) {
                parent.smoothScrollBy(dx, dy, new DecelerateInterpolator());
            } else {
                // While a key is held the scroll is applied at once instead of animated.
                parent.scrollBy(dx, dy);
            }
        } else {
            parent.scrollBy(dx, dy);
        }

        parent.postInvalidate();

        return true;
    }

    @Override
    public final void resetCenterHelper() {
        LayoutCache layoutCache = centerHelper;
        if (layoutCache != null) {
            layoutCache.getClass();
        }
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
        // The cast requires the host to be a FocusRecordRecyclerView.
        if (focusHost != null) {
            FocusRecordRecyclerView focusRecyclerView = (FocusRecordRecyclerView) focusHost;
            focusRecyclerView.focusSelectedChild();
        }
    }
}
