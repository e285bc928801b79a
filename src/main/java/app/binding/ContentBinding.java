/*
 * Binds an inflated layout whose root is a ScaleFrameLayout to a typed holder for its content_grid
 * child, so callers reach the grid through a field. bind finds and checks the child, then the
 * constructor stores both views.
 */
package app.binding;

import android.view.View;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleFrameLayout;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
  public final ScaleFrameLayout rootView;

  public final TvVerticalGridView contentGrid;

  public ContentBinding(ScaleFrameLayout rootView, TvVerticalGridView contentGrid) {
    this.rootView = rootView;
    this.contentGrid = contentGrid;
  }

  @Override
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  public static ContentBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the exception below while id still
    // holds the resource that was missing.
    missingId: {
      id = R.id.content_grid;
      TvVerticalGridView contentGrid = (TvVerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (contentGrid == null) {
        break missingId;
      }

      ScaleFrameLayout root = (ScaleFrameLayout) rootView;

      return new ContentBinding(root, contentGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
