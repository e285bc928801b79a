/*
 * Finds the menu grid and title of the left menu under a given root and exposes both as public
 * fields. The root is stored uncast, so any host view type works.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutLeftMenuBinding implements ViewBinding {
  public final View rootView;

  public final TvVerticalGridView menuGrid;

  public final TextView titleView;

  public LayoutLeftMenuBinding(View rootView, TvVerticalGridView menuGrid, TextView titleView) {
    this.rootView = rootView;
    this.menuGrid = menuGrid;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds layout_left_menu (merged into a LeftMenuView) and throws NullPointerException naming the
   * first missing view.
   */
  public static LayoutLeftMenuBinding bind(View rootView) {
    int id;
    // A null lookup breaks here with id still on the failing ID. findChildViewById skips rootView
    // itself and needs a ViewGroup, so a root that is not a group fails at menu_grid.
    missingId: {
      id = R.id.menu_grid;
      TvVerticalGridView menuGrid = ViewBindings.findChildViewById(rootView, id);
      if (menuGrid == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutLeftMenuBinding(rootView, menuGrid, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
