/*
 * A RecyclerView for key-driven focus navigation: it keeps the focused item drawn on top, moves
 * focus between item views on D-pad presses and tells a border listener when focus cannot move
 * further while the list is idle. Key events update a KeyState that records whether a key is being
 * held. A global focus listener is added each time a child takes focus, and it removes itself once
 * no child holds focus, resetting a center-scrolling layout manager if one is set.
 */
package widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.FocusAwareRecyclerView;

public class BorderAwareRecyclerView extends FocusAwareRecyclerView implements SmoothScrollCapable {

    /**
     * Receives the reach callbacks from dispatchKeyEvent. While it is null, border presses are not
     * consumed and go to the default key handling.
     */
    public FocusStateListener borderListener;

    public void setBorderListener(FocusStateListener borderListener) {
        this.borderListener = borderListener;
    }

    /**
     * Read by isKeyHeld. Each key down sets it from the repeat count, and a key up clears it.
     */
    public final KeyState keyState = new KeyState();

    @Override
    public final boolean isKeyHeld() {
        return keyState != null && keyState.isHeld;
    }

    /**
     * Added in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            getScrollState();
            getAdapter();
        }
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            getAdapter();
        }
    };

    public void setCanLoadMore(boolean status) {
    }

    public void setLoadOffset(int loadOffset) {
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnScrollListener(scrollListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
        // Also drops the focus listener, which requestChildFocus may have added and which
        // otherwise removes itself only when focus leaves every child.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
    }

    public BorderAwareRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        configureView();
    }

    public int getFirstVisiblePosition() {
        // Each position getter returns 0 when there is no layout manager and otherwise casts to
        // LinearLayoutManager, so a layout manager of another type throws ClassCastException.
        if (getLayoutManager() == null) {
            return 0;
        }
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        if (getLayoutManager() == null) {
            return 0;
        }
        return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    }

    public int getFirstCompleteVisiblePosition() {
        if (getLayoutManager() == null) {
            return 0;
        }
        return ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    public void configureView() {
        // Children get focus before the list itself. Drawing order is enabled so
        // getChildDrawingOrder can raise the focused item, and clipping is off so a focused item
        // can draw past its bounds.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setItemAnimator(null);
    }

    // 让获得焦点的子 View 最后绘制，显示在其他子 View 之上
    @Override
    public final int getChildDrawingOrder(final int childCount, final int position) {
        // Swaps the focused child with the last drawing slot. Example: with 5 children and focus
        // at index 1, position 4 draws child 1 and position 1 draws child 4, while the others draw
        // in order.
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            int focusedIndex = indexOfChild(focusedChild);
            if (focusedIndex != -1) {
                if (position == childCount - 1) {
                    return focusedIndex;
                } else if (position == focusedIndex) {
                    return childCount - 1;
                }
            }
        }
        return position;
    }

    @Override
    public final boolean isInTouchMode() {
        return super.isInTouchMode();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The first press has repeat count 0, so the flag is false; auto-repeats make it true
        // until the key comes up.
        if (isKeyHeld() && KeyEvent.ACTION_UP == event.getAction()) {
            keyState.isHeld = false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyState.isHeld = event.getRepeatCount() > 0;
        }
        boolean consumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Integer direction;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                default:
                    direction = null;
                    break;
            }
            boolean requestedFocus = false;
            if (direction != null) {
                // FocusFinder searches from the currently focused descendant for the nearest
                // focusable view in the D-pad direction.
                View nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus(), direction);
                // Focus moves only to a view inside one of the list items.
                if (nextFocus != null && findContainingItemView(nextFocus) != null) {
                    requestedFocus = nextFocus.requestFocus(direction);
                }
            }
            // Border callbacks fire only when focus could not move, the list is idle and has
            // children. Otherwise a directional key is consumed, so its presses during a scroll are swallowed.
            if (!requestedFocus && getScrollState() == SCROLL_STATE_IDLE) {
                // 焦点无法继续移动时，通知到达对应方向的边界
                if (direction != null && borderListener != null && getScrollState() == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // Each direction calls its border callback and marks the event consumed, so
                    // super.dispatchKeyEvent is skipped.
                    switch (direction) {
                        case View.FOCUS_LEFT:
                            borderListener.onReachLeft();
                            consumed = true;
                            break;
                        case View.FOCUS_UP:
                            borderListener.onReachTop();
                            consumed = true;
                            break;
                        case View.FOCUS_RIGHT:
                            borderListener.onReachRight();
                            consumed = true;
                            break;
                        case View.FOCUS_DOWN:
                            borderListener.onReachBottom();
                            consumed = true;
                            break;
                        default:
                            break;
                    }
                }
            } else if (direction != null) {
                // Reached when focus moved to another item, or when the list is scrolling.
                consumed = true;
            }
        }
        // Non-directional keys, key-up events and border presses with no listener or no children
        // go to the default handling.
        return consumed || super.dispatchKeyEvent(event);
    }

    public void setOnDispatchKeyEvent(KeyDispatchListener onDispatchListener) {
    }

    /**
     * Watches focus across the whole view tree. When focus is outside this list's children, it
     * removes itself and calls resetCenterHelper on a CenterScrollable layout manager.
     */
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
            View focus = getFocusedChild();
            if (focus == null) {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                viewTreeObserver.removeOnGlobalFocusChangeListener(this);
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof CenterScrollable) {
                    CenterScrollable scrollable = (CenterScrollable) layoutManager;
                    scrollable.resetCenterHelper();
                }
            }
        }
    };

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Removing before adding keeps a single registration, since repeated focus moves within
        // the list would otherwise add the same listener again.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener);
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    public final int getPositionForView(View view) {
        // Returns NO_POSITION when the view is not inside an item. A ClassCastException during the
        // lookup is printed and also gives NO_POSITION.
        int position = RecyclerView.NO_POSITION;
        try {
            RecyclerView.ViewHolder holder = findContainingViewHolder(view);
            if (holder != null) {
                position = holder.getAdapterPosition();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return position;
    }

}
