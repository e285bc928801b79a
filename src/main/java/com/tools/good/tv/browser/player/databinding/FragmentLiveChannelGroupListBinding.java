/*
 * Binds the channel-group layout: bind looks up the group grid and then the pager under the given
 * root, and keeps both with that root, which getRoot returns unchanged.
 */
package com.tools.good.tv.browser.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.tv.browser.joyen.R;

/** R.layout.fragment_live_channel_group_list (LiveChannelGroupFragment). */
public final class FragmentLiveChannelGroupListBinding implements ViewBinding {
  private final View rootView;
  public final TvVerticalGridView groupList;
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to get an instance, and it never passes null views.
   */
  private FragmentLiveChannelGroupListBinding(View rootView, TvVerticalGridView groupList, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static FragmentLiveChannelGroupListBinding bind(View rootView) {
    // id always names the lookup in progress, so the exception below names the first view not
    // found, e.g. view_pager when only the grid exists.
    int id = R.id.group_list;
    TvVerticalGridView groupList = rootView.findViewById(id);
    if (groupList != null) {
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager != null) {
        return new FragmentLiveChannelGroupListBinding(rootView, groupList, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
