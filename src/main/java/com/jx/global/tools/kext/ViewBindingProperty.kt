/*
 * Kotlin delegates that build a ViewBinding lazily. LifecycleViewBindingProperty caches the
 * binding on first read and adds a ClearOnDestroyLifecycleObserver to its owner's lifecycle; a
 * subclass only chooses that owner (the activity itself, or the fragment's viewLifecycleOwner). On
 * destroy, the observer posts a ClearBindingTask to the main looper. LazyDelegate serves leanback
 * view holders and keeps its value with no lifecycle at all. The top-level functions are the entry
 * points that pick a delegate and say which view is bound.
 */
package com.jx.global.tools.kext

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.jx.global.ui.leanback.ViewBindingHolderBinder
import com.jx.global.ui.leanback.ViewHolderViewGetter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View binding delegates: a binding is made on first read and kept until its owner (the activity,
 * or the fragment's view) is destroyed.
 */
object ViewBindingProperty {

    /**
     * The view that setContentView put into android.R.id.content (its single child).
     */
    @JvmStatic
    fun findRootView(activity: Activity): View {
        // The content frame holds setContentView's root as its only child, so this must run after
        // setContentView; before that there is no child 0.
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        return contentView.getChildAt(0)
    }

    /**
     * Binds the root view that the activity's setContentView already inflated.
     */
    fun <T : ViewBinding> viewBindingActivity(viewBinder: (View) -> T): ReadOnlyProperty<ComponentActivity, T> =
        ActivityViewBindingProperty { activity: ComponentActivity -> viewBinder(findRootView(activity)) }

    /**
     * Each property declaration gets its own delegate instance, so each caches its own binding.
     */
    abstract class LifecycleViewBindingProperty<in R : Any, T : ViewBinding>(
        private val viewBinder: (R) -> T
    ) : ReadOnlyProperty<R, T> {

        /**
         * The cached binding; null until a read made before the owner is destroyed.
         */
        var viewBinding: T? = null

        protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

        /**
         * Later reads return the cache without touching the lifecycle. Only a read that caches
         * adds an observer, so each cached binding has one observer, on the lifecycle it was made
         * under.
         */
        override fun getValue(thisRef: R, property: KProperty<*>): T {
            viewBinding?.let { return it }
            // Looked up before binding. For a fragment, viewLifecycleOwner throws when there is no
            // view, so a read outside the view's life fails here.
            val lifecycle = getLifecycleOwner(thisRef).lifecycle
            val binding = viewBinder(thisRef)
            // A binding made after destroy is not kept, as nothing would clear it.
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                lifecycle.addObserver(ClearOnDestroyLifecycleObserver(this))
                viewBinding = binding
            }
            return binding
        }

        /**
         * Keeps a reference to the delegate, and this observer is what ClearBindingTask is given.
         */
        class ClearOnDestroyLifecycleObserver(
            @JvmField val property: LifecycleViewBindingProperty<*, *>
        ) : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                // Cleared after onDestroy returns, so code still running in it can read the
                // binding.
                mainHandler.post(ClearBindingTask(this))
            }

            /**
             * One main-looper Handler is shared by every observer. Lifecycle callbacks run on the
             * main thread, so the posted task runs on a later pass of the loop.
             */
            companion object {
                @JvmField
                val mainHandler = Handler(Looper.getMainLooper())
            }
        }
    }

    /**
     * The activity is its own lifecycle owner, so the binding lives until the activity's
     * ON_DESTROY.
     */
    class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
        viewBinder: (A) -> T
    ) : LifecycleViewBindingProperty<A, T>(viewBinder) {
        override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
    }

    /**
     * Follows the fragment's view: cleared when the view is destroyed, made again for a new view.
     */
    class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
        viewBinder: (F) -> T
    ) : LifecycleViewBindingProperty<F, T>(viewBinder) {
        /**
         * A new viewLifecycleOwner comes with each view, so a cached binding is tied to the view
         * it came from, not to the fragment.
         */
        override fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner
    }

    /**
     * A view holder's binding, made on first read and kept as long as the holder.
     */
    class LazyDelegate<T>(
        private val viewBinder: (Presenter.ViewHolder) -> T
    ) : ReadOnlyProperty<Presenter.ViewHolder, T> {
        /**
         * Null means "not built". A binder that returns null is therefore run again on every read.
         */
        private var value: T? = null

        override fun getValue(thisRef: Presenter.ViewHolder, property: KProperty<*>): T {
            return value ?: viewBinder(thisRef).also { value = it }
        }
    }
}

fun <T : ViewBinding> viewBindingActivity(viewBinder: (View) -> T): ReadOnlyProperty<ComponentActivity, T> =
    ViewBindingProperty.viewBindingActivity(viewBinder)

/**
 * Another name for viewBindingActivity, returning the same activity delegate.
 */
fun <T : ViewBinding> viewBinding(viewBinder: (View) -> T): ReadOnlyProperty<ComponentActivity, T> =
    ViewBindingProperty.viewBindingActivity(viewBinder)

/**
 * Binds the fragment's view (requireView), so it may be read only while the view exists.
 */
@Suppress("UnusedReceiverParameter")
fun <T : ViewBinding> Fragment.viewBindingFragment(viewBinder: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ViewBindingProperty.FragmentViewBindingProperty { fragment: Fragment -> viewBinder(fragment.requireView()) }

/**
 * The binder receives the holder itself, so it can use holder.view or fields of a holder subclass.
 */
fun <T : ViewBinding> viewBindingViewHolder(
    viewBinder: (Presenter.ViewHolder) -> T
): ReadOnlyProperty<Presenter.ViewHolder, T> = ViewBindingProperty.LazyDelegate(viewBinder)

@JvmName("viewBindingViewHolderOfView")
fun <T : ViewBinding> viewBindingViewHolder(viewBinder: (View) -> T): ReadOnlyProperty<Presenter.ViewHolder, T> {
    // holderBinder is made once per delegate, and its result is cast back to T.
    val holderBinder = ViewBindingHolderBinder(viewBinder, ViewHolderViewGetter)
    @Suppress("UNCHECKED_CAST")
    return ViewBindingProperty.LazyDelegate { holder -> holderBinder(holder) as T }
}

/**
 * Binds through the binding class's static bind(View).
 */
inline fun <reified T : ViewBinding> viewBindingViewHolder(): ReadOnlyProperty<Presenter.ViewHolder, T> {
    // The method is looked up when the delegate is made. A binding class without a public
    // bind(View) fails with NoSuchMethodException when the holder is created, not at first read.
    val bind = T::class.java.getMethod("bind", View::class.java)
    // invoke with a null receiver calls the static method on holder.view.
    return ViewBindingProperty.LazyDelegate { holder -> bind.invoke(null, holder.view) as T }
}
