/*
 * Base for home fragments: all of them share the host activity's HomeViewModel, each keeps a tab
 * index and a first-load focus flag, and each may override onHomeShown.
 */
package com.tools.good.tv.browser.home

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.jx.global.tools.base.BaseFragment

open class BaseHomeFragment(
    @LayoutRes layoutResId: Int,
) : BaseFragment(layoutResId) {

    val homeViewModel: HomeViewModel by activityViewModels()
    internal var tabIndex = 0

    internal var focusOnFirstLoad = false

    open fun onHomeShown() {}
}
