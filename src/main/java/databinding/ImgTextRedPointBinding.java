/*
 * Keeps the icon, text and count badge of one menu row for a view holder to fill. It does no
 * lookup itself: the caller passes views it has already found to the public constructor, and
 * getRoot returns the constraint layout it was given.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleConstraintLayout;
import com.jx.global.ui.scale.ScaleImageView;
import com.jx.global.ui.scale.ScaleTextView;

/** R.layout.img_text_red_point (icon, text and a count badge); built by ImgTextRedPointViewHolderBinder. */
public final class ImgTextRedPointBinding implements ViewBinding {
  private final ScaleConstraintLayout rootView;
  public final ScaleImageView ivIcon;
  public final ScaleTextView tvContent;
  public final ScaleTextView tvCount;

  public ImgTextRedPointBinding(ScaleConstraintLayout rootView, ScaleImageView ivIcon,
      ScaleTextView tvContent, ScaleTextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @NonNull
  @Override
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }
}
