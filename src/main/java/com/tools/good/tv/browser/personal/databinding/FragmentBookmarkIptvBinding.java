/*
 * Binds the IPTV bookmark fragment: a ScaleLinearLayout root with a delete button and a vertical
 * grid. bind looks for the button, then the grid, among the root's descendants. It either builds
 * the holder or throws naming the first view not found.
 */
package com.tools.good.tv.browser.personal.databinding;

import android.view.View;
import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentBookmarkIptvBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton deleteButton;

  public final TvVerticalGridView gridView;

  public FragmentBookmarkIptvBinding(ScaleLinearLayout rootView, ColorButton deleteButton, TvVerticalGridView gridView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.gridView = gridView;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds fragment_bookmark_iptv and throws NullPointerException naming the first missing view.
   */
  public static FragmentBookmarkIptvBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delete_button;
      ColorButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.grid_view;
      TvVerticalGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Both views exist at this point. The root is cast last, so a root that is not a
      // ScaleLinearLayout throws ClassCastException, not the exception below.
      return new FragmentBookmarkIptvBinding((ScaleLinearLayout) rootView, deleteButton, gridView);
    }
    // id still names the failed lookup, for example R.id.grid_view when the button exists but the
    // grid does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

