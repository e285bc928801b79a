/*
 * Adds an event listener to the delegate's shared list at most once, then registers its wrapper
 * with the delegate's service, falling back to a posted task when direct registration is not
 * possible. The list is locked on itself, so the duplicate check and the add happen as one step.
 */
package measurement.listener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.RegisterListenerTask;
import com.google.android.gms.internal.measurement.MeasurementDelegate;
import com.google.android.gms.measurement.internal.MeasurementEventListener;

/**
 * Registers event listeners with the {@link MeasurementDelegate} delegate.
 */
public final class MeasurementListenerRegistrar {

    public final void registerOnEventListener(OnEventListener listener) {
        MeasurementDelegate.ListenerWrapper eventInterceptor = null;
        synchronized (delegate.eventListeners) {
            for (int i = 0; i < delegate.eventListeners.size(); i++) {
                // Duplicates are found by equals against the first element of each stored pair. A
                // repeat only logs a warning and registers nothing.
                if (listener.equals(((Pair) delegate.eventListeners.get(i)).first)) {
                    Log.w(
                            delegate.logTag,
                            "OnEventListener already registered.");
                    return;
                }
            }
            eventInterceptor = new MeasurementDelegate.ListenerWrapper(listener);
            // The stored pair keeps the caller's listener, which the duplicate check compares,
            // next to the wrapper that is handed to the service.
            delegate.eventListeners.add(new Pair(listener, eventInterceptor));
        }
        // Registration happens outside the lock; with service set it is tried directly, and any listed
        // failure falls through to posting RegisterListenerTask through post.
        if (delegate.service != null) {
            try {
                // A successful direct call returns here, so no task is posted.
                delegate.service.registerOnMeasurementEventListener(eventInterceptor);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException
                     | IllegalStateException | NetworkOnMainThreadException
                     | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(
                        delegate.logTag,
                        "Failed to register event listener on calling thread. Trying"
                                + " again on the dynamite thread.");
            }
        }
        // Reached when service is null or the direct call threw.
        delegate.post(new RegisterListenerTask(delegate, eventInterceptor));
    }
    /**
     * Supplies the listener list, log tag, service and post queue this class uses.
     */
    public final MeasurementDelegate delegate;

    public MeasurementListenerRegistrar(MeasurementDelegate delegate) {
        this.delegate = delegate;
    }

    /** Listener for measurement events. */
    public interface OnEventListener extends MeasurementEventListener {}
}
