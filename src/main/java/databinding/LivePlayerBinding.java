/*
 * Finds the VideoView of the live player screen under a given root and keeps it with that root for
 * the activity to use. Only one view is checked, and the root is stored uncast, so any root type
 * works.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.engine.player.core.VideoView;
import com.tv.browser.joyen.R;

/** R.layout.activity_live_plaer (LivePlayerActivity). */
public final class LivePlayerBinding implements ViewBinding {
  private final View rootView;
  public final VideoView player;

  private LivePlayerBinding(View rootView, VideoView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the view when the player is missing. */
  public static LivePlayerBinding bind(View rootView) {
    // findViewById also matches rootView itself, so the root may be the player.
    VideoView player = rootView.findViewById(R.id.player);
    if (player == null) {
      String missingId = rootView.getResources().getResourceName(R.id.player);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LivePlayerBinding(rootView, player);
  }
}
