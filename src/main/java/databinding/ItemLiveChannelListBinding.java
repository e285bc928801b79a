/*
 * Finds the logo, name and playing mark of one live channel row once, so the presenter and binder
 * can reuse them on each rebind. The root may be any View type, since it is stored without a cast.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tv.browser.joyen.R;

/** R.layout.item_live_channel_list (ChannelListPresenter, ChannelListViewHolderBinder). */
public final class ItemLiveChannelListBinding implements ViewBinding {
  public final View root;
  public final ImageView ivLogo;
  public final TextView tvName;
  public final View ivPlaying;

  private ItemLiveChannelListBinding(View root, ImageView ivLogo, TextView tvName, View ivPlaying) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.ivPlaying = ivPlaying;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static ItemLiveChannelListBinding bind(View rootView) {
    // id tracks the lookup in progress, and View.findViewById also checks rootView itself. The
    // first null leaves id at that view's ID for the message; for example, it is R.id.tv_name when
    // the logo exists but the name does not.
    int id = R.id.iv_logo;
    ImageView ivLogo = rootView.findViewById(id);
    if (ivLogo != null) {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName != null) {
        id = R.id.iv_playing;
        View ivPlaying = rootView.findViewById(id);
        if (ivPlaying != null) {
          return new ItemLiveChannelListBinding(rootView, ivLogo, tvName, ivPlaying);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
