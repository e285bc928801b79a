/*
 * Base activity that fixes the order of the setup hooks in onCreate and owns an optional StateView
 * over the content area. Subclasses override the empty hooks. getContentView decides whether a
 * StateView exists, and getViewModel lets a view model drive it through stateEvent. The show
 * methods switch the StateView and do nothing when there is none.
 */
package com.jx.global.tools.base

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.jx.global.tools.kext.ViewBindingProperty

/**
 * Sets the layout, then calls the hooks in this order: initParams, initView, (the state view is
 * put over getContentView()), initListeners, initViewObservable, (the view model's states are
 * observed), initData, loadData. So route extras injected in initListeners are set before data
 * loads.
 */
open class BaseActivity(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    /**
     * Covers getContentView(); null when the screen has no content view.
     */
    var stateView: StateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initParams()
        initView()
        // Runs after initView, so the views set up there are in place. wrap returns null if the
        // content view has no parent.
        stateView = getContentView()?.let { StateView.wrap(it) }
        initListeners()
        initViewObservable()
        // The activity is the owner, so updates stop after onDestroy. The latest posted state is
        // shown once the activity is started.
        getViewModel()?.stateEvent?.observe(this) { stateView?.showState(it) }
        initData()
        loadData()
    }

    open fun initParams() {}

    open fun initView() {}

    open fun initListeners() {}

    open fun initViewObservable() {}

    open fun initData() {}

    open fun loadData() {}

    /**
     * The screen's root view; by default the view the layout inflated.
     */
    open fun getRootView(): View? = ViewBindingProperty.findRootView(this)

    /**
     * The area the state view covers.
     */
    open fun getContentView(): View? = null

    /**
     * The view model whose showContent/showError this screen shows.
     */
    open fun getViewModel(): BaseViewModel? = null

    fun showLoading() {
        stateView?.let { it.showState(it.loadingState) }
    }

    fun hideLoading() {
        // Hiding the loading state means showing the content, even if an empty or error state was
        // showing before.
        showContent()
    }

    fun showContent() {
        stateView?.let { it.showState(it.contentState) }
    }

    fun showEmpty(@DrawableRes icon: Int, text: String) {
        stateView?.showEmpty(icon, text)
    }

    fun showError() {
        stateView?.let { it.showState(it.errorState) }
    }

    /**
     * onCreate calls neither this nor afterLoadData; a subclass calls them where it needs them.
     */
    open fun beforeLoadData() {}

    open fun afterLoadData() {}
}
