/*
 * Adds a player lifecycle to BaseActivity. Subclasses create the VideoView in initPlayer and fetch
 * recommendations in loadRecommendData, and each hook runs after the base step.
 */
package base

import android.view.View
import androidx.annotation.LayoutRes
import com.jx.global.engine.player.core.VideoView
import com.jx.global.tools.base.BaseActivity

/**
 * The player screens' base: a BaseActivity whose initView runs initPlayer (the screen sets
 * [player] and its controls there) and whose loadData runs loadRecommendData. The state view
 * covers the root view. The player pauses with the screen and is released when it is destroyed.
 */
open class BasePlayerActivity(@LayoutRes layoutId: Int) : BaseActivity(layoutId) {

    /**
     * Assigned by the subclass. The isInitialized checks below let a screen that never sets it
     * pause and finish without UninitializedPropertyAccessException.
     */
    lateinit var player: VideoView

    override fun initView() {
        super.initView()
        initPlayer()
    }

    override fun loadData() {
        super.loadData()
        loadRecommendData()
    }

    /**
     * The whole root is the content view, so loading and error states cover the entire screen.
     */
    override fun getContentView(): View? = getRootView()

    open fun initPlayer() {}

    open fun loadRecommendData() {}

    override fun onPause() {
        super.onPause()
        if (::player.isInitialized) player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) player.release()
    }
}
