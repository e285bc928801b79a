/*
 * Finds the title and horizontal card grid of one section row once under a given root, so a
 * presenter can fill them without repeated lookups. bind is the only way to build one, since the
 * constructor is private.
 */
package corebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.scale.ScaleTextView;
import com.tv.browser.joyen.R;

/** R.layout.layout_xsj_section_row (a section title over its cards), for SectionRowPresenter. */
public final class LayoutXsjSectionRowBinding implements ViewBinding {
  private final ScaleLinearLayout rootView;
  public final ScaleTextView tvSectionTitle;
  public final TvHorizontalGridView gridView;

  private LayoutXsjSectionRowBinding(ScaleLinearLayout rootView, ScaleTextView tvSectionTitle,
      TvHorizontalGridView gridView) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
    this.gridView = gridView;
  }

  @NonNull
  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static LayoutXsjSectionRowBinding bind(View rootView) {
    // id always holds the ID being looked up, so when a lookup returns null the message below
    // names exactly that view; for example, a missing grid_view leaves id at R.id.grid_view.
    int id = R.id.tv_section_title;
    ScaleTextView tvSectionTitle = rootView.findViewById(id);
    if (tvSectionTitle != null) {
      id = R.id.grid_view;
      TvHorizontalGridView gridView = rootView.findViewById(id);
      if (gridView != null) {
        // rootView must itself be a ScaleLinearLayout, otherwise this cast throws
        // ClassCastException.
        return new LayoutXsjSectionRowBinding((ScaleLinearLayout) rootView, tvSectionTitle, gridView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
