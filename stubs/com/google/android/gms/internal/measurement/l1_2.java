package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.i6_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Measurement SDK's client delegate (play-services-measurement-sdk-api,
 * not served): its log tag, the registered event listeners (pairs of listener and wrapper), the
 * measurement service once one is bound (never, here) and its task queue (runs a task at once).
 */
public class l1_2 {

    public final String a = "FA";
    public final List e_3 = new ArrayList();
    public Service h;

    public void b(Runnable task) {
        task.run();
    }

    /** The bound measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(b_2 listener) throws RemoteException;
    }

    /** Wraps an event listener for the service. */
    public static final class b_2 {
        public final i6_2 listener;

        public b_2(i6_2 listener) {
            this.listener = listener;
        }
    }
}
