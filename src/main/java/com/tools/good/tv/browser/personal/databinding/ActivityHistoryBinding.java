/*
 * Binds the browsing history screen: a ScaleLinearLayout root with a delete button and a vertical
 * history grid. Views are searched below the root, button first, and the first one not found ends
 * bind with a NullPointerException naming it.
 */
package com.tools.good.tv.browser.personal.databinding;

import android.view.View;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityHistoryBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton btnDelete;

  public final TvVerticalGridView gridHistory;

  public ActivityHistoryBinding(ScaleLinearLayout rootView, ColorButton btnDelete,
      TvVerticalGridView gridHistory) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.gridHistory = gridHistory;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_history and throws NullPointerException naming the first missing view.
   */
  public static ActivityHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      ColorButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.grid_history;
      TvVerticalGridView gridHistory = ViewBindings.findChildViewById(rootView, id);
      if (gridHistory == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another class throws
      // ClassCastException instead of the missing-view message.
      return new ActivityHistoryBinding((ScaleLinearLayout) rootView, btnDelete, gridHistory);
    }
    // getResourceName resolves the id saved before the failed lookup, for example
    // R.id.grid_history when only the grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
