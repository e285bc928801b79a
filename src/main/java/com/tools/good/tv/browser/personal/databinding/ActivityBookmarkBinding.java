/*
 * Binds the bookmark screen: a ScaleLinearLayout root with a LeftMenuView beside a ViewPager2.
 * bind looks for the menu first, then the pager, among the root's descendants, and throws on the
 * first one absent. Otherwise it casts the root and returns the holder.
 */
package com.tools.good.tv.browser.personal.databinding;

import android.view.View;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.tools.good.tv.browser.core.view.LeftMenuView;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

public final class ActivityBookmarkBinding implements ViewBinding {
  public final ScaleLinearLayout rootView;

  public final LeftMenuView leftMenuView;

  public final ViewPager2 viewPager;

  public ActivityBookmarkBinding(ScaleLinearLayout rootView, LeftMenuView leftMenuView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftMenuView = leftMenuView;
    this.viewPager = viewPager;
  }

  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_bookmark and throws NullPointerException naming the first missing view.
   */
  public static ActivityBookmarkBinding bind(View rootView) {
    int id;
    // The labeled block is the exit for a failed lookup: break skips the return, and id still
    // holds the id that came back null. With the menu present and no view_pager, the message names
    // view_pager.
    missingId: {
      id = R.id.left_menu_view;
      LeftMenuView leftMenuView = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBookmarkBinding((ScaleLinearLayout) rootView, leftMenuView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

