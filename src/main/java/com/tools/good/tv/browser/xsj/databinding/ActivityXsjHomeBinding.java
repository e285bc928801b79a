/*
 * Binds the home layout: bind checks the background, the pager, the tab row and the folder in that
 * order. Once all are found, it builds the binding with the root cast to ScaleFrameLayout.
 */
package com.tools.good.tv.browser.xsj.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.jx.global.ui.scale.ScaleFrameLayout;
import com.tv.browser.joyen.R;

/**
 * R.layout.activity_xsj_home: the root, the Live background, the pages, the tab row and the view
 * right of it.
 */
public final class ActivityXsjHomeBinding implements ViewBinding {
  public final ScaleFrameLayout homeRootView;

  public final ImageView ivBg;

  public final ViewPager2 viewPager;

  public final TvHorizontalGridView tabGrid;

  public final View folder;

  /**
   * Public and unchecked, unlike bind, so callers of the constructor must supply non-null views.
   */
  public ActivityXsjHomeBinding(ScaleFrameLayout homeRootView, ImageView ivBg, ViewPager2 viewPager,
                                TvHorizontalGridView tabGrid, View folder) {
    this.homeRootView = homeRootView;
    this.ivBg = ivBg;
    this.viewPager = viewPager;
    this.tabGrid = tabGrid;
    this.folder = folder;
  }

  @Override
  public ScaleFrameLayout getRoot() {
    return homeRootView;
  }

  /**
   * Throws NullPointerException naming the first view that is missing.
   */
  public static ActivityXsjHomeBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to it, so the lines after the
    // block run only on failure; e.g. a missing tab_grid gives a message naming tab_grid.
    missingId: {
      id = R.id.iv_bg;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_grid;
      TvHorizontalGridView tabGrid = ViewBindings.findChildViewById(rootView, id);
      if (tabGrid == null) {
        break missingId;
      }

      id = R.id.folder;
      View folder = ViewBindings.findChildViewById(rootView, id);
      if (folder == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ScaleFrameLayout, even after all
      // four views were found.
      return new ActivityXsjHomeBinding((ScaleFrameLayout) rootView, ivBg, viewPager, tabGrid, folder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
