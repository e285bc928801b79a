/*
 * Wraps a dialog layout whose root is a ScaleLinearLayout and exposes its btn_ok button. bind
 * looks the button up beneath the root and throws a NullPointerException naming the resource if it
 * is absent. Otherwise it casts the root and stores both views.
 */
package app.binding;

import android.view.View;

import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogOkBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton okButton;

  public DialogOkBinding(ScaleLinearLayout rootView, ColorButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  public static DialogOkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      ColorButton okButton = (ColorButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ScaleLinearLayout.
      ScaleLinearLayout root = (ScaleLinearLayout) rootView;

      return new DialogOkBinding(root, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
