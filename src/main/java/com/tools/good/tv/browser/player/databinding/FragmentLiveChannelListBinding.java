/*
 * Binds the channel-list layout, whose root is the grid itself: bind looks the grid up by id and
 * getRoot returns it.
 */
package com.tools.good.tv.browser.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.tv.browser.joyen.R;

/** R.layout.fragment_live_channel_list (LiveChannelListFragment); the list is the root. */
public final class FragmentLiveChannelListBinding implements ViewBinding {
  public final TvVerticalGridView channelList;

  /**
   * Private; only bind creates it.
   */
  private FragmentLiveChannelListBinding(TvVerticalGridView channelList) {
    this.channelList = channelList;
  }

  @NonNull
  @Override
  public TvVerticalGridView getRoot() {
    return channelList;
  }

  /** Throws NullPointerException naming the list when it is missing. */
  public static FragmentLiveChannelListBinding bind(View rootView) {
    // View.findViewById also matches the view it is called on, so the grid itself can be passed to
    // bind.
    TvVerticalGridView channelList = rootView.findViewById(R.id.channel_list);
    if (channelList == null) {
      // getResourceName gives the full package:id/name form for the message.
      String missingId = rootView.getResources().getResourceName(R.id.channel_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentLiveChannelListBinding(channelList);
  }
}
