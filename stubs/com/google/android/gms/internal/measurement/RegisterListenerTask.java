/*
 * Returns without registering while delegate.service is null; a RemoteException is dropped without
 * logging.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/**
 * Stand-in for the Google Measurement SDK's queued task that registers an event listener with the
 * measurement service once it is bound.
 */
public final class RegisterListenerTask implements Runnable {

    public final MeasurementDelegate delegate;
    public final MeasurementDelegate.ListenerWrapper listener;

    public RegisterListenerTask(MeasurementDelegate delegate, MeasurementDelegate.ListenerWrapper listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (delegate.service == null) {
            return;
        }
        try {
            delegate.service.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            // the SDK logs and drops it
        }
    }
}
