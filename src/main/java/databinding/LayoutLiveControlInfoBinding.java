/*
 * Builds the live info bar (channel icon, bookmark button, channel name and up/down arrows) and
 * keeps each view as a field for the info view to update. inflate creates the layout detached and
 * only then optionally adds it, so bind always works on the layout's own root rather than on the
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.view.ColorButton;
import com.tv.browser.joyen.R;

/** R.layout.layout_live_control_info (LivePlayInfoView, the live info bar). */
public final class LayoutLiveControlInfoBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivChannel;
  public final ColorButton btnBookmark;
  public final TextView tvChannelName;
  public final ImageView ivUp;
  public final ImageView ivDown;

  private LayoutLiveControlInfoBinding(LinearLayout rootView, ImageView ivChannel, ColorButton btnBookmark,
      TextView tvChannelName, ImageView ivUp, ImageView ivDown) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
    this.btnBookmark = btnBookmark;
    this.tvChannelName = tvChannelName;
    this.ivUp = ivUp;
    this.ivDown = ivDown;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLiveControlInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater use the parent's layout
    // params for the root, while leaving the add to the step below.
    View root = inflater.inflate(R.layout.layout_live_control_info, parent, false);
    if (attachToParent) {
      // When the caller passes false, it must add getRoot() to a view tree itself before the bar
      // can appear.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static LayoutLiveControlInfoBinding bind(View rootView) {
    // Lookups run channel icon, bookmark, name, up, down. The first null leaves id at that view's
    // ID; for example, it is R.id.iv_up when the name is found but the up arrow is not.
    int id = R.id.iv_channel;
    ImageView ivChannel = rootView.findViewById(id);
    if (ivChannel != null) {
      id = R.id.btn_bookmark;
      ColorButton btnBookmark = rootView.findViewById(id);
      if (btnBookmark != null) {
        id = R.id.tv_channel_name;
        TextView tvChannelName = rootView.findViewById(id);
        if (tvChannelName != null) {
          id = R.id.iv_up;
          ImageView ivUp = rootView.findViewById(id);
          if (ivUp != null) {
            id = R.id.iv_down;
            ImageView ivDown = rootView.findViewById(id);
            if (ivDown != null) {
              // The root must be a LinearLayout, or this cast throws ClassCastException.
              return new LayoutLiveControlInfoBinding((LinearLayout) rootView, ivChannel, btnBookmark,
                  tvChannelName, ivUp, ivDown);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
