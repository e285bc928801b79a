/*
 * Holds only the recommendation grid of the completion overlay and derives its root from that
 * grid, so no root field has to be kept. inflate puts the merge layout's children straight into
 * the parent and then finds the grid under that parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.tv.browser.joyen.R;

/** R.layout.layout_vod_player_complete (a merge layout) in VodPlayCompleteView (recommendations after the last episode); also built by VodPlayCompleteViewBindingInitializer. */
public final class VodPlayCompleteViewBinding implements ViewBinding {
  public final TvHorizontalGridView gridView;

  public VodPlayCompleteViewBinding(TvHorizontalGridView gridView) {
    this.gridView = gridView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is whatever view directly contains the grid, so this depends on the grid already
    // being in a view tree.
    return (View) gridView.getParent();
  }

  public static VodPlayCompleteViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    inflater.inflate(R.layout.layout_vod_player_complete, parent, true);
    return bind(parent);
  }

  /** Throws NullPointerException naming the grid when it is missing. */
  public static VodPlayCompleteViewBinding bind(View rootView) {
    TvHorizontalGridView gridView = rootView.findViewById(R.id.recommend_grid);
    if (gridView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recommend_grid);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new VodPlayCompleteViewBinding(gridView);
  }
}
