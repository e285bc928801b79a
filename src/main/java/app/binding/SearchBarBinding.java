/*
 * Groups a vertical list grid and a SearchLayout bar under a root typed as a plain View; there is
 * no bind lookup, so the caller supplies every view.
 */
package app.binding;

import android.view.View;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.tools.good.tv.browser.core.view.SearchLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  public final View rootView;

  public final TvVerticalGridView listGrid;

  public final SearchLayout searchBar;

  public SearchBarBinding(View rootView, TvVerticalGridView listGrid,
                          SearchLayout searchBar) {
    this.rootView = rootView;
    this.listGrid = listGrid;
    this.searchBar = searchBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
