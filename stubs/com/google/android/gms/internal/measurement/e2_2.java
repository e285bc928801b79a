package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/**
 * Stand-in for the Google Measurement SDK's queued task that registers an event listener with the
 * measurement service once it is bound.
 */
public final class e2_2 implements Runnable {

    public final l1_2 delegate;
    public final l1_2.b_2 listener;

    public e2_2(l1_2 delegate, l1_2.b_2 listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (delegate.h == null) {
            return;
        }
        try {
            delegate.h.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            // the SDK logs and drops it
        }
    }
}
