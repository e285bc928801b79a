/*
 * Finds the single go button under the footer's root and keeps it with that root. bind is the only
 * way to build one, since the constructor is private.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleFrameLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

/** R.layout.layout_home_xsj_footer: the button under the xsj rows of the home screen. */
public final class LayoutHomeXsjFooterBinding implements ViewBinding {
  private final ScaleFrameLayout rootView;
  public final ColorButton btnGo;

  private LayoutHomeXsjFooterBinding(ScaleFrameLayout rootView, ColorButton btnGo) {
    this.rootView = rootView;
    this.btnGo = btnGo;
  }

  @NonNull
  @Override
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming btn_go when it is missing. */
  public static LayoutHomeXsjFooterBinding bind(View rootView) {
    ColorButton btnGo = rootView.findViewById(R.id.btn_go);
    if (btnGo != null) {
      // rootView must be a ScaleFrameLayout, or this cast throws ClassCastException. The button
      // may also be the root itself, since findViewById checks the root too.
      return new LayoutHomeXsjFooterBinding((ScaleFrameLayout) rootView, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(R.id.btn_go);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
