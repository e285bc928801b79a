/*
 * Binds the IPTV details screen: a ScaleLinearLayout root holding a delete button, the channel
 * list grid and a LeftMenuView. bind looks them up below the root in that order and throws at the
 * first one absent. The message therefore names at most one view, even when several are missing.
 */
package com.tools.good.tv.browser.personal.databinding;

import android.view.View;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tools.good.tv.browser.core.view.LeftMenuView;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityIptvDetailsBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton btnDelete;

  public final TvVerticalGridView gridIptvList;

  public final LeftMenuView leftMenuView;

  public ActivityIptvDetailsBinding(ScaleLinearLayout rootView, ColorButton btnDelete,
      TvVerticalGridView gridIptvList, LeftMenuView leftMenuView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.gridIptvList = gridIptvList;
    this.leftMenuView = leftMenuView;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_iptv_details and throws NullPointerException naming the first missing view.
   */
  public static ActivityIptvDetailsBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, and break leaves with it unchanged. If both btn_delete
    // and left_menu_view are absent, only btn_delete is named, because the first break ends the
    // search.
    missingId: {
      id = R.id.btn_delete;
      ColorButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.grid_iptv_list;
      TvVerticalGridView gridIptvList = ViewBindings.findChildViewById(rootView, id);
      if (gridIptvList == null) {
        break missingId;
      }

      id = R.id.left_menu_view;
      LeftMenuView leftMenuView = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuView == null) {
        break missingId;
      }

      // Reached only with all three views non-null. The root is cast to ScaleLinearLayout here,
      // and any other root class throws ClassCastException.
      return new ActivityIptvDetailsBinding((ScaleLinearLayout) rootView, btnDelete, gridIptvList,
          leftMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
