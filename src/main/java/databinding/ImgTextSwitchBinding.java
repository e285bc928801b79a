/*
 * Keeps the icon, text and on/off switch of one menu row, so a view holder can set the label and
 * the switch state without finding them again. The caller finds the views and passes them to the
 * public constructor; nothing here checks them for null.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleConstraintLayout;
import com.jx.global.ui.scale.ScaleImageView;
import com.jx.global.ui.scale.ScaleTextView;
import com.jx.global.ui.view.SwitchButton;

/** R.layout.img_text_switch (icon, text and an on/off switch); built by ImgTextSwitchViewHolderBinder. */
public final class ImgTextSwitchBinding implements ViewBinding {
  private final ScaleConstraintLayout rootView;
  public final ScaleImageView ivIcon;
  public final SwitchButton switchButton;
  public final ScaleTextView tvContent;

  public ImgTextSwitchBinding(ScaleConstraintLayout rootView, ScaleImageView ivIcon,
      SwitchButton switchButton, ScaleTextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.switchButton = switchButton;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }
}
