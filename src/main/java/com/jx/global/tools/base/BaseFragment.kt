/*
 * Base fragment that ties the setup hooks to the view lifecycle and gives a host with a tab row
 * hooks to call. onTabSelected, onBackToTab, exitEditMode and onKeyDown by default move focus into
 * the content or do nothing. The state view lasts as long as one fragment view, and getContentView
 * and getViewModel decide whether it exists and what drives it.
 */
package com.jx.global.tools.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates the layout; once its view exists calls initView, puts the state view over
 * getContentView(), then initListeners, initViewObservable, observes the view model's states,
 * and calls initData and loadData. A new view (after the old one was destroyed) runs them again.
 */
open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Covers getContentView(); null when the fragment has no content view.
     */
    var stateView: StateView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // getContentView must return a view inside the new fragment view. wrap replaces that view
        // in its parent, and returns null when it has no parent.
        stateView = getContentView()?.let { StateView.wrap(it) }
        initListeners()
        initViewObservable()
        // viewLifecycleOwner rather than the fragment, so the observer goes away with the view and
        // a recreated view does not get two observers.
        getViewModel()?.stateEvent?.observe(viewLifecycleOwner) { stateView?.showState(it) }
        initData()
        loadData()
    }

    open fun initView() {}

    open fun initListeners() {}

    open fun initViewObservable() {}

    open fun initData() {}

    open fun loadData() {}

    /**
     * The area the state view covers.
     */
    open fun getContentView(): View? = null

    /**
     * The view model whose showContent/showError this fragment shows.
     */
    open fun getViewModel(): BaseViewModel? = null

    /**
     * Moves focus into the fragment: by default to the content view, or the fragment's view.
     */
    open fun requestContentFocus() {
        (getContentView() ?: view)?.requestFocus()
    }

    /**
     * Called when DOWN on the host's tab row hands focus to this page: moves it into the content.
     */
    open fun onTabSelected() = requestContentFocus()

    /**
     * Called when BACK moves focus from this fragment to the host's tab row.
     */
    open fun onBackToTab() {}

    /**
     * Leaves the page's delete mode and reloads it.
     */
    open fun exitEditMode() {}

    /**
     * A key the host passes on; true when the fragment consumed it.
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false
}
