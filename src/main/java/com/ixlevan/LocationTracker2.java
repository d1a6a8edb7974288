/*
 * Collects a device location from up to two providers for a limited time and keeps the most recent
 * fix. The constructor starts updates at once. startLocationUpdates registers a listener per
 * enabled provider, seeds lastKnownLocation from cached fixes and schedules stopLocationUpdates
 * after timeout. stopLocationUpdates unregisters both listeners and keeps the newer fix.
 * locationTimer is shared between callers and the timer thread, and timerMonitor guards it.
 */
package com.ixlevan;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.nativebridge.StringTable;

import java.util.Timer;
import java.util.TimerTask;

public final class LocationTracker2 implements LocationHelper {
    private static final boolean DEBUG = false;
    private static final String LOG_TAG = null;
    private final Context context;
    /**
     * stopLocationUpdates may replace this with a listener's own holder object, so clearLocation
     * can then clear that listener's stored fix.
     */
    private MockLocationTracker lastKnownLocation;
    private final LastLocationListener networkLocationListener;
    private final LocationManager locationManager;
    private final LastLocationListener gpsLocationListener;
    /**
     * Delay before the automatic stop, passed to Timer.schedule in milliseconds.
     */
    private long timeout = 5000;
    private Timer locationTimer;
    private final Object timerMonitor = new Object();

    static {
        StringTable.a(LocationTracker2.class, 114);
    }

    public final class LastLocationListener implements LocationListener {
        public MockLocationTracker location;

        @Override
        public final void onLocationChanged(Location location) {
            // The holder is made on the first fix and then updated in place, so location stays
            // null until a fix arrives.
            if (this.location == null) {
                this.location = new MockLocationTracker();
            }
            this.location.setLocation(location);
        }

        @Override
        public final void onStatusChanged(String str, int i, Bundle bundle) {
        }

        @Override
        public final void onProviderEnabled(String str) {
        }

        @Override
        public final void onProviderDisabled(String str) {
        }
    }

    public LocationTracker2(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) this.context.getSystemService(StringTable.a(21));
        this.networkLocationListener = new LastLocationListener();
        this.gpsLocationListener = new LastLocationListener();
        this.lastKnownLocation = new MockLocationTracker();
        startLocationUpdates();
    }

    @Override
    public void startLocationUpdates() {
        // requestLocationUpdates with a listener needs a Looper on the calling thread, so one is
        // prepared when missing.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            // Returns early when neither provider is enabled or the check throws; no timer is
            // scheduled then.
            if (!this.locationManager.isProviderEnabled(StringTable.a(22)) && !this.locationManager.isProviderEnabled(StringTable.a(23))) {
                return;
            }
        } catch (RuntimeException e3) {
            return;
        }
        try {
            // Each provider is tried separately, and a SecurityException skips only that provider.
            // Updates are requested at 500 ms and 10 metres.
            if (this.locationManager.isProviderEnabled(StringTable.a(24))) {
                this.locationManager.requestLocationUpdates(StringTable.a(25), 500, 10.0f, this.networkLocationListener);
                this.lastKnownLocation.setLocation(this.locationManager.getLastKnownLocation(StringTable.a(26)));
            }
        } catch (SecurityException e) {
        }
        try {
            if (this.locationManager.isProviderEnabled(StringTable.a(27))) {
                this.locationManager.requestLocationUpdates(StringTable.a(28), 500, 10.0f, this.gpsLocationListener);
                // The second provider's cached fix replaces the first only when it is non-null and
                // newer, with a missing time counting as 0. For example, time 2000 against 1500
                // replaces it, while 1500 against 2000 does not.
                if (this.locationManager.getLastKnownLocation(StringTable.a(29)) != null && this.locationManager.getLastKnownLocation(StringTable.a(30)).getTime() > (this.lastKnownLocation.location != null ? this.lastKnownLocation.location.getTime() : 0)) {
                    this.lastKnownLocation.setLocation(this.locationManager.getLastKnownLocation(StringTable.a(31)));
                }
            }
        } catch (SecurityException e2) {
        }
        // Any pending timer is cancelled first, so repeated starts leave a single pending stop.
        synchronized (this.timerMonitor) {
            if (this.locationTimer != null) {
                this.locationTimer.cancel();
                this.locationTimer = null;
            }
            this.locationTimer = new Timer();
            this.locationTimer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    stopLocationUpdates();
                }
            }, this.timeout);
        }
    }

    @Override
    public void stopLocationUpdates() {
        // Also runs on the timer thread, hence the same Looper check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.locationManager.removeUpdates(this.networkLocationListener);
        this.locationManager.removeUpdates(this.gpsLocationListener);
        synchronized (this.timerMonitor) {
            if (this.locationTimer != null) {
                this.locationTimer.cancel();
                this.locationTimer = null;
            }
        }
        // Prefer the GPS fix; fall back to the network fix only when GPS delivered nothing
        if (this.gpsLocationListener.location == null) {
            if (this.networkLocationListener.location != null) {
                // A listener's fix is taken when no fix is known yet or its time is later than the
                // known one; a tie keeps the known fix. The holder object is shared by reference.
                if (this.lastKnownLocation == null || this.lastKnownLocation.location == null) {
                    this.lastKnownLocation = this.networkLocationListener.location;
                } else if ((this.networkLocationListener.location.location != null ? this.networkLocationListener.location.location.getTime() : 0) > (this.lastKnownLocation.location != null ? this.lastKnownLocation.location.getTime() : 0)) {
                    this.lastKnownLocation = this.networkLocationListener.location;
                }
            }
        } else if (this.lastKnownLocation == null || this.lastKnownLocation.location == null) {
            this.lastKnownLocation = this.gpsLocationListener.location;
        } else if ((this.gpsLocationListener.location.location != null ? this.gpsLocationListener.location.location.getTime() : 0) > (this.lastKnownLocation.location != null ? this.lastKnownLocation.location.getTime() : 0)) {
            this.lastKnownLocation = this.gpsLocationListener.location;
        }
    }

    /**
     * Clears the fix inside whichever holder lastKnownLocation refers to, which after
     * stopLocationUpdates may be a listener's holder.
     */
    public void clearLocation() {
        this.lastKnownLocation.location = null;
    }

    private void log(String str, String str2) {
    }

    @Override
    public MockLocationTracker getLastKnownLocation() {
        return this.lastKnownLocation;
    }

    /**
     * Affects only the next startLocationUpdates, since a running timer already has its delay.
     */
    public void setLocationUpdateTimeout(int i) {
        this.timeout = i;
    }
}
