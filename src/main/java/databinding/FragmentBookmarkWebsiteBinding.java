/*
 * Finds the delete button and bookmark grid of the website-bookmark fragment under one root and
 * keeps them as public fields for the fragment. bind either returns a binding with both views or
 * throws. The public constructor takes views the caller has already found.
 */
package databinding;

import android.view.View;
import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentBookmarkWebsiteBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final ColorButton deleteButton;

  public final TvVerticalGridView bookmarkGrid;

  public FragmentBookmarkWebsiteBinding(ScaleLinearLayout rootView, ColorButton deleteButton, TvVerticalGridView bookmarkGrid) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.bookmarkGrid = bookmarkGrid;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds fragment_bookmark_website and throws NullPointerException naming the first missing view.
   */
  public static FragmentBookmarkWebsiteBinding bind(View rootView) {
    int id;
    // A null lookup breaks here with id left at the failing ID, so when delete_button is found but
    // bookmark_grid is not, the message names bookmark_grid.
    missingId: {
      id = R.id.delete_button;
      ColorButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.bookmark_grid;
      TvVerticalGridView bookmarkGrid = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkGrid == null) {
        break missingId;
      }

      // rootView must be a ScaleLinearLayout, or this cast throws ClassCastException.
      return new FragmentBookmarkWebsiteBinding((ScaleLinearLayout) rootView, deleteButton, bookmarkGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

