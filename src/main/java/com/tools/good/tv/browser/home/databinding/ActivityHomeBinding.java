/*
 * Binds the home screen layout, whose root must be a ScaleFrameLayout. bind finds the pager, top
 * bar, tab grid and two buttons in a fixed order, and either wraps them all or throws naming the
 * first absent one. The private constructor leaves bind as the only way to build an instance, and
 * getRoot returns the root typed as ScaleFrameLayout.
 */
package com.tools.good.tv.browser.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jx.global.ui.recyclerview.FocusRecordRecyclerView;
import com.jx.global.ui.scale.ScaleFrameLayout;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

/** R.layout.activity_home. */
public final class ActivityHomeBinding implements ViewBinding {
  private final ScaleFrameLayout rootView;
  public final ViewPager2 viewPager;
  public final ScaleLinearLayout flTopBar;
  public final FocusRecordRecyclerView tabGrid;
  public final ColorButton btnIptv;
  public final ColorButton btnSetting;

  private ActivityHomeBinding(ScaleFrameLayout rootView, ViewPager2 viewPager,
      ScaleLinearLayout flTopBar, FocusRecordRecyclerView tabGrid, ColorButton btnIptv,
      ColorButton btnSetting) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.flTopBar = flTopBar;
    this.tabGrid = tabGrid;
    this.btnIptv = btnIptv;
    this.btnSetting = btnSetting;
  }

  @NonNull
  @Override
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static ActivityHomeBinding bind(View rootView) {
    // id always holds the id of the lookup in progress, so when a check fails, the code after the
    // nested ifs reads the id that came back null. For example, with the pager and top bar present
    // but no tab_grid, id is R.id.tab_grid at the throw.
    int id = R.id.view_pager;
    ViewPager2 viewPager = rootView.findViewById(id);
    if (viewPager != null) {
      id = R.id.fl_top_bar;
      ScaleLinearLayout flTopBar = rootView.findViewById(id);
      if (flTopBar != null) {
        id = R.id.tab_grid;
        FocusRecordRecyclerView tabGrid = rootView.findViewById(id);
        if (tabGrid != null) {
          id = R.id.btn_iptv;
          ColorButton btnIptv = rootView.findViewById(id);
          if (btnIptv != null) {
            id = R.id.btn_setting;
            ColorButton btnSetting = rootView.findViewById(id);
            if (btnSetting != null) {
              // The root is cast only after all five views are found. A root of another class
              // therefore throws ClassCastException rather than the missing-view message.
              return new ActivityHomeBinding((ScaleFrameLayout) rootView, viewPager, flTopBar,
                  tabGrid, btnIptv, btnSetting);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
