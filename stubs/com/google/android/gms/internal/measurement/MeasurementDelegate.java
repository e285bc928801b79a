/*
 * post runs the task on the caller's thread before returning, so a RegisterListenerTask finishes
 * inside post, with nothing registered.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.MeasurementEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Measurement SDK's client delegate (play-services-measurement-sdk-api,
 * not served): its log tag, the registered event listeners (pairs of listener and wrapper), the
 * measurement service once one is bound (never, here) and its task queue (runs a task at once).
 */
public class MeasurementDelegate {

    public final String logTag = "FA";
    public final List eventListeners = new ArrayList();
    public Service service;

    public void post(Runnable task) {
        task.run();
    }

    /** The bound measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(ListenerWrapper listener) throws RemoteException;
    }

    /** Wraps an event listener for the service. */
    public static final class ListenerWrapper {
        public final MeasurementEventListener listener;

        public ListenerWrapper(MeasurementEventListener listener) {
            this.listener = listener;
        }
    }
}
