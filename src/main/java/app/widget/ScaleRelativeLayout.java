/*
 * A RelativeLayout that hands itself to ScreenAdapter.scaleView the first time it is attached to a
 * window. Detaching and reattaching it does not scale it again.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.ScreenAdapter;

import app.App;

public class ScaleRelativeLayout extends RelativeLayout {

  /**
   * Public and writable: setting it to false before the view is attached skips the scaling.
   */
  public boolean scalePending = true;

  public ScaleRelativeLayout(
      Context context,
      AttributeSet attrs) {
    super(context, attrs);

    // The layout editor does not start the app, so App is initialized here for the preview.
    if (isInEditMode()) {
      App.init(context.getApplicationContext());
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Scaling applies only on the first attach.
    if (scalePending) {
      scalePending = false;
      ScreenAdapter.getInstance().scaleView(this);
    }
  }
}
