/*
 * Finds the add button, delete button and group grid of the IPTV screen under one root and keeps
 * them as public fields for the screen to read. bind checks each ID in turn and either returns a
 * complete binding or throws, so it never returns one holding a null view.
 */
package databinding;

import android.view.View;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityIptvBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton btnAdd;

  public final ColorButton btnDelete;

  public final TvVerticalGridView gridIptvGroup;

  public ActivityIptvBinding(ScaleLinearLayout rootView, ColorButton btnAdd, ColorButton btnDelete,
      TvVerticalGridView gridIptvGroup) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.gridIptvGroup = gridIptvGroup;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_iptv and throws NullPointerException naming the first missing view.
   */
  public static ActivityIptvBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried;
    // if btn_add is found but btn_delete is not, the message names btn_delete.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so such a root fails at btn_add.
      ColorButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ColorButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.grid_iptv_group;
      TvVerticalGridView gridIptvGroup = ViewBindings.findChildViewById(rootView, id);
      if (gridIptvGroup == null) {
        break missingId;
      }

      return new ActivityIptvBinding((ScaleLinearLayout) rootView, btnAdd, btnDelete, gridIptvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
