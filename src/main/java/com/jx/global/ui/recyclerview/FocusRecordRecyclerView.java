/*
 * Remembers the adapter position of the item that last held focus and, when the list itself
 * regains focus, moves focus back to that item or to a chosen child view inside it. Descendant
 * focusability works as a switch: it is blocked while the list is unfocused, so focus lands on the
 * list first, and opened just before focus is passed into an item. The global focus listener
 * blocks it again once focus has left the list and all its children. A layout manager that is a
 * FocusHostHolder receives this view as its host and calls focusSelectedChild after each layout.
 */
package com.jx.global.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import widget.recycler.BorderAwareRecyclerView;
import widget.recycler.FocusHost;
import widget.recycler.FocusHostHolder;

/** * 自动记录焦点位置的RecyclerView，并重新获取焦点时自动显示焦点项 */
public class FocusRecordRecyclerView extends BorderAwareRecyclerView implements FocusHost, ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Updated by requestChildFocus on every focus move inside the list, or preset through
     * setNextSelectedPosition; if no view is laid out at this position, focus restoration does
     * nothing.
     */
    public int selectedPosition;
    /**
     * Zero means no preferred child; focusChildView resets it to zero after one use, so a value
     * set here applies to a single restore only.
     */
    public int itemChildFocusId;
    /**
     * When true, focusSelectedChild detaches this view from the layout manager, so later layouts
     * stop calling back into it.
     */
    public boolean removeLayoutChildrenEnabled = true;

    public FocusRecordRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchUnhandledMove(View focused, int regionDirection) {
        // Descendants must be opened before the default handling runs, otherwise the unhandled
        // move could not place focus on an item.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        return super.dispatchUnhandledMove(focused, regionDirection);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public final void configureView() {
        super.configureView();
        // The list starts with descendants blocked so that it takes focus itself and
        // onFocusChanged can then redirect focus to the recorded item.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public final void focusSelectedChild() {
        // Acts only while the list itself, not a child, holds focus, a layout manager is set and
        // at least one child is laid out.
        if (isFocused() && getLayoutManager() != null && getChildCount() != 0) {
            View selectedView = getLayoutManager().findViewByPosition(selectedPosition);
            if (selectedView != null) {
                final LayoutManager layoutManager = getLayoutManager();
                // Clearing the host stops each later onLayoutChildren from calling back here and
                // pulling focus back to the recorded item.
                if (layoutManager instanceof FocusHostHolder) {
                    if (removeLayoutChildrenEnabled)
                        ((FocusHostHolder) layoutManager).setFocusHost(null);
                }
                setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                focusChildView(selectedView, View.FOCUS_DOWN);
                // The listener blocks descendants again once focus leaves the list.
                getViewTreeObserver().addOnGlobalFocusChangeListener(this);
            }
        }
    }

    /**
     * 根据焦点标识，设置焦点
     */
    public final void focusChildView(View parentView, int direction) {
        View interactionView;
        // Example: with an id set and a matching child that is visible and focusable, that child
        // gets focus; if the id is zero, not found, hidden or not focusable, the whole item gets
        // focus in the given direction.
        if (itemChildFocusId != 0 && (interactionView = parentView.findViewById(itemChildFocusId)) != null
                && interactionView.getVisibility() == View.VISIBLE && interactionView.isFocusable()) {
            interactionView.requestFocus();
        } else {
            parentView.requestFocus(direction);
        }
        // Cleared whether or not the id was used.
        itemChildFocusId = 0;
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && getLayoutManager() != null) {
            View selectedView = getLayoutManager().findViewByPosition(selectedPosition);
            if (selectedView != null) {
                setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                //重新获取获取时，自动获取控件焦点
                focusChildView(selectedView, direction);

                // Removing before adding keeps a single registration when focus returns
                // repeatedly.
                getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
                getViewTreeObserver().addOnGlobalFocusChangeListener(this);
            }
        }
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // findFocus returns null only when neither the list nor any descendant holds focus.
        if (findFocus() == null) {        //焦点离开该控件时移除监听器
            getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // Descendants are blocked again only when the reported visibility is VISIBLE and differs
        // from this view's own visibility.
        if (visibility == View.VISIBLE && visibility != getVisibility()) {
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Keeps the recorded position in step with focus; the item view containing the focused
        // descendant gives the adapter position.
        selectedPosition = getPositionForView(findContainingItemView(focused));
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setItemChildFocusId(final int itemChildFocusId) {
        this.itemChildFocusId = itemChildFocusId;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The layout manager keeps this view as its host and calls focusSelectedChild after each
        // layout pass.
        if (layout instanceof FocusHostHolder)
            ((FocusHostHolder) layout).setFocusHost(this);
    }

    public void setNextSelectedPosition(int nextSelectedPosition) {
        selectedPosition = nextSelectedPosition;
    }

    /**
     * 设置重新获取焦点时，是否先解除布局管理器对本控件的回调
     *
     * @param removeLayoutChildrenEnabled true 解除回调
     */
    public void setRemoveLayoutChildrenListener(boolean removeLayoutChildrenEnabled) {
        this.removeLayoutChildrenEnabled = removeLayoutChildrenEnabled;
    }
}
