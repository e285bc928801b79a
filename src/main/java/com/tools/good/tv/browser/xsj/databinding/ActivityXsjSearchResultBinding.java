/*
 * Binds the search-result layout: bind checks the result grid and then the search bar among the
 * root's descendants. It wraps them with the root, which must be a ScaleFrameLayout.
 */
package com.tools.good.tv.browser.xsj.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.scale.ScaleFrameLayout;
import com.tools.good.tv.browser.core.view.SearchLayout;
import com.tv.browser.joyen.R;

/**
 * R.layout.activity_xsj_search_result: the result grid and the search bar above it.
 */
public final class ActivityXsjSearchResultBinding implements ViewBinding {
  public final ScaleFrameLayout rootView;

  public final TvVerticalGridView contentGrid;

  public final SearchLayout searchView;

  /**
   * Public and unchecked, unlike bind.
   */
  public ActivityXsjSearchResultBinding(ScaleFrameLayout rootView, TvVerticalGridView contentGrid,
                                        SearchLayout searchView) {
    this.rootView = rootView;
    this.contentGrid = contentGrid;
    this.searchView = searchView;
  }

  @Override
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view that is missing.
   */
  public static ActivityXsjSearchResultBinding bind(View rootView) {
    int id;
    // Breaking out leaves id on the failed lookup, so the exception after the block names it, e.g.
    // search_view when only the grid exists.
    missingId: {
      id = R.id.content_grid;
      TvVerticalGridView contentGrid = ViewBindings.findChildViewById(rootView, id);
      if (contentGrid == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast can still throw ClassCastException.
      return new ActivityXsjSearchResultBinding((ScaleFrameLayout) rootView, contentGrid, searchView);
    }
    // getResourceName gives the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
