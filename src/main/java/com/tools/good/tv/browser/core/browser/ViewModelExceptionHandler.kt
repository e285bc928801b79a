/*
 * Serves as a coroutine exception handler: when a coroutine running with it fails, it swaps the
 * view model's tabsStates for a new empty list and prints the stack trace.
 */
package com.tools.good.tv.browser.core.browser

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import web.webview.model.TabState

class ViewModelExceptionHandler(private val viewModel: BrowserActivityViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 发生异常时的处理逻辑
        viewModel.tabsStates = ArrayList<TabState>()
        exception.printStackTrace()
    }
}
