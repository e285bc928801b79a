/*
 * Keeps HomeActivity.currentFragment in step with the selected ViewPager2 page, which
 * HomeFocusCallback later reads.
 */
package com.tools.good.tv.browser.home;

import androidx.viewpager2.widget.ViewPager2;

import com.jx.global.tools.base.BaseFragment;

/**
 *  页面变更回调事件
 */
public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // position indexes activity.fragments directly, so that list must match the pager's pages
        // in order and size.
        BaseHomeFragment current = activity.fragments.get(position);
        activity.currentFragment = current;
    }
}
