package app.binding;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.tools.good.tv.browser.core.view.SearchLayout;

import viewbinding.ViewBinding;

/**
 * Holds the list grid and search bar; the constructor stores them without checks.
 */
public final class SearchBarBinding implements ViewBinding {
  public final TvVerticalGridView listGrid;

  public final SearchLayout searchBar;

  public SearchBarBinding(TvVerticalGridView listGrid,
                          SearchLayout searchBar) {
    this.listGrid = listGrid;
    this.searchBar = searchBar;
  }

}
