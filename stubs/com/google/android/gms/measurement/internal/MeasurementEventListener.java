package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the Google Measurement SDK's event listener interface (AppMeasurementSdk
 * OnEventListener).
 */
public interface MeasurementEventListener {
}
