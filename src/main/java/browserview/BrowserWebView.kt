/*
 * A WebView that turns a page's new-window requests into a listener call. init enables multiple
 * windows and windows opened by script. ChromeClient.onCreateWindow then supplies a WebView that
 * reports the first URL it is asked to load and cancels that load. The listener sits in a private
 * field set through setListener. ChromeClient must be installed as this view's WebChromeClient for
 * the requests to arrive.
 */
package browserview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The browser's WebView, with JavaScript and DOM storage on. A page that opens a new window
 * (window.open, a link with target=_blank) raises the listener's onNewTabRequested with its URL.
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
        // Without multiple-window support, onCreateWindow is never called and target=_blank links
        // load in this same view.
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Answers a new window with a throwaway WebView whose first URL goes to the listener of the
     * BrowserWebView that asked for it; that load is cancelled.
     */
    open class ChromeClient : WebChromeClient() {
        /**
         * view is cast to BrowserWebView only when the URL arrives, so this client fits
         * BrowserWebView instances only.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val window = WebView(view.context)
            window.webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(newWindow: WebView, url: String): Boolean {
                    (view as BrowserWebView).listener?.onNewTabRequested(url)
                    // Returning true stops the new window from loading the page itself.
                    return true
                }
            }
            (resultMsg.obj as WebView.WebViewTransport).webView = window
            // Sending the message hands the new WebView back to the WebView core; returning true
            // then reports that a window was created.
            resultMsg.sendToTarget()
            return true
        }
    }
}
