/*
 * Coroutine exception handler that only prints each uncaught exception's stack trace, with no
 * other effect.
 */
package com.tools.good.tv.browser.personal.history;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Passing CoroutineExceptionHandler.Key lets a coroutine context look this element up as its
     * handler.
     */
    public ExceptionLogHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
    }
}
