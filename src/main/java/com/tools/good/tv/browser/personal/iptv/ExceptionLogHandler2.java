package com.tools.good.tv.browser.personal.iptv;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Only prints the stack trace. Because it is keyed on CoroutineExceptionHandler.Key, it replaces
 * any earlier handler in a context.
 */
public final class ExceptionLogHandler2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ExceptionLogHandler2() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
    }
}
