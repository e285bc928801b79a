/*
 * Keeps the text and selection tick of one choice row, so a view holder can update both without
 * new lookups. The caller passes views it has already found to the public constructor; nothing
 * here checks them for null.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleConstraintLayout;
import com.jx.global.ui.scale.ScaleImageView;
import com.jx.global.ui.scale.ScaleTextView;

/** R.layout.text_select (text with a tick when selected); built by TextSelectViewHolderBinder. */
public final class TextSelectBinding implements ViewBinding {
  private final ScaleConstraintLayout rootView;
  public final ScaleImageView ivSelected;
  public final ScaleTextView tvContent;

  public TextSelectBinding(ScaleConstraintLayout rootView, ScaleImageView ivSelected,
      ScaleTextView tvContent) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }
}
