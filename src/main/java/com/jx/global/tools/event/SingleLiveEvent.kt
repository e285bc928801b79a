/*
 * A value gets through only while the shared pending flag is set: setValue raises it, and the
 * first wrapped observer to run clears it with compareAndSet before passing the value on.
 */
package com.jx.global.tools.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each set value (null included) to one observer once; an observer that
 * starts later does not get a value already handed out.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, which calls the active observers at once; postValue also
        // ends up here on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
