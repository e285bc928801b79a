/*
 * Binds the notification screen: a ScaleLinearLayout root with a delete button and a vertical
 * notification grid. bind searches below the root for the button and then the grid. A failed
 * lookup leaves the labeled block with id naming that view for the exception.
 */
package com.tools.good.tv.browser.personal.databinding;

import android.view.View;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton btnDelete;

  public final TvVerticalGridView gridNotification;

  public ActivityNotificationBinding(ScaleLinearLayout rootView, ColorButton btnDelete,
      TvVerticalGridView gridNotification) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.gridNotification = gridNotification;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_notification and throws NullPointerException naming the first missing view.
   */
  public static ActivityNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      ColorButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Reached only after btn_delete was found; a missing grid_notification makes id name this
      // view in the message.
      id = R.id.grid_notification;
      TvVerticalGridView gridNotification = ViewBindings.findChildViewById(rootView, id);
      if (gridNotification == null) {
        break missingId;
      }

      // All lookups passed. Because the root is cast last, a wrong root class throws
      // ClassCastException rather than the missing-view message.
      return new ActivityNotificationBinding((ScaleLinearLayout) rootView, btnDelete, gridNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
