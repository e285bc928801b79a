package widget.recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ScreenAdapter;

public final class LayoutCache {

  public final Rect tempRect;
  public final LinearLayoutManager layoutManager;
  public boolean isRecyclable;
  public int offsetPosition;
  public int scrollOffset;

  /**
   * Starts false; offsets start at 0 and the rectangle is reused, not reallocated.
   */
  public boolean isValid;

  public LayoutCache(LinearLayoutManager layoutManager) {
    this.offsetPosition = 0;
    this.scrollOffset = 0;
    ScreenAdapter.getInstance().scaleHeight(1080);
    this.tempRect = new Rect();
    this.layoutManager = layoutManager;
  }
}
