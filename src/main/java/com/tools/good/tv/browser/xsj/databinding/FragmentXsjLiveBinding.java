/*
 * Wraps a layout with no bound children: bind only casts the given view. A root that is not a
 * ScaleFrameLayout fails with ClassCastException rather than the missing-view NullPointerException
 * of the other bindings.
 */
package com.tools.good.tv.browser.xsj.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleFrameLayout;

/**
 * R.layout.fragment_xsj_live: the root only.
 */
public final class FragmentXsjLiveBinding implements ViewBinding {
  public final ScaleFrameLayout rootView;

  public FragmentXsjLiveBinding(ScaleFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  public static FragmentXsjLiveBinding bind(View rootView) {
    return new FragmentXsjLiveBinding((ScaleFrameLayout) rootView);
  }
}
