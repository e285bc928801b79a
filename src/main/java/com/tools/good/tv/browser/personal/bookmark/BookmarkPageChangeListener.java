/*
 * Sets BookmarkActivity.currentFragment to the fragment at the newly selected ViewPager2 position,
 * indexing activity.fragments directly, so that list must follow the pager's page order.
 */
package com.tools.good.tv.browser.personal.bookmark;

import androidx.viewpager2.widget.ViewPager2;

/**
 *  主页面切换更改
 */
public final class BookmarkPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BookmarkActivity activity;

    public BookmarkPageChangeListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentFragment = activity.fragments.get(position);
    }
}
