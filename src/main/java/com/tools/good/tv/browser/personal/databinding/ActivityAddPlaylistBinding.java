/*
 * Binds the add-playlist form: a ScaleFrameLayout root holding name and URL fields, their frames
 * and an error tip. bind searches the root's descendants for each view in turn and builds the
 * holder only if all of them are present. The labeled block lets any failed lookup jump straight
 * to the throw.
 */
package com.tools.good.tv.browser.personal.databinding;

import android.view.View;

import com.jx.global.ui.scale.ScaleEditView;
import com.jx.global.ui.scale.ScaleFrameLayout;
import com.jx.global.ui.scale.ScaleTextView;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityAddPlaylistBinding implements ViewBinding {
  public final ScaleFrameLayout rootView;

  public final ScaleEditView etName;

  public final ScaleEditView etUrl;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  public final ScaleFrameLayout flContainer;

  public final ScaleFrameLayout layoutName;

  public final ScaleFrameLayout layoutUrl;

  public final ScaleTextView tvErrorTip;

  public ActivityAddPlaylistBinding(ScaleFrameLayout rootView, ScaleEditView etName,
      ScaleEditView etUrl, ScaleFrameLayout flContainer, ScaleFrameLayout layoutName,
      ScaleFrameLayout layoutUrl, ScaleTextView tvErrorTip) {
    this.rootView = rootView;
    this.etName = etName;
    this.etUrl = etUrl;
    this.flContainer = flContainer;
    this.layoutName = layoutName;
    this.layoutUrl = layoutUrl;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_add_playlist, whose root is fl_container, and throws NullPointerException
   * naming the first missing view.
   */
  public static ActivityAddPlaylistBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // gives null when rootView is not a ViewGroup.
      ScaleEditView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        // Leaving the block with id still set to the view just searched lets the throw name it.
        // For example, finding et_name but no et_url exits with id equal to R.id.et_url.
        break missingId;
      }

      id = R.id.et_url;
      ScaleEditView etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // The root is cast here, after two lookups. A root of another class with et_name missing
      // still yields the missing-view exception, while one with both fields present throws
      // ClassCastException.
      ScaleFrameLayout flContainer = (ScaleFrameLayout) rootView;

      id = R.id.layout_name;
      ScaleFrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_url;
      ScaleFrameLayout layoutUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrl == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      ScaleTextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      return new ActivityAddPlaylistBinding((ScaleFrameLayout) rootView, etName, etUrl, flContainer,
          layoutName, layoutUrl, tvErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
