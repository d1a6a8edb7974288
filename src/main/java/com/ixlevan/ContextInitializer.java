package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.util.GooglePlayServiceAvailability;

/**
 * Sets up what the SDK's clients take from the application context before the controller builds
 * them: the device's location source (GlobalHolder.instance, which each client reads), the fused
 * provider of Google Play services when they are available, else the platform's LocationManager.
 */
public final class ContextInitializer {
    public static synchronized void init(final Context context) {
        GooglePlayServiceAvailability.isGooglePlayServiceAvailable(context, new GooglePlayServiceAvailability.GMSAvailabilityListener() {
            @Override
            public void onGMSSuccess() {
                GlobalHolder.instance = new LocationTracker(context);
            }

            @Override
            public void onGMSNeedUpdate() {
                GlobalHolder.instance = new LocationTracker2(context);
            }
        });
    }
}
