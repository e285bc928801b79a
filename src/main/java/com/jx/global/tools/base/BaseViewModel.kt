/*
 * Posts the content and error states through stateEvent for BaseActivity or BaseFragment to show.
 * postValue makes both calls usable from background threads. If several posts happen before the
 * main thread runs, only the last is delivered.
 */
package com.jx.global.tools.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jx.global.tools.event.BaseStateEvent

/**
 * A view model whose load results are shown by the screen that returns it from getViewModel():
 * the screen shows each state posted here in its state view.
 */
open class BaseViewModel : ViewModel() {

    /**
     * The last state posted; every screen observing it shows it (a new observer too).
     */
    val stateEvent = MutableLiveData<BaseStateEvent>()

    fun showContent() {
        stateEvent.postValue(BaseStateEvent(StateView.STATE_CONTENT))
    }

    fun showError() {
        // Posted without a message, so StateView shows its default error text.
        stateEvent.postValue(BaseStateEvent(StateView.STATE_ERROR))
    }
}
