package com.tools.good.tv.browser.core

// Default error callback that ignores the error.
internal object RequestNoopLambda : (Int, String?) -> Unit {
    /**
     * Accepts any code and a null message, then returns Unit.
     */
    override fun invoke(code: Int, message: String?) = Unit
}
