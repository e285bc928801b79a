/*
 * Live tab fragment that forwards key presses on its root view to its own onKeyDown and gives
 * focus to that root on request.
 */
package com.tools.good.tv.browser.xsj.live

import com.jx.global.tools.kext.viewBindingFragment
import com.tools.good.tv.browser.xsj.BaseXsjFragment
import com.tools.good.tv.browser.xsj.databinding.FragmentXsjLiveBinding
import com.tv.browser.joyen.R

class XsjLiveFragment : BaseXsjFragment(
    R.layout.fragment_xsj_live
) {

    private val mBinding: FragmentXsjLiveBinding by viewBindingFragment(FragmentXsjLiveBinding::bind)

    override fun initView() {
        // The root must be focused, via requestContentFocus, for this listener to receive key
        // events.
        mBinding.root.setOnKeyListener { _, keyCode, event -> onKeyDown(keyCode, event) }
    }

    override fun requestContentFocus() {
        mBinding.root.requestFocus()
    }
}
