package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.jx.global.engine.player.core.VideoView

/**
 * The player screens' base: sets the layout, then calls initPlayer (the screen sets [player] and
 * its controls there), initViewObservable and loadRecommendData. The player pauses with the
 * screen and is released when it is destroyed.
 */
open class ThemedContext(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var player: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initPlayer()
        initViewObservable()
        loadRecommendData()
    }

    open fun initPlayer() {}

    open fun initViewObservable() {}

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
