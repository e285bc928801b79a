package browserview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/**
 * The browser's WebView, with JavaScript and DOM storage on.
 */
@SuppressLint("SetJavaScriptEnabled")
class BrowserWebView(context: Context) : WebView(context) {

    interface Listener {
        fun onReady()
        fun onError(url: String)
        fun onNewTabRequested(url: String)
    }

    private var listener: Listener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
