/*
 * Extends the leanback vertical grid with the same selected-flag tracking as the horizontal grid:
 * markedPosition, updateSelection, setClearSelected and a VerticalFocusListener registered only
 * while attached. Key handling differs in order. A down press in a multi-column grid whose last
 * row is partly filled is handled first, moving focus to the last item. Then the base grid gets
 * the event, and only an event it leaves unhandled is checked for a grid border and reported to
 * the OverstepListener. setNumColumns keeps a copy of the column count, and that copy turns the
 * partial-row step on.
 */
package com.jx.global.ui.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的 纵向 网格视图
 */
public class TvVerticalGridView extends androidx.leanback.widget.VerticalGridView {
    /**
     * -1 means no view is flagged. updateSelection unflags the view at this position before
     * storing the new one.
     */
    public int markedPosition = -1;//选中位置
    public OverstepListener overstepListener;
    public boolean clearSelected;//清除选中状态。
    /**
     * When false, updateSelection and onChildAttachedToWindow return at once, leaving flags
     * untouched.
     */
    public boolean autoSelectEnabled;//是否自动选中。
    /**
     * Each grid owns one listener. It is added in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    public final VerticalFocusListener focusListener = new VerticalFocusListener(this);
    /**
     * Copy of the column count, set by setNumColumns. It stays -1 until then, and only values
     * above 1 enable the partial-last-row step in dispatchKeyEvent.
     */
    public int numColumns = -1;

    public TvVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        clearSelected = false;
        autoSelectEnabled = true;
    }

    @Override
    public final void onChildAttachedToWindow(View view) {
        if (!autoSelectEnabled) return;
        // A reused view may still carry an old flag, so each newly attached child starts
        // unselected until updateSelection flags it.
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
        // Checks whether the last child index equals the adapter selected position. For example, 4
        // children and selected position 3 match, and without focus the flag is forced onto
        // position 3 even when markedPosition is already 3. The force is needed because the view
        // may have been re-attached and cleared.
        if (lastChildIndex == selectedPosition && !hasFocus()) {
            updateSelection(getSelectedPosition(), true);
        }
    }

    public interface BackListener {
    }

    public interface SurfaceDismissListener {
    }

    public void setOnBackListener(BackListener backListener) {
    }

    public void setSurfaceDismiss(SurfaceDismissListener surfaceDismissListener) {
    }

    /**
     * 根据焦点状态刷新选中状态：有焦点时清除，无焦点时选中当前位置。
     */
    public static void refreshSelectStatus(TvVerticalGridView view) {
        // -1 matches no view, so a focused grid only loses its flag. An unfocused one flags its
        // selected position, and a repeat with the same position is skipped because force is
        // false.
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
     * the same position is skipped. Null lookups are skipped, but the position is always stored.
     * While clearSelected is set, nothing new is marked.
     */
    public final void updateSelection(int position, boolean force) {
        if (!autoSelectEnabled) return;
        if ((markedPosition != position || force) && getLayoutManager() != null) {
            // findViewByPosition yields null for -1 and for positions not laid out, so both
            // lookups are null-checked.
            View oldView = getLayoutManager().findViewByPosition(markedPosition);
            View newView = getLayoutManager().findViewByPosition(position);
            if (oldView != null) oldView.setSelected(false);
            if (!clearSelected && newView != null) {
                newView.setSelected(true);
            }
            // The position is stored even if no view was found. A later non-forced call with the
            // same value then does nothing, which is why layout and setClearSelected pass force
            // true.
            this.markedPosition = position;
        }
    }

    /**
     * @param clearSelected true 时清除选中状态，false 时在无焦点时恢复选中状态。
     */
    public void setClearSelected(boolean clearSelected) {
        if (clearSelected) {
            this.clearSelected = true;
            // Forcing with -1 unflags the marked view and stores -1.
            updateSelection(-1, true);
        } else {
            this.clearSelected = false;
            // With focus held, the flag is not restored here; the focus listener restores it after
            // focus leaves.
            if (hasFocus()) return;
            updateSelection(getSelectedPosition(), true);
        }
    }

    public void setEnableAutoSelected(boolean enableAutoSelected) {
        // This gates later calls only; any flag already set stays until an update runs with this
        // enabled.
        this.autoSelectEnabled = enableAutoSelected;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (numColumns > 1) {
            // An exception anywhere in this block, for example from a null focused child or a
            // missing adapter, is caught and ignored, and the event continues to the base grid
            // below.
            try {
                RecyclerView.ViewHolder viewHolder = getChildViewHolder(getFocusedChild());
                // getAdapterPosition gives -1 when the holder has no valid position, so pos is -1
                // for both a missing holder and an unbound one.
                int pos = viewHolder != null ? viewHolder.getAdapterPosition() : -1;
                int total = getAdapter().getItemCount();
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // 最后一行不满时，向下移动焦点到最后一个条目
                            View nextFocused = FocusFinder.getInstance().findNextFocus(this, getFocusedChild(), View.FOCUS_DOWN);
                            int remainder = total % numColumns;
                            // The last row starts at total minus the remainder. Example: 10 items
                            // in 4 columns gives remainder 2, so the last row starts at 8. Focus
                            // at 6 has nothing below it, and 6 < 8, so focus jumps to item 9.
                            // Nothing happens if item 9 is not laid out or the last row is full.
                            if (nextFocused == null && remainder > 0 && pos < (total - total % numColumns)) {
                                View view = getLayoutManager().findViewByPosition(total - 1);
                                if (view != null) {
                                    view.requestLayout();
                                    view.requestFocus();
                                    // Returning true consumes the down press, so neither the base
                                    // grid nor border detection sees it.
                                    return true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }

        // The base grid moves focus first; border detection runs only for an event it did not
        // handle, and a handled event returns true.
        if (!super.dispatchKeyEvent(event)) {
            boolean result = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int direction = -1;
                // Back and any key other than the four arrows leave direction at -1, so they fall
                // through and return false.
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
                    case KeyEvent.KEYCODE_BACK:
                        break;
                }
                if (direction != -1) {
                    View focused = findFocus();
                    // 只有当焦点位于本网格内部时才作为查找起点
                    View finalFocused;
                    // Climbs from the focused view to find a direct child of this grid. Only then
                    // is the focused view used as the search start. Otherwise the start is null,
                    // and the listener receives null.
                    if (focused != this) {
                        View ancestor = focused;
                        while (ancestor != null) {
                            if (ancestor.getParent() instanceof ViewGroup) {
                                ViewGroup parent = (ViewGroup) ancestor.getParent();
                                if (parent == this) {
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
                    // A null result, or the same view returned, means focus cannot move further
                    // inside the grid in this direction.
                    if (nextFocused == null || nextFocused == finalFocused) {
                        // While idle, all directions are reported: left 0, up 1, right 2, and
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
                            // While scrolling, only left (0) and right (2) are reported. Up and
                            // down at a border return false, with no callback.
                            if (null != overstepListener) {
                                if (direction == View.FOCUS_LEFT) {
                                    result = overstepListener.onOverstep(finalFocused, 0);
                                } else if (direction == View.FOCUS_RIGHT) {
                                    result = overstepListener.onOverstep(finalFocused, 2);
                                }
                            }
                        }
                    }
                }
            }
            // An event the base grid left unhandled is consumed only when the listener returns
            // true.
            return result;
        }
        return true;
    }

    public void setOverstepBorderListener(OverstepListener overstepListener) {
        this.overstepListener = overstepListener;
    }

    @Override
    public void setNumColumns(int numColumns) {
        // The count is stored before the base grid applies it, so the next key event already uses
        // the new column count.
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        if (!hasFocus()) {
            // The flag follows the new position right away only without focus. A focused grid
            // keeps it cleared until the focus listener restores it.
            setSelectStatus(position);
        }
    }

    @Override
    public void setSelectedPositionSmooth(int position) {
        super.setSelectedPositionSmooth(position);
        if (!hasFocus()) {
            // The flag moves at once while the smooth scroll is still running. If the target view
            // is not laid out yet, only the position is stored.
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
        // Removing the listener on detach keeps the window's observer from calling into a detached
        // grid; attaching again re-adds it.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
    }

}
