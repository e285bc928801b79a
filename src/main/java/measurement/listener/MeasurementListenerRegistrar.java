package measurement.listener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.measurement.internal.i6_2;

/**
 * Registers event listeners with the {@link l1_2} delegate.
 */
public final class MeasurementListenerRegistrar {

    public final void registerOnEventListener(OnEventListener listener) {
        l1_2 delegate = this.delegate;
        l1_2.b_2 eventInterceptor = null;
        // Check and add under the list's lock so two concurrent calls with the same listener
        // cannot both register it.
        synchronized (delegate.e_3) {
            for (int i = 0; i < delegate.e_3.size(); i++) {
                // Duplicates are found by equals on the stored listener; a repeat only logs and
                // returns.
                if (listener.equals(((Pair) delegate.e_3.get(i)).first)) {
                    Log.w(
                            delegate.a,
                            ("OnEventListener already registered."));
                    return;
                }
            }
            eventInterceptor = new l1_2.b_2(listener);
            delegate.e_3.add(new Pair(listener, eventInterceptor));
        }
        // Registration happens outside the lock; with h set it is tried directly, and any listed
        // failure falls through to posting e2_2 through b.
        if (delegate.h != null) {
            try {
                delegate.h.registerOnMeasurementEventListener(eventInterceptor);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException
                     | IllegalStateException | NetworkOnMainThreadException
                     | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(
                        delegate.a,
                        ("Failed to register event listener on calling thread. Trying"
                                + " again on the dynamite thread."));
            }
        }
        // Reached when h is null or the direct call threw.
        delegate.b(new e2_2(delegate, eventInterceptor));
    }
    public final l1_2 delegate;

    public MeasurementListenerRegistrar(l1_2 delegate) {
        this.delegate = delegate;
    }

    /** Listener for measurement events. */
    public interface OnEventListener extends i6_2 {}
}
