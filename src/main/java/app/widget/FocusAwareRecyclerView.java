/*
 * A RecyclerView that orders drawing so the focused item, and the item that last lost focus, are
 * painted above their neighbours. A global focus listener, registered only while attached, records
 * the previous focus. dispatchDraw turns that view and the current focus into drawOrder, which
 * getChildDrawingOrder reads back during the same pass.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenAdapter;

import java.util.ArrayList;

public class FocusAwareRecyclerView extends RecyclerView {

  /**
   * Limits the ScreenAdapter scaling to the first attach.
   */
  public boolean scalePending = true;
  public final ArrayList drawOrder = new ArrayList();
  public View lastFocusedView;

  public FocusAwareRecyclerView(
      Context context,
      AttributeSet attrs) {
    super(context, attrs);
    // Without this the framework never calls getChildDrawingOrder, and drawOrder would have no
    // effect.
    setChildrenDrawingOrderEnabled(true);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (scalePending) {
      scalePending = false;
      ScreenAdapter.getInstance().scaleView(this);
    }
    getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
  }

  public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
    // The view that lost focus is kept only when it lies inside an item of this list.
    this.lastFocusedView = (oldFocus != null && findContainingItemView(oldFocus) != null) ? oldFocus : null;
  };

  @Override
  public final void dispatchDraw(Canvas canvas) {
    drawOrder.clear();

    // Start with the natural order.
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      drawOrder.add(i);
    }

    View child;
    int index;

    if ((child = lastFocusedView) != null && (index = indexOfChild(child)) >= 0) {
      // The boxed Integer makes remove match by value rather than by position. The stored view
      // moves only if it is a direct child; a focused descendant inside an item yields index -1
      // and is skipped.
      drawOrder.remove(Integer.valueOf(index));
      drawOrder.add(Integer.valueOf(index));
    }

    // Runs after the last-focused move, so the directly focused child ends last and is drawn on
    // top.
    if ((child = getFocusedChild()) != null && (index = indexOfChild(child)) >= 0) {
      // Example with four children, last focused at 1 and focused at 2: [0,1,2,3] becomes
      // [0,2,3,1], then [0,3,1,2].
      drawOrder.remove(Integer.valueOf(index));
      drawOrder.add(Integer.valueOf(index));
    }

    super.dispatchDraw(canvas);
  }

  @Override
  public int getChildDrawingOrder(int childCount, int i) {
    // The list is used only when it was built for the current child count; otherwise the natural
    // index is returned.
    if (drawOrder.size() == childCount) {
      return (Integer) drawOrder.get(i);
    }
    return i;
  }
}
