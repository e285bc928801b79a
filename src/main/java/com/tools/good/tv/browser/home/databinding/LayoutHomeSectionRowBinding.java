/*
 * Holds one home section row, a title above a horizontal card grid, under a ScaleLinearLayout
 * root. There is no bind method: the public constructor takes views already found elsewhere, and
 * nothing here checks them for null.
 */
package com.tools.good.tv.browser.home.databinding;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleLinearLayout;
import com.jx.global.ui.scale.ScaleTextView;

/** R.layout.layout_home_section_row (a section title over its cards); built by SectionRowBindingFactory. */
public final class LayoutHomeSectionRowBinding implements ViewBinding {
  private final ScaleLinearLayout rootView;
  public final HorizontalGridView gridView;
  public final ScaleTextView tvSectionTitle;

  public LayoutHomeSectionRowBinding(ScaleLinearLayout rootView, HorizontalGridView gridView,
      ScaleTextView tvSectionTitle) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  @Override
  public ScaleLinearLayout getRoot() {
    return rootView;
  }
}
