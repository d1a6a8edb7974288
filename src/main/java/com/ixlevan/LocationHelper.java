package com.ixlevan;

/**
 * A location source (LocationTracker, LocationTracker2) that GlobalHolder keeps: starts and stops
 * updates and gives the last known location.
 */
public interface LocationHelper {
    void startLocationUpdates();

    void stopLocationUpdates();

    MockLocationTracker getLastKnownLocation();
}
