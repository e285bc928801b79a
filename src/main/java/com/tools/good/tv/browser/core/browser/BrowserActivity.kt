/*
 * Runs a TV-style web browser in one window, with a top action bar for navigation, bookmarks and
 * zoom, and each tab's BrowserWebView inside a mouse-cursor container. Tab records (TabState) live
 * in BrowserActivityViewModel, and currentTab is the shared pointer that every handler reads;
 * switchTab is the only code that writes it and attaches the matching WebView to the container.
 * Typed or passed-in text goes through navigateInput into loadUrl, which loads into the current
 * tab or opens a new one. Per-tab chrome and view clients keep each tab's url, title, favicon key,
 * page snapshot and SSL allowance current, and show a player dialog when a video resource is
 * fetched. Most user actions also send an analytics event through the EventTracker obtained from
 * TheRouter.
 */
package com.tools.good.tv.browser.core.browser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import browserview.BrowserWebView

import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.kext.viewBinding
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.tools.good.tv.browser.core.browser.view.MouseContainerLayout
import com.tools.good.tv.browser.core.browser.view.TopActionBar
import com.tools.good.tv.browser.core.databinding.ActivityBrowserBinding
import com.tools.good.tv.browser.core.view.SniffVideoDialog
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import com.tv.browser.joyen.R

import analytics.EventTracker
import app.util.ToastUtils
import web.webview.model.TabState

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URISyntaxException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

import kotlinx.coroutines.launch

/**
 * Implements TopActionBar.Listener, so the bar's buttons call straight into the navigation,
 * bookmark, zoom and search handlers below.
 */
class BrowserActivity : BaseActivity(R.layout.activity_browser), TopActionBar.Listener {
    /**
     * URL to open on start: initData passes it to navigateInput when it is not empty, and initView
     * logs it as the page link.
     */
    var pendingUrl = ""
    /**
     * Entry label sent with the page_browse analytics event in initView.
     */
    var pageEntry = ""

    private val browserActivityViewModel: BrowserActivityViewModel by viewModels()
    /**
     * A single instance, so removeCallbacks in the progress handler and in onDestroy can cancel
     * the pending fade by identity.
     */
    private val hideRunnable: HideBarRunnable = HideBarRunnable(this, 11)
    /**
     * Created in initView, so nothing may post to it before initView has run.
     */
    private lateinit var uiHandler: Handler
    /**
     * Fullscreen state, set by onShowCustomView and read by onHideCustomView while a page's custom
     * view is shown.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var customView: View? = null
    /**
     * Last scale reported by onScaleChanged; it is read only to fill the analytics value in the
     * zoom handlers.
     */
    private var zoomScale: Float = 100.0f

    private val mBinding: ActivityBrowserBinding by viewBinding(ActivityBrowserBinding::bind)

    override fun initView() {
        TheRouter.inject(this)
        uiHandler = Handler()
        mBinding.topBar.setCallback(this)
        // The container reports when the top bar should come back (onShow) and when the user has
        // moved away from it (onHide).
        mBinding.webContainer.setCallback(object : MouseContainerLayout.Listener {
            override fun onShow() {
                // The guard stops repeated onShow calls from posting new focus requests while the
                // bar is already visible.
                if (mBinding.topBar.visibility != View.VISIBLE) {
                    mBinding.topBar.visibility = View.VISIBLE
                    mBinding.webContainer.focusMode = true

                    // Posted rather than called directly, so the focus request runs on a later
                    // pass of the main loop, after the visibility change.
                    mBinding.topBar.post(TopBarFocusRunnable(this@BrowserActivity, 7))
                }
            }

            override fun onHide() {
                val tab: TabState? = browserActivityViewModel.currentTab.value
                // historyChecked limits recording to once per page load; onPageFinished sets it
                // back to false.
                if (tab != null && !tab.historyChecked) {
                    tab.historyChecked = true

                    val activity = this@BrowserActivity
                    val viewModel = activity.browserActivityViewModel

                    val name = tab.title
                    val url = tab.url

                    if (url != null) {
                        val last = viewModel.lastHistory
                        // && binds tighter than ||, so the record is skipped when the url repeats
                        // the last recorded entry or is the default Google page. Example: loading
                        // A twice in a row records one entry, while A, B, A records three.
                        if (last != null && url == last.url || "https://www.google.com/" == url) {
                            return
                        }
                    }

                    // A null title or url becomes an empty string, and the time is wall-clock
                    // milliseconds.
                    val record = BrowserHistoryEntity()
                    record.url = url ?: ""
                    record.title = name ?: ""
                    record.time = Date().time
                    // lastHistory is updated in both modes, which keeps the duplicate check above
                    // working; only the database insert depends on incognito.
                    viewModel.lastHistory = record
                    if (!viewModel.incognitoMode) {
                        viewModel.viewModelScope.launch {
                            viewModel.addHistory(record)
                        }
                    }
                }
            }
        })
        // The address box cannot take focus until onPageFinished makes it focusable again after
        // the first load.
        mBinding.topBar.etContent.isFocusable = false
        // Logs one page_browse event per activity creation, with the entry, the browse-mode label
        // and the requested link.
        val bundle = Bundle()
        bundle.putString("page_entry", pageEntry)
        if (browserActivityViewModel.incognitoMode) {
            bundle.putString("Browse_Mode", "无痕模式")
        } else {
            bundle.putString("Browse_Mode", "普通模式")
        }
        bundle.putString("page_link", pendingUrl)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_browse", bundle )

    }

    /**
     * The order matters. A pending URL loads first, and loadUrl opens tab 0 when no tab exists
     * yet. Saved state is then loaded once. Finally the intent or the saved tabs decide which tab
     * is shown.
     */
    override fun initData() {
        if (pendingUrl.isNotEmpty()) {
            navigateInput(pendingUrl)
            mBinding.topBar.setAddressBoxText(pendingUrl)
        }

        beforeLoadData()
        val vm = browserActivityViewModel
        // Failures inside loadState go to this handler instead of escaping the coroutine.
        val exceptionHandler = ViewModelExceptionHandler(vm)
        // Skips loadState when the ViewModel already reports that it has loaded.
        if (!vm.loaded) {
            vm.viewModelScope.launch(exceptionHandler) {
                vm.loadState()
            }
        }

        afterLoadData()
        var url: String? = null

        val intent = this@BrowserActivity.intent
        // The also block takes the intent's data as text, and the branch runs only when there is
        // no data. With no data, the selected saved tab is restored; the default home page opens
        // only when there are no saved tabs.
        if (!((intent.data).also { url = it.toString() } != null)) {
            if (browserActivityViewModel.tabsStates.isNotEmpty()) {
                for (savedTab in browserActivityViewModel.tabsStates) {
                    if (savedTab.selected) {
                        switchTab(savedTab)
                        break
                    }
                }
                // Returns even when no saved tab is marked selected, so no tab is opened in that
                // case.
                return
            }
            url = "https://www.google.com/"
        }
        // A data URI always opens as a new tab at index 0.
        openTab(0, url)
    }

    override fun initViewObservable() {
        // The icon follows bookmarkState, which checkIfBooked refreshes when a page starts and
        // after each bookmark toggle.
        browserActivityViewModel.bookmarkState.observe(this) {
            if (it) this.mBinding.topBar.btnBookmark.setIconResource(R.drawable.ic_bookmarked) else this.mBinding.topBar.btnBookmark.setIconResource(
                R.drawable.ic_bookmark
            )
        }
    }

    /**
     * One client per tab, bound when the WebView is created, so its callbacks update the tab that
     * owns the WebView and not whichever tab is current.
     */
    private inner class BrowserWebChromeClient(private val tab: TabState) : BrowserWebView.ChromeClient() {
        /**
         * Each update reschedules the fade: 1 s after progress reaches 100, otherwise 5 s after
         * the last update, so a stalled load still hides the bar. Removing the callback first
         * keeps at most one fade pending.
         */
        override fun onProgressChanged(view: WebView, progress: Int) {
            this@BrowserActivity.mBinding.progressBar.visibility = View.VISIBLE
            // The animated setProgress overload exists only from API 24 (N); older devices set the
            // value directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this@BrowserActivity.mBinding.progressBar.setProgress(progress, true)
            } else {
                this@BrowserActivity.mBinding.progressBar.progress = progress
            }

            uiHandler.removeCallbacks(hideRunnable)
            uiHandler.postDelayed(hideRunnable, (if (progress == 100) 1000 else 5000).toLong())
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            tab.title = title
        }


        /**
         * Stores the favicon in the cache directory under a content hash and keeps only the key on
         * the tab.
         */
        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            val context: Context = this@BrowserActivity
            if (icon == null) {
                tab.faviconKey = null
            } else {
                val faviconDir = File(context.cacheDir.absolutePath + File.separator + "favicons")
                // If the directory is missing and cannot be created, the method returns and the
                // previous key stays in place.
                if (!faviconDir.exists() && !faviconDir.mkdir()) {
                    return
                }
                var data: ByteArray? = null
                var iconKey: String? = null
                try {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument has no effect.
                    icon.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    data = stream.toByteArray()
                    try {
                        val md5 = MessageDigest.getInstance("MD5")
                        md5.update(data, 0, data.size)
                        // The key is the MD5 digest printed as a positive hex number. Leading zero
                        // digits are dropped, so a key can be shorter than 32 characters, and
                        // identical icons always give the same key.
                        iconKey = BigInteger(1, md5.digest()).toString(16)
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Nothing is written when hashing failed or the key matches the current one, so
                // reloading a page with the same icon costs no disk write.
                if ((data != null) && (iconKey != null) && (iconKey != tab.faviconKey)) {
                    tab.faviconKey = iconKey
                    val cached = File(faviconDir.absolutePath + File.separator + tab.faviconKey)
                    // Files are named by their content, so an existing file already holds these
                    // bytes and is not written again.
                    if (!cached.exists()) {

                        try {
                            FileOutputStream(cached).use { output -> output.write(data) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            callback: ValueCallback<Array<Uri?>?>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // No file picker here: the request is answered with no files, so later ones still run.
            callback.onReceiveValue(null)
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest) {
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
        }

        /**
         * Returning true marks the message as handled; it is logged with its source and line in
         * the tag.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.i(
                "Browser (" + consoleMessage.sourceId() + "[" + consoleMessage.lineNumber() + "])",
                consoleMessage.message()
            )
            return true
        }

        /**
         * Moves fullscreen content into a separate container and hides the tab's WebView. The
         * cursor position is copied over so the pointer stays where it was.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            tab.webView?.visibility = View.GONE

            this@BrowserActivity.mBinding.flFullscreenContainer.visibility = View.VISIBLE
            this@BrowserActivity.mBinding.flFullscreenContainer.addView(view)
            mBinding.flFullscreenContainer.cursorPosition.set(mBinding.webContainer.cursorPosition)

            customView = view
            customViewCallback = callback
        }

        override fun onHideCustomView() {
            if (customView != null) {
                mBinding.flFullscreenContainer.removeView(customView)
                customView = null
            }

            // Tells WebView that the custom view is gone.
            if (customViewCallback != null) customViewCallback!!.onCustomViewHidden()

            // Copies the cursor position back, so it is kept across the trip to fullscreen and
            // back.
            mBinding.webContainer.cursorPosition.set(mBinding.flFullscreenContainer.cursorPosition)
            mBinding.flFullscreenContainer.visibility = View.INVISIBLE

            tab.webView?.visibility = View.VISIBLE
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback,
        ) {
        }
        override fun onGeolocationPermissionsHidePrompt() {}

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult,
        ): Boolean {
            return super.onJsAlert(view, url, message, result)
        }
    }

    private class BrowserDownloadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String?,
            contentDisposition: String,
            mimeType: String,
            contentLength: Long,
        ) {
        }
    }

    private class BrowserFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {}
    }

    /**
     * Makes tab the current one. It deselects every tab and pauses and detaches the old WebView.
     * It then attaches the new tab's WebView: when there is none, one is created and tab.url is
     * loaded; otherwise the existing view is moved from any parent and resumed.
     */
    private fun switchTab(tab: TabState) {
        for (state in browserActivityViewModel.tabsStates) {
            state.selected = false
        }

        // Read before currentTab is overwritten, because it identifies the WebView to detach.
        val currentTab: TabState? = browserActivityViewModel.currentTab.value
        if (currentTab != null) {
            val oldWebView = currentTab.webView
            if (oldWebView != null) {
                oldWebView.onPause()

                mBinding.webContainer.removeView(oldWebView)
            }
        }

        tab.selected = true
        // This is the only write to currentTab; every other handler only reads it.
        browserActivityViewModel.currentTab.value = tab

        var webView = tab.webView
        if (webView == null) {
            // If creation fails, the method returns here with currentTab already pointing at tab
            // and no WebView attached.
            webView = createWebView(tab) ?: return

            if (tab.url != null) {
                tab.webView?.loadUrl(tab.url!!)
            }

            mBinding.webContainer.addView(tab.webView)
        } else {
            // A View can have only one parent, so it is taken off any previous parent before being
            // added; adding it while it still has one throws IllegalStateException.
            val parent = webView.parent
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
            mBinding.webContainer.addView(webView)
            webView.onResume()
        }
        // Passes the current connectivity to the page through setNetworkAvailable, which drives
        // navigator.onLine.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        webView.setNetworkAvailable(activeNetwork != null && activeNetwork.isConnectedOrConnecting)

        updateNavButtons(tab)
    }

    /**
     * The body runs only when code is 11, the value the activity builds it with; any other code
     * makes run do nothing.
     */
    private inner class HideBarRunnable(private val activity: BrowserActivity, private val code: Int) : Runnable {
        override fun run() {
            when (code) {
                11 -> {
                    // clearAnimation stops a fade that is already running before a new one starts.
                    activity.mBinding.progressBar.clearAnimation()
                    val fade: Animation = AlphaAnimation(1.0f, 0.0f)
                    fade.setDuration(500)
                    // The bar becomes GONE only when the 500 ms fade ends, through
                    // ProgressHideListener; onProgressChanged makes it VISIBLE again.
                    fade.setAnimationListener(ProgressHideListener(activity))
                    activity.mBinding.progressBar.startAnimation(fade)
                    return
                }
            }
        }
    }

    /**
     * Acts only when code is 7, the value onShow posts it with.
     */
    private inner class TopBarFocusRunnable(private val activity: BrowserActivity, private val code: Int) : Runnable {
        override fun run() {
            when (code) {
                7 -> {
                    activity.mBinding.topBar.requestFocus()
                    return
                }
            }
        }
    }

    private class ProgressHideListener(private val activity: BrowserActivity) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            activity.mBinding.progressBar.visibility = View.GONE
        }
        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Builds a tab's BrowserWebView and attaches its listener, clients, download listener and
     * focus listener. It returns null when construction throws; the tab's webView is assigned only
     * after construction succeeds.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun createWebView(tab: TabState): BrowserWebView? {
        val webView: BrowserWebView

        // Catching Throwable covers errors as well as exceptions thrown during construction.
        try {
            webView = BrowserWebView(this)
            tab.webView = webView
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        webView.setListener(object : BrowserWebView.Listener {
            override fun onReady() {

            }
            override fun onError(url: String) {

            }
            override fun onNewTabRequested(url: String) {
                // The new tab goes right after the current tab, or at the end when the current tab
                // is not in the list. Example: with the current tab at index 2 of 4, the new tab
                // goes to 3; with no current tab, it goes to 4.
                var position = browserActivityViewModel.tabsStates.indexOf(browserActivityViewModel.currentTab.value)
                if (position == -1) {
                    position = browserActivityViewModel.tabsStates.size
                } else {
                    position += 1
                }
                openTab(position, url)
            }
        })
        webView.setWebChromeClient(BrowserWebChromeClient(tab))

        webView.setWebViewClient(object : WebViewClient() {
            // Called for every subresource. A URL that ends with one of four video extensions, or
            // has one just before a '?', opens the player dialog.
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                Log.d("BrowserActivity", "onLoadResource url: $url")

                // Lowercasing makes the check ignore case: both VIDEO.MP4 and clip.m3u8?token=1
                // match.
                val lowercaseUrl = url.lowercase()
                when {
                    lowercaseUrl.endsWith(".mp4") || lowercaseUrl.endsWith(".m3u8") || lowercaseUrl.endsWith(".flv") || lowercaseUrl.endsWith(".mpd") ||
                            lowercaseUrl.contains(".mp4?") || lowercaseUrl.contains(".m3u8?") || lowercaseUrl.contains(".flv?") || lowercaseUrl.contains(".mpd?") -> {
                        // 嗅探到视频资源时弹出播放提示
                        val name = browserActivityViewModel.currentTab.value?.title

                        // A new dialog is shown for each matching resource, and its listener gets
                        // the resource URL and the current tab's title.
                        val dialog = SniffVideoDialog()
                        dialog.listener = SniffDialogListener(this@BrowserActivity, url, name)
                        dialog.show(supportFragmentManager, "PlayerTipsDialog")

                        // Logs the page the video was found on, not the video URL.
                        val bundle = Bundle()
                        bundle.putString("page_link",  browserActivityViewModel.currentTab.value?.url ,)
                        TheRouter.get(EventTracker::class.java)?.logEvent("use_player_popup", bundle)

                    }

                }
            }

            // The WebView's own URL is preferred over the callback argument; the address box and
            // the bookmark check then use it.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("BrowserActivity", "onPageStarted url: $url")
                updateNavButtons(tab)
                if (tab.webView?.url != null) {
                    tab.url = tab.webView?.url
                } else if (url != null) {
                    tab.url = url
                }
                if (tab.url != null) {
                    mBinding.topBar.setAddressBoxText(tab.url!!)
                }
                browserActivityViewModel.checkIfBooked()
            }

            // Updates the url and the address box, keeps a snapshot for this tab only, injects a
            // touch tracker, and re-enables history recording and the address box.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("BrowserActivity", "onPageFinished url: $url")

                // Returns early when the tab's WebView has been destroyed or no tab is current, as
                // after onDestroy.
                if (tab.webView == null) return
                if (browserActivityViewModel.currentTab.value == null || view == null) return

                if (tab.webView?.url != null) {
                    tab.url = tab.webView?.url
                } else if (url != null) {
                    tab.url = url
                }
                if (tab.url != null) {
                    mBinding.topBar.setAddressBoxText(tab.url!!)
                }

                // Only one tab holds a page capture at a time, so bitmap memory is limited to one
                // snapshot.
                for (other in browserActivityViewModel.tabsStates) {
                    if (other != tab) {
                        other.pageCapture = null
                    }
                }
                val webView = tab.webView
                if (webView != null) {
                    // An existing capture is drawn over in place instead of being allocated again.
                    var image: Bitmap? = tab.pageCapture
                    // Views with zero size, such as ones not yet laid out, are skipped, since
                    // createBitmap rejects zero dimensions.
                    if (webView.width != 0 && webView.height != 0) {
                        if (image == null) {
                            try {
                                image = Bitmap.createBitmap(
                                    webView.width,
                                    webView.height,
                                    Bitmap.Config.ARGB_8888
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                // If the full-size allocation fails, a half-size bitmap is tried
                                // instead; for example, 1920x1080 becomes 960x540.
                                try {
                                    image = Bitmap.createBitmap(
                                        webView.width / 2,
                                        webView.height / 2,
                                        Bitmap.Config.ARGB_8888
                                    )
                                } catch (eMemory: OutOfMemoryError) {
                                    eMemory.printStackTrace()
                                }
                            }
                        }
                        if (image != null) {
                            val canvas = Canvas(image)
                            // The scale is 1.0 for a full-size bitmap and 0.5 for the fallback.
                            // The translate gets -scroll times scale; for example, scrollY 400 at
                            // scale 0.5 gives -200.
                            val scale = image.width / webView.width.toFloat()
                            canvas.scale(scale, scale)
                            canvas.translate(-webView.scrollX * scale, -webView.scrollY * scale)
                            webView.draw(canvas)
                            tab.pageCapture = image
                        }
                    }
                }
                // Stores the target of the last touchstart in window.TVBRO_activeElement so later
                // scripts can read it.
                tab.webView?.evaluateJavascript(
                    "\nwindow.addEventListener(\"touchstart\", function(e) {\n    window.TVBRO_activeElement = e.target;\n});",
                    null
                )
                // Lets the container's onHide record this page in history once.
                tab.historyChecked = false

                // Compares the callback url, not tab.url. On the default Google page, a page
                // function named renderSuggestions is called through a javascript: URL.
                if ("https://www.google.com/" == url) {
                    view.loadUrl("javascript:renderSuggestions()")
                }
                // The first finished load makes the address box focusable again after initView
                // turned that off.
                mBinding.topBar.etContent.isFocusable = true
            }

            // Http and https URLs stay in the WebView (false). Other schemes are parsed as intent
            // URIs and handed to a matching app when one resolves; true is then returned so the
            // WebView does not load them.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                Log.d("BrowserActivity", "shouldOverrideUrlLoading url: ${request?.url}")

                val uri = request?.url.toString()
                if (URLUtil.isNetworkUrl(uri)) {
                    tab.url = uri
                    this@BrowserActivity.mBinding.topBar.setAddressBoxText(uri)

                    return false
                }

                // URIs that cannot be parsed fall back to WebView handling. Adding the browsable
                // category and clearing component and selector means the intent resolves by
                // action, data and categories only.
                val intent = try { Intent.parseUri(uri, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { return false }.apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }

                // Tags the intent with the hash code of the WebView it came from.
                intent.putExtra("URL_INTENT_ORIGIN", view?.hashCode())
                val resolveInfo = intent.resolveActivity(this@BrowserActivity.packageManager)
                if (resolveInfo != null) {
                    // Request code -1 asks for no result; startActivityIfNeeded does not start
                    // anything when this activity is itself the best match.
                    startActivityIfNeeded(intent, -1)
                    return true
                }
                return false
            }

            // Proceeds only when tab.hasSslErrorAllowed is set and tab.sslError holds the same
            // certificate text; otherwise the load is cancelled.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Log.e("BrowserActivity", "onReceivedSslError url: ${error.url}")

                if (!tab.hasSslErrorAllowed || tab.sslError?.certificate?.toString() != error.certificate.toString()) {
                    handler.cancel()

                    // The warning page loads only when the failing URL is the tab's own page;
                    // errors from other URLs are cancelled without a warning. The error is stored
                    // on the current tab, so a later allowance can be matched against it.
                    if (error.url == tab.url) {
                        val currentTab = browserActivityViewModel.currentTab.value
                        if (currentTab?.webView != null) {
                            currentTab.sslError = error
                            // The failing URL is URL-encoded so it survives as a single query
                            // parameter of the internal warning URL.
                            currentTab.webView!!.loadUrl("internal://warning?type=certificate&url=" + URLEncoder.encode(error.url, "UTF-8"))
                        }
                    }

                    return
                }

                // The allowance is used up here, so a later error with the same certificate shows
                // the warning again.
                tab.hasSslErrorAllowed = false
                tab.sslError = null
                handler.proceed()
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
                Log.d("xxxxx->", "onScaleChanged: $newScale")
                zoomScale = newScale
            }
        })
        webView.setDownloadListener(BrowserDownloadListener())
        webView.setOnFocusChangeListener(BrowserFocusListener())

        return webView
    }

    /**
     * Creates the TabState and its WebView before inserting the tab into the list, so a failed
     * creation leaves tabsStates unchanged; a null URL opens nothing.
     */
    private fun openTab(position: Int, urlString: String?) {
        if (urlString == null) return

        val tab = TabState()
        tab.url = urlString

        val webView = createWebView(tab)
        if (webView == null) {
            return
        }
        browserActivityViewModel.tabsStates.add(position, tab)
        // The tab already has its WebView, so switchTab takes the attach-and-resume path and loads
        // nothing; the load happens in loadUrl below, through currentTab.
        switchTab(tab)

        loadUrl(urlString)
    }

    /**
     * Back and forward are focusable only when the history allows them and are dimmed to 40%
     * opacity otherwise, so D-pad focus skips disabled buttons.
     */
    private fun updateNavButtons(tab: TabState) {
        mBinding.topBar.btnBack.isFocusable = tab.webView?.canGoBack() ?: false
        if (tab.webView?.canGoBack() == true) {
            mBinding.topBar.btnBack.alpha = 1.0f
        } else {
            mBinding.topBar.btnBack.alpha = 0.4f
        }
        if (tab.webView?.canGoForward() == true) {
            mBinding.topBar.btnForward.alpha = 1.0f
        } else {
            mBinding.topBar.btnForward.alpha = 0.4f
        }
        mBinding.topBar.btnForward.isFocusable = tab.webView?.canGoForward() ?: false
    }

    private fun navigateInput(text: String) {
        // A hand-written trim: it removes characters up to and including space (code 32) from both
        // ends, as Java's String.trim does.
        var start = 0
        var end = text.length - 1
        var startFound = false
        while (start <= end) {
            val ch = if (startFound) text[end] else text[start]
            if (!startFound) {
                if (ch > ' ') {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (ch > ' ') {
                    break
                } else {
                    end--
                }
            }
        }
        val trimmed = text.substring(start, end + 1).lowercase()

        var urlString = text
        if (!Patterns.WEB_URL.matcher(text).matches()
            && !trimmed.startsWith("http://")
            && !trimmed.startsWith("https://")
        ) {
            val encodedQuery: String
            try {
                encodedQuery = URLEncoder.encode(text, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                // If encoding fails, nothing is loaded.
                return
            }

            urlString = "https://www.google.com/search?q=[query]"
                .replace("[query]", encodedQuery)
        } else {
            if (!text.lowercase().contains("://")) {
                urlString = "http://$text"
            }
        }

        loadUrl(urlString)
    }

    /**
     * With no back history, the current tab goes to the default Google page instead of leaving the
     * activity.
     */
    override fun onBack() {
        val currentTab = browserActivityViewModel.currentTab.value
        if (currentTab?.webView != null && currentTab.webView!!.canGoBack()) {
            currentTab.webView!!.goBack()
        } else {
            this@BrowserActivity.loadUrl("https://www.google.com/")
        }

        // The button_Type label tells the top-bar actions apart within the shared page_click
        // event.
        val bundle = Bundle()
        bundle.putString("button_Type", "后退")
        bundle.putString("page_link",  browserActivityViewModel.currentTab.value?.url ,)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)

    }

    /**
     * Does nothing to the page when there is no forward history, but the click is still logged.
     */
    override fun onForward() {
        val currentTab = browserActivityViewModel.currentTab.value
        if (currentTab?.webView != null && currentTab.webView!!.canGoForward()) {
            currentTab.webView!!.goForward()
        }
        val bundle = Bundle()
        bundle.putString("button_Type", "前进")
        bundle.putString("page_link",  browserActivityViewModel.currentTab.value?.url ,)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)
    }

    override fun onHome() {
        // Opens the desktop home screen; this activity is not finished here.
        Navigator("home/desktop").navigation()
        val bundle = Bundle()
        bundle.putString("button_Type", "主页")
        bundle.putString("page_link",  browserActivityViewModel.currentTab.value?.url ,)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)
    }

    override fun getViewModel(): BaseViewModel {
        return browserActivityViewModel
    }

    override fun getRootView(): View {
        return mBinding.rlRoot
    }

    /**
     * Toggles the bookmark according to the current bookmarkState, then checks again so the
     * observer updates the icon. Only additions are logged.
     */
    override fun onBookmarkClick() {
        val tab = browserActivityViewModel.currentTab.value
        if (tab == null) return

        if (browserActivityViewModel.bookmarkState.value == true) {
            browserActivityViewModel.updateBookmark(false, tab)
            ToastUtils.showFormat(resources.getString(R.string.removed_bookmark), Toast.LENGTH_LONG)
            browserActivityViewModel.checkIfBooked()
        } else {
            browserActivityViewModel.updateBookmark(true, tab)
            ToastUtils.showFormat(resources.getString(R.string.added_bookmark), Toast.LENGTH_LONG)
            browserActivityViewModel.checkIfBooked()

            val bundle = Bundle()
            bundle.putString("button_Type", "收藏")
            bundle.putString("page_link",  browserActivityViewModel.currentTab.value?.url ,)
            TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)
        }
    }

    /**
     * Every submission is logged first. Text that contains a fixed keyword, ignoring case, opens
     * another screen instead of a search.
     */
    override fun onSearchSubmit(text: String) {
        val bundle = Bundle()
        bundle.putString("Search_content", text)
        bundle.putString("Search_entry", "网页浏览页")
        TheRouter.get(EventTracker::class.java)?.logEvent("search_submit", bundle)
        val lowercaseText = text.lowercase()
        if (lowercaseText.contains("histar")) {
            Navigator("xsj/home").navigation()
        } else {
            navigateInput(text)
        }
    }

    override fun onRefresh() {
        browserActivityViewModel.currentTab.value?.webView?.reload()

        val bundle = Bundle()
        bundle.putString("button_Type", "刷新")
        bundle.putString("page_link",  browserActivityViewModel.currentTab.value?.url ,)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)
    }

    /**
     * Hides the bar, turns off the container's focus mode and gives it focus; onShow reverses
     * these steps.
     */
    override fun hideNavigationBar() {
        mBinding.topBar.visibility = View.GONE
        mBinding.webContainer.focusMode = false
        mBinding.webContainer.requestFocus()
    }

    /**
     * Acts only when the container's first child is a BrowserWebView, which is passed to moveChild
     * with offsets 0 and -100.
     */
    override fun scrollWebView() {
        val parent = mBinding.webContainer
        val child = parent.getChildAt(0)
        if (child != null && child is BrowserWebView) {
            parent.moveChild(child,0,-100)
        }
    }

    /**
     * Loads into the current tab. With no current tab, openTab creates one at index 0, makes it
     * current and calls back here, and the first branch then runs. If WebView creation fails,
     * openTab returns before that and nothing loads.
     */
    private fun loadUrl(url: String) {
        val currentTab = browserActivityViewModel.currentTab.value
        if (currentTab != null) {
            currentTab.webView?.loadUrl(url)
        } else {
            openTab(0, url)
        }
    }

    /**
     * On key-up, Back goes back in the WebView's history when it can; otherwise the event goes to
     * the base class.
     */
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Falls back to the hardware scan code when the key code is unknown.
        val keyCode = if (event.keyCode != KeyEvent.KEYCODE_UNKNOWN) event.keyCode else event.scanCode
        // Only ACTION_UP is intercepted; the matching ACTION_DOWN still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val currentTab = browserActivityViewModel.currentTab.value
            if (currentTab?.webView != null && currentTab.webView!!.canGoBack()) {
                currentTab.webView!!.goBack()
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Zooms in only while the scale is at most 2.5; for example, 2.4 zooms and 2.6 does not.
     * Logging is skipped once no further zoom-in is possible after this step.
     */
    override fun onZoomIn() {
        val tabState = browserActivityViewModel.currentTab.value
        if (tabState != null) {
            val webView = tabState.webView
            if (webView != null) {
                if (webView.canZoomIn() && webView.scale <= 2.5f) {
                    webView.zoomIn()
                }

                // Also refreshes the back and forward button states.
                updateNavButtons(browserActivityViewModel.currentTab.value!!)

                 if (!webView.canZoomIn()) {
                    return
                }
            }

        }

        val bundle = Bundle()
        bundle.putString("button_Type", "放大")
        bundle.putFloat("value", zoomScale)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)
    }

    /**
     * Works like onZoomIn without an upper limit: it zooms out while the WebView allows it and
     * skips logging once it cannot zoom out any further.
     */
    override fun onZoomOut() {
        val tabState = browserActivityViewModel.currentTab.value
        if (tabState != null) {
            val webView = tabState.webView
            if (webView != null) {
                if (webView.canZoomOut()) {
                    webView.zoomOut()
                }

                updateNavButtons(browserActivityViewModel.currentTab.value!!)

                if (!webView.canZoomOut()) {
                    return
                }
            }
        }

        val bundle = Bundle()
        bundle.putString("button_Type", "缩小")
        bundle.putFloat("value", zoomScale)
        TheRouter.get(EventTracker::class.java)?.logEvent("page_click", bundle)

    }

    /**
     * Only the current tab's WebView is torn down here; the method returns early when no tab is
     * current.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (browserActivityViewModel.currentTab.value == null) return

        // Cancels the pending progress fade, so it does not touch the binding after destruction.
        uiHandler.removeCallbacks(hideRunnable)

        // WebViews are detached from the container before destroy is called.
        mBinding.webContainer.removeAllViews()

        browserActivityViewModel.currentTab.value?.webView?.removeAllViews()
        browserActivityViewModel.currentTab.value?.webView?.destroy()
        // With the reference set to null, any later onPageFinished for this tab takes its early
        // return.
        browserActivityViewModel.currentTab.value!!.webView = null
    }



    /**
     * pauseTimers acts on the whole process: it pauses layout, parsing and JavaScript timers for
     * every WebView, not just this tab's.
     */
    override fun onPause() {
        super.onPause()

        browserActivityViewModel.currentTab.value?.webView?.onPause()
        browserActivityViewModel.currentTab.value?.webView?.pauseTimers()


    }

    /**
     * Reverses onPause by resuming the current WebView and the process-wide timers.
     */
    override fun onResume() {
        super.onResume()

        browserActivityViewModel.currentTab.value?.webView?.onResume()
        browserActivityViewModel.currentTab.value?.webView?.resumeTimers()

    }
}
