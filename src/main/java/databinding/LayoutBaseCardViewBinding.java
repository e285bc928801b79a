/*
 * Fills a card view with its image and three text lines and keeps them as fields for the card to
 * set. inflate adds the merge layout's children straight into the parent card and then binds that
 * parent, so getRoot is the card itself. bind also works on a card whose children are already in
 * place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.jx.global.ui.scale.ScaleTextView;
import com.tv.browser.joyen.R;

/** R.layout.layout_base_card_view (a merge layout) in com.jx.global.ui.card.BaseCardView. */
public final class LayoutBaseCardViewBinding implements ViewBinding {
  private final View rootView;
  public final ShapeableImageView imageView;
  public final ScaleTextView tvTitle;
  public final ScaleTextView tvSecondTitle;
  public final ScaleTextView tvKeyword;

  private LayoutBaseCardViewBinding(View rootView, ShapeableImageView imageView, ScaleTextView tvTitle,
      ScaleTextView tvSecondTitle, ScaleTextView tvKeyword) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvKeyword = tvKeyword;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutBaseCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so it must be inflated into a non-null parent with
    // attachToRoot true; LayoutInflater throws otherwise.
    inflater.inflate(R.layout.layout_base_card_view, parent, true);
    return bind(parent);
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static LayoutBaseCardViewBinding bind(View rootView) {
    // Lookups run image, title, second title, keyword; the first one that is absent leaves id at
    // its ID, so the message names that view.
    int id = R.id.image_view;
    ShapeableImageView imageView = rootView.findViewById(id);
    if (imageView != null) {
      id = R.id.tv_title;
      ScaleTextView tvTitle = rootView.findViewById(id);
      if (tvTitle != null) {
        id = R.id.tv_second_title;
        ScaleTextView tvSecondTitle = rootView.findViewById(id);
        if (tvSecondTitle != null) {
          id = R.id.tv_keyword;
          ScaleTextView tvKeyword = rootView.findViewById(id);
          if (tvKeyword != null) {
            return new LayoutBaseCardViewBinding(rootView, imageView, tvTitle, tvSecondTitle, tvKeyword);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
