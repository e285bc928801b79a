/*
 * Keeps the icon and text views of one side-menu row together for a view holder to fill. It does
 * no lookup itself: the caller passes views it has already found to the public constructor.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleImageView;
import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.scale.ScaleTextView;

/** R.layout.img_text (a side-menu row: icon and text); built by ImgTextViewHolderBinder. */
public final class ImgTextBinding implements ViewBinding {
  private final ScaleLinearLayout rootView;
  public final ScaleImageView ivIcon;
  public final ScaleTextView tvContent;

  public ImgTextBinding(ScaleLinearLayout rootView, ScaleImageView ivIcon, ScaleTextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }
}
