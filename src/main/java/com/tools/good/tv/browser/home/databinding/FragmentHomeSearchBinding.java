/*
 * Binds the home search fragment's layout, whose root must be a ScaleLinearLayout. bind looks up
 * six views in layout order: the top frame, the SearchLayout, the horizontal history grid, the
 * content column, the suggestion title and the vertical grid. It builds the holder only when every
 * one is found. The private constructor leaves bind as the sole way in.
 */
package com.tools.good.tv.browser.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleFrameLayout;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.scale.ScaleTextView;
import com.tools.good.tv.browser.core.view.SearchLayout;
import com.tv.browser.joyen.R;

/**
 * R.layout.fragment_home_search: topView holds the search box, contentLayout the suggestions
 * title (suggestiongs) and their rows (recyclerView).
 */
public final class FragmentHomeSearchBinding implements ViewBinding {
  private final ScaleLinearLayout rootView;
  public final ScaleFrameLayout topView;
  public final SearchLayout searchInput;
  public final TvHorizontalGridView historyGrid;
  public final ScaleLinearLayout contentLayout;
  public final ScaleTextView suggestiongs;
  public final TvVerticalGridView recyclerView;

  private FragmentHomeSearchBinding(ScaleLinearLayout rootView, ScaleFrameLayout topView,
      SearchLayout searchInput, TvHorizontalGridView historyGrid, ScaleLinearLayout contentLayout,
      ScaleTextView suggestiongs, TvVerticalGridView recyclerView) {
    this.rootView = rootView;
    this.topView = topView;
    this.searchInput = searchInput;
    this.historyGrid = historyGrid;
    this.contentLayout = contentLayout;
    this.suggestiongs = suggestiongs;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static FragmentHomeSearchBinding bind(View rootView) {
    // Before each lookup, id is set to the id being searched, so a failed check leaves it naming
    // that view. If only recycler_view is absent, the five earlier checks pass and the message
    // names recycler_view.
    int id = R.id.top_view;
    ScaleFrameLayout topView = rootView.findViewById(id);
    if (topView != null) {
      id = R.id.search_input;
      SearchLayout searchInput = rootView.findViewById(id);
      if (searchInput != null) {
        id = R.id.history_grid;
        TvHorizontalGridView historyGrid = rootView.findViewById(id);
        if (historyGrid != null) {
          id = R.id.content_layout;
          ScaleLinearLayout contentLayout = rootView.findViewById(id);
          if (contentLayout != null) {
            id = R.id.suggestiongs;
            ScaleTextView suggestiongs = rootView.findViewById(id);
            if (suggestiongs != null) {
              id = R.id.recycler_view;
              TvVerticalGridView recyclerView = rootView.findViewById(id);
              if (recyclerView != null) {
                // The root is cast last, after every child check, so a root of another class
                // throws ClassCastException only once all six views exist.
                return new FragmentHomeSearchBinding((ScaleLinearLayout) rootView, topView,
                    searchInput, historyGrid, contentLayout, suggestiongs, recyclerView);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName gives that id's full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
