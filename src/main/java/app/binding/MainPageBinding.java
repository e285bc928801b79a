/*
 * Holds the main page's views: a ScaleConstraintLayout root, a logo image, a horizontal category
 * grid and a ViewPager2 banner pager. There is no bind method, so the creator must find all four
 * views and pass them in. getRoot returns the root exactly as given.
 */
package app.binding;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.jx.global.ui.scale.ScaleConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MainPageBinding implements ViewBinding {
  public final ScaleConstraintLayout rootView;

  public final ImageView logoImage;

  public final TvHorizontalGridView categoryGrid;

  public final ViewPager2 bannerPager;

  public MainPageBinding(ScaleConstraintLayout rootView,
                         ImageView logoImage,
                         TvHorizontalGridView categoryGrid,
                         ViewPager2 bannerPager) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.categoryGrid = categoryGrid;
    this.bannerPager = bannerPager;
  }

  @Override
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

}
