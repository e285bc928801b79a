/*
 * Binds a hot-search layout rooted at a ScaleLinearLayout and holds its horizontal grid and search
 * bar. bind checks the required children in a fixed order: grid_view_hot, then search_view, then
 * tv_hot. It stops at the first one that is missing.
 */
package app.binding;

import android.view.View;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.scale.ScaleTextView;
import com.tools.good.tv.browser.core.view.SearchLayout;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HotSearchBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final TvHorizontalGridView hotGrid;

  public final SearchLayout searchBar;

  public HotSearchBinding(ScaleLinearLayout rootView, TvHorizontalGridView hotGrid,
                          SearchLayout searchBar) {
    this.rootView = rootView;
    this.hotGrid = hotGrid;
    this.searchBar = searchBar;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  public static HotSearchBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out the message names exactly
    // that view; for example, a layout lacking search_view fails with that name even though
    // grid_view_hot was found.
    missingId: {
      id = R.id.grid_view_hot;
      TvHorizontalGridView hotGrid = (TvHorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (hotGrid == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchLayout searchBar = (SearchLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // tv_hot must exist for bind to succeed, but the holder does not expose it.
      id = R.id.tv_hot;
      ScaleTextView tvHot = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      ScaleLinearLayout root = (ScaleLinearLayout) rootView;

      return new HotSearchBinding(root, hotGrid, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
