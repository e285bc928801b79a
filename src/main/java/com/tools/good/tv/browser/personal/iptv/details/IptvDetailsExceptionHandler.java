/*
 * Holds an IptvDetailsViewModel so that a failing coroutine using this handler pushes a result to
 * groupsEvent, giving its observers an emission instead of none.
 */
package com.tools.good.tv.browser.personal.iptv.details;

import java.util.ArrayList;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 *  协程出现异常时的处理方式：清空分组数据并打印异常
 */
public final class IptvDetailsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final IptvDetailsViewModel viewModel;

    /**
     * @param viewModel ViewModel
     */
    public IptvDetailsExceptionHandler(IptvDetailsViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);

        this.viewModel = viewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // A new ArrayList is made on each call, so observers never share a list with an earlier
        // emission.
        viewModel.groupsEvent.setValue(new ArrayList<>());
        exception.printStackTrace();
    }
}
