/*
 * Holds only the suggestion strip's grid and takes the root from that grid's parent, so no root is
 * stored. inflate attaches the merge layout's children to the given parent and then finds
 * suggest_grid below it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.tv.browser.joyen.R;

/** R.layout.layout_vod_player_suggest (a merge layout) in VodPlaySuggestView (the suggestion strip); also built by VodPlaySuggestViewBindingInitializer. */
public final class VodPlaySuggestViewBinding implements ViewBinding {
  public final TvHorizontalGridView gridView;

  public VodPlaySuggestViewBinding(TvHorizontalGridView gridView) {
    this.gridView = gridView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return (View) gridView.getParent();
  }

  public static VodPlaySuggestViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Merge content needs a non-null parent and attachToRoot true, which is why this attaches to
    // parent and binds parent rather than a separate root.
    inflater.inflate(R.layout.layout_vod_player_suggest, parent, true);
    return bind(parent);
  }

  /** Throws NullPointerException naming the grid when it is missing. */
  public static VodPlaySuggestViewBinding bind(View rootView) {
    TvHorizontalGridView gridView = rootView.findViewById(R.id.suggest_grid);
    if (gridView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.suggest_grid);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new VodPlaySuggestViewBinding(gridView);
  }
}
