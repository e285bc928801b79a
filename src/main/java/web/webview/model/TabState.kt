/*
 * Keeps what the browser needs to show and restore one tab: the page's url and title, whether it
 * is selected, the WebView while one exists, certificate-error state and the names of its cached
 * favicon and thumbnail files. The JSON constructor restores only url, title, selected, faviconKey
 * and thumbnailHash. The WebView, page capture, SSL fields and historyChecked start at their
 * defaults. thumbnailPath and clearThumbnail build the same tabthumbs path, so a hash read from
 * state.json names the file that clearThumbnail deletes.
 */
package web.webview.model

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import app.App
import browserview.BrowserWebView
import org.json.JSONObject
import java.io.File

/**
 * One browser tab: its page, its WebView while it has one, and the cached pictures of the page.
 */
class TabState() {
    var url: String? = null
    var title: String? = null
    var selected: Boolean = false
    var webView: BrowserWebView? = null

    /** A capture of the page, kept for the tab that finished loading last. */
    var pageCapture: Bitmap? = null

    /** Name of the page's favicon file under cacheDir/favicons. */
    var faviconKey: String? = null

    /** Set once the finished page has been considered for history; onPageFinished clears it. */
    var historyChecked: Boolean = false

    /** A single-use allowance to proceed past sslError's certificate. */
    var hasSslErrorAllowed: Boolean = false
    var sslError: SslError? = null

    /** Name of the page's thumbnail file under cacheDir/tabthumbs. */
    var thumbnailHash: String? = null

    /**
     * A tab read back from state.json.
     */
    constructor(context: Context, json: JSONObject) : this() {
        // A key absent from the JSON gives null through the fallback argument, not an empty
        // string; the other string fields below read the same way.
        url = json.optString("url", null)
        title = json.optString("title", null)
        // An absent selected key reads as false.
        selected = json.optBoolean("selected")
        faviconKey = json.optString("faviconKey", null)
        thumbnailHash = json.optString("thumbnailHash", null)
    }

    /**
     * Deletes the thumbnail file and forgets its hash.
     */
    fun clearThumbnail() {
        // Nothing on disk is touched when no hash is set, and the hash is dropped whatever delete
        // returns.
        thumbnailHash?.let { File(thumbnailPath(it)).delete() }
        thumbnailHash = null
    }

    companion object {
        /**
         * Built from the application context's cache directory, so a hash "ab12" gives
         * cacheDir/tabthumbs/ab12.
         */
        fun thumbnailPath(hash: String): String =
            App.getContext().cacheDir.absolutePath + File.separator + "tabthumbs" + File.separator + hash
    }
}
