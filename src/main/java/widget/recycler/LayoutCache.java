/*
 * Holds a LinearLayoutManager with a reusable Rect, start and end offsets that begin at 0, and
 * flags for centering and item alignment.
 */
package widget.recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ScreenAdapter;

public final class LayoutCache {

  public final Rect tempRect;
  public final LinearLayoutManager layoutManager;
  public boolean centerEnabled;
  public int startOffset;
  public int endOffset;

  public boolean alignToItem;

  public LayoutCache(LinearLayoutManager layoutManager) {
    this.startOffset = 0;
    this.endOffset = 0;
    ScreenAdapter.getInstance().scaleHeight(ScreenAdapter.DESIGN_HEIGHT);
    this.tempRect = new Rect();
    this.layoutManager = layoutManager;
  }
}
