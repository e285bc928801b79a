/*
 * Sets up a test screen whose buttons each start one route or action. Several buttons share a
 * listener class, and the mode number passed with it picks the branch. Router parameters are
 * injected first, then the home button gets focus once layout is done.
 */
package com.tools.good.tv.browser

import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.ViewBindingProperty
import com.therouter.TheRouter
import com.tools.good.tv.browser.databinding.ActivityTestBinding
import com.tv.browser.joyen.R

class TestActivity : BaseActivity(R.layout.activity_test) {
    private val mBinding by ViewBindingProperty.viewBindingActivity(ActivityTestBinding::bind)

    override fun initView() {
        TheRouter.inject(this)

        // Posting delays the focus request until the view has been laid out, so it isn't lost
        // while initView is still running.
        mBinding.home.post { mBinding.home.requestFocus() }
        mBinding.bbb.setOnClickListener(TestActivityNavListener(this, 0))
        mBinding.aaa.setOnClickListener(SimpleClickListener())
        mBinding.vodPlayer.setOnClickListener(TestActivityActionListener(this, 0))
        mBinding.playFinish.setOnClickListener(BrowserClickListener(this, 0))
        mBinding.bookmark.setOnClickListener(NavigationClickListener(this, 0))
        // The iptv and home buttons open the IPTV playlists and home.
        mBinding.iptv.setOnClickListener { TheRouter.build("personal/iptv").navigation(this) }
        // This uses the same listener class as bbb but with mode 1, which opens the xsj home route
        // instead of the browser.
        mBinding.xsj.setOnClickListener(TestActivityNavListener(this, 1))
        mBinding.home.setOnClickListener { TheRouter.build("home/desktop").navigation(this) }
        mBinding.dialog.setOnClickListener(TestActivityActionListener(this, 1))
    }
}
