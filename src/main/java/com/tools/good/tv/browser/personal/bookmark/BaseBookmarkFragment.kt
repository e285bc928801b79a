package com.tools.good.tv.browser.personal.bookmark

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels

import com.jx.global.tools.base.BaseFragment

open class BaseBookmarkFragment(@LayoutRes layoutId: Int):BaseFragment(layoutId) {
    // The screen's view model, shared by the three tabs; each tab has its own viewModel besides.
    val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    /**
     * Return true when the fragment has consumed back; false lets the activity handle it.
     */
    open fun handlesBackPress() = false
}
