/*
 * Extends the leanback horizontal grid for D-pad use in two ways. First, it keeps the view
 * selected flag on the item at the grid's selected position while the grid has no focus, and
 * clears it while the grid is focused. markedPosition records which item holds the flag, and
 * updateSelection moves it. updateSelection is reached from layout, from the selection setters,
 * from setClearSelected and, through HorizontalFocusListener, from every focus change in the
 * window while the grid is attached. Second, dispatchKeyEvent looks for arrow presses that cannot
 * move focus inside the grid and reports them to the OverstepListener before the base grid sees
 * the event.
 */
package com.jx.global.ui.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

/**
 * 自定义的 横向 的 {@link HorizontalGridView}
 */
public class TvHorizontalGridView extends HorizontalGridView {
    /**
     * Adapter position whose view carries the selected flag; -1 means none. updateSelection reads
     * it to unflag the old view, then overwrites it.
     */
    public int markedPosition = -1;
    public OverstepListener overstepListener;
    public boolean clearSelected;//清除选中状态。
    /**
     * When false, updateSelection and onChildAttachedToWindow return at once, so existing flags
     * are left untouched.
     */
    public boolean autoSelectEnabled;//是否自动选中。
    /**
     * One listener per grid, registered in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    public final HorizontalFocusListener focusListener = new HorizontalFocusListener(this);

    public TvHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        clearSelected = false;
        autoSelectEnabled = true;
    }

    @Override
    public final void onChildAttachedToWindow(View view) {
        if (!autoSelectEnabled) return;
        // RecyclerView can reuse a view that was flagged before, so each newly attached child
        // starts unselected; updateSelection or onLayoutCompleted flags it again when needed.
        view.setSelected(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onLayoutCompleted();
    }

    public final void onLayoutCompleted() {
        int lastChildIndex = getChildCount() - 1;
        int selectedPosition = getSelectedPosition();
        // Compares the last child index with the adapter selected position. For example, 6
        // attached children and selected position 5 match, so an unfocused grid forces the flag
        // onto position 5. The force is needed because markedPosition may already be 5 while
        // onChildAttachedToWindow has just cleared that view's flag.
        if (lastChildIndex == selectedPosition && !hasFocus()) {
            updateSelection(getSelectedPosition(), true);
        }
    }

    /**
     * 根据焦点状态刷新选中状态：有焦点时清除，无焦点时选中当前位置。
     */
    public static void refreshSelectStatus(TvHorizontalGridView view) {
        // Position -1 matches no view, so while the grid has focus only the old flag is removed.
        // Without focus, the current selected position is flagged. Force is false, so repeated
        // focus changes at the same position do nothing.
        view.setSelectStatus(view.hasFocus() ? -1 : view.getSelectedPosition());
    }

    /**
     * 失去焦点后设置选中状态。
     *
     * @param position 位置下标
     */
    private void setSelectStatus(int position) {
        updateSelection(position, false);
    }

    /**
     * Moves the selected flag from the stored position to position. With force false, a repeat of
     * the same position is skipped. If either lookup yields null, that view is skipped, but the
     * new position is stored regardless. While clearSelected is set, the old view is cleared and
     * nothing new is marked.
     */
    public final void updateSelection(int position, boolean force) {
        if (!autoSelectEnabled) return;
        if ((this.markedPosition != position || force) && getLayoutManager() != null) {
            // findViewByPosition yields null for -1 and for positions not currently laid out,
            // which is why both results are null-checked.
            View oldView = getLayoutManager().findViewByPosition(markedPosition);
            View newView = getLayoutManager().findViewByPosition(position);
            if (oldView != null) oldView.setSelected(false);
            if (!clearSelected && newView != null) {
                newView.setSelected(true);
            }
            // The position is stored even when no view was found, so a later non-forced call with
            // the same position is skipped. onLayoutCompleted and setClearSelected pass force true
            // to get past that.
            this.markedPosition = position;
        }
    }

    /**
     * @param clearSelected true 时清除选中状态，false 时在无焦点时恢复选中状态。
     */
    public void setClearSelected(boolean clearSelected) {
        if (clearSelected) {
            this.clearSelected = true;
            // Forcing with -1 removes the flag from the marked view and stores -1 as the marked
            // position.
            updateSelection(-1, true);
        } else {
            this.clearSelected = false;
            // While focused, nothing is restored here; the focus listener flags the selected
            // position once focus leaves the grid.
            if (hasFocus()) return;
            updateSelection(getSelectedPosition(), true);
        }
    }

    public void setEnableAutoSelected(boolean enableAutoSelected) {
        // This only gates later calls; flags already set stay as they are until an update runs
        // with the flag enabled again.
        this.autoSelectEnabled = enableAutoSelected;
    }


    @Override
    public final View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // On key down, each odd repeat count (1, 3, 5…) is consumed without reaching the base
            // grid, so a held D-pad key acts on every other auto-repeat.
            if (event.getRepeatCount() % 2 != 0) {
                return true;
            }
        }

        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // -1 stands for any key other than the four arrows; such keys skip border detection
            // and go straight to the base grid.
            int direction = -1;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
            }
            if (direction != -1) {
                View focused = findFocus();

                // 只有当焦点位于本网格内部时才作为查找起点
                View finalFocused;
                // Walks up from the focused view looking for a direct child of this grid. If one
                // is found, the focused view becomes the search start. If focus is outside the
                // grid, on the grid itself or absent, the start is null, and the listener then
                // receives null.
                if (focused != TvHorizontalGridView.this) {
                    View ancestor = focused;
                    while (ancestor != null) {
                        if (ancestor.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) ancestor.getParent();
                            if (parent == TvHorizontalGridView.this) {
                                break;
                            } else {
                                ancestor = parent;
                            }
                        } else {
                            ancestor = null;
                            break;
                        }
                    }

                    if (ancestor == null) {
                        ancestor = focused;
                        while (ancestor != null && (ancestor.getParent() instanceof ViewGroup)) {
                            ancestor = (ViewGroup) ancestor.getParent();
                        }
                        finalFocused = null;
                    } else {
                        finalFocused = focused;
                    }
                } else {
                    finalFocused = null;
                }
                final FocusFinder focusFinder = FocusFinder.getInstance();

                View nextFocused = focusFinder.findNextFocus(this, finalFocused, direction);
                // A null result, or the same view handed back, means focus cannot move further
                // inside the grid in this direction.
                if (nextFocused == null || nextFocused == finalFocused) {
                    // While idle, every direction is reported: left as 0, up as 1, right as 2, and
                    // anything else, which here is down, as 3.
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        if (null != overstepListener) {
                            if (direction == View.FOCUS_LEFT) {
                                result = overstepListener.onOverstep(finalFocused, 0);
                            } else if (direction == View.FOCUS_RIGHT) {
                                result = overstepListener.onOverstep(finalFocused, 2);
                            } else if (direction == View.FOCUS_UP) {
                                result = overstepListener.onOverstep(finalFocused, 1);
                            } else {
                                result = overstepListener.onOverstep(finalFocused, 3);
                            }
                        }
                    } else {
                        // While the grid is still scrolling, only up (1) and down (3) are
                        // reported; left and right at a border pass to the base grid with no
                        // callback.
                        if (null != overstepListener) {
                            if (direction == View.FOCUS_UP) {
                                result = overstepListener.onOverstep(finalFocused, 1);
                            } else if (direction == View.FOCUS_DOWN) {
                                result = overstepListener.onOverstep(finalFocused, 3);
                            }
                        }
                    }
                }
            }
        }

        // A true result from the listener consumes the event, so the base grid never sees it;
        // otherwise the base grid handles it as usual.
        return result || super.dispatchKeyEvent(event);
    }

    public void setOverstepBorderListener(OverstepListener overstepListener) {
        this.overstepListener = overstepListener;
    }

    @Override
    public void setSelectedPosition(int position) {
        // The base grid moves the selection first. The flag follows at once only without focus; a
        // focused grid keeps it cleared until the focus listener restores it.
        super.setSelectedPosition(position);
        if (!hasFocus()) {
            setSelectStatus(position);
        }
    }

    @Override
    public void setSelectedPositionSmooth(int position) {
        // The flag moves immediately even though the smooth scroll is still running; if the target
        // view is not laid out yet it is skipped, but the position is still stored.
        super.setSelectedPositionSmooth(position);
        if (!hasFocus()) {
            setSelectStatus(position);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach stops the observer from calling into a grid that is off
        // screen; the next attach registers it again.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
    }

}
