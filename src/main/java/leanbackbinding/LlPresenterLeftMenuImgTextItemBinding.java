/*
 * View binding for a left-menu row made of an icon and a text view; bind finds both children under
 * the given root and wraps them, and getRoot returns that root.
 */
package leanbackbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LlPresenterLeftMenuImgTextItemBinding implements ViewBinding {
  public final View root;

  public final ImageView ivIcon;

  public final TextView tvContent;

  public LlPresenterLeftMenuImgTextItemBinding(View root, ImageView ivIcon, TextView tvContent) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Binds a left-menu row and throws NullPointerException naming the first missing view.
   */
  public static LlPresenterLeftMenuImgTextItemBinding bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the child that
    // was not found; the labelled block lets both checks share one throw.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LlPresenterLeftMenuImgTextItemBinding(rootView, ivIcon, tvContent);
    }
    // Turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
