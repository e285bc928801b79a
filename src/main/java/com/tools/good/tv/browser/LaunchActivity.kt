/*
 * Splash screen that asks its view model to preload the home tab and the notification, plays an
 * animated splash drawable and initializes the core SDK. When the view model emits its finish
 * event, it waits 1.5 seconds, navigates to the home/desktop route and closes itself.
 */
package com.tools.good.tv.browser

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.activity.viewModels
import app.App
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.kext.DimensionDefaults
import com.therouter.TheRouter
import com.tools.good.tv.browser.core.CoreSdk
import com.tv.browser.joyen.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity : BaseActivity(R.layout.activity_launch) {
    private val viewModel: LaunchViewModel by viewModels()

    private val imageView by DimensionDefaults.lazyNone<ImageView> {
        findViewById(R.id.image_view)!!
    }

    override fun initData() {
        viewModel.preloadedHomeTab()
        viewModel.getNotification()
    }

    override fun initView() {
        // The cast on the next line requires this resource to inflate as an AnimationDrawable.
        imageView.setImageResource(R.drawable.anim_splash)
        (imageView.drawable as AnimationDrawable).start()

        // init SCE
        CoreSdk.initSce()
    }

    override fun initViewObservable() {
        viewModel.finishPageEvent.observe(this, {
            goHome()
        })
    }

    private fun goHome() {
        // Every finish event starts its own delayed navigation.
        App.lifecycleScope(this).launch {
            delay(1500)
            TheRouter.build("home/desktop").navigation(this@LaunchActivity)
            // Finishing removes the splash from the back stack, so Back from home does not return
            // here.
            finish()
        }
    }
}
