/*
 * Base for the xsj home tab fragments: each one shares the activity-scoped XsjHomeViewModel,
 * returns it from BaseFragment's getViewModel hook, and carries active and tabIndex fields the
 * host can set.
 */
package com.tools.good.tv.browser.xsj

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.jx.global.tools.base.BaseFragment

open class BaseXsjFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {
    var active = false

    var tabIndex = 0

    @get:JvmName("getXsjHomeViewModel") // getViewModel() is BaseFragment's hook, overridden below
    protected val viewModel: XsjHomeViewModel by activityViewModels()

    override fun getViewModel(): XsjHomeViewModel {
        return viewModel
    }
}
