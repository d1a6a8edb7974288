package com.ixlevan;

/**
 * A source of the device's location: started before a request, stopped when its answer is
 * needed, then asked for the last location it saw.
 */
public interface LocationHelper {
    void startLocationUpdates();

    void stopLocationUpdates();

    MockLocationTracker getLastKnownLocation();
}
