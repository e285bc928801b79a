/*
 * Binds the VOD player layout, whose only required view is the VideoView. bind looks the player up
 * under the given root and, if it is found, wraps the root and the player in an immutable holder.
 * getRoot hands the root back to ViewBinding callers. The constructor is private, so bind is the
 * only way to create an instance.
 */
package com.tools.good.tv.browser.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.engine.player.core.VideoView;
import com.tv.browser.joyen.R;

/** R.layout.activity_vod_player (VodPlayerActivity). */
public final class ActivityVodPlayerBinding implements ViewBinding {
  public final View mRoot;
  public final VideoView player;

  private ActivityVodPlayerBinding(View mRoot, VideoView player) {
    this.mRoot = mRoot;
    this.player = player;
  }

  @NonNull
  @Override
  public View getRoot() {
    return mRoot;
  }

  /** Throws NullPointerException naming the view when the player is missing. */
  public static ActivityVodPlayerBinding bind(View rootView) {
    VideoView player = rootView.findViewById(R.id.player);
    if (player == null) {
      // getResourceName turns the numeric id into its package:type/name form, so the message names
      // the view rather than a bare number.
      String missingId = rootView.getResources().getResourceName(R.id.player);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityVodPlayerBinding(rootView, player);
  }
}
