/*
 * On each selection every fragment's active flag is set by comparing its index with position, then
 * the selected fragment becomes currentFragment; fragments needs one entry per page.
 */
package com.tools.good.tv.browser.xsj

import androidx.viewpager2.widget.ViewPager2

/**
 * The selected page becomes the activity's current fragment (the target of its keys) and the only
 * active one.
 */
class XsjHomePageChangeCallback(private val activity: XsjHomeActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.fragments.forEachIndexed { index, fragment -> fragment.active = index == position }
        activity.currentFragment = activity.fragments[position]
    }
}
