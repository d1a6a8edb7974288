/*
 * Collects a device location through the fused location provider and passes each fix to a
 * MockLocationTracker, which getLastKnownLocation returns. Construction asks for the last cached
 * location and a single fresh update; both results arrive on the main looper and write into the
 * same holder. Start and stop reuse one callback, and a new timeout applies only to the next
 * request made.
 */
package com.ixlevan;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import app.nativebridge.StringTable;

public final class LocationTracker implements LocationHelper {
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    private MockLocationTracker trustedLocation;
    private LocationCallback locationCallback;
    
    public final class LocationSuccessListener implements
    OnSuccessListener<Location>{
        
        @Override
        public final void onSuccess(Location location) {
            // Logs whether a cached location existed, then stores it even when it is null.
            log(this.getClass().getSimpleName(), StringTable.get(4175) + (location != null));
            
            trustedLocation.setLocation(location);
        }
    }
    
    public final class LocationUpdateCallback extends LocationCallback {
        
        @Override
        public final void onLocationResult(LocationResult locationResult) {
            log(this.getClass().getSimpleName(), StringTable.get(4073));
            // Updates are removed on the first delivery, before the null check, so each request
            // yields at most one result batch.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            
            if (locationResult == null) {
                return;
            }
            // Each non-null location in the batch is passed to setLocation in order.
            for (Location location : locationResult.getLocations()) {
                if (location != null) {
                    trustedLocation.setLocation(location);
                }
            }
        }
    }
    
    private static final String LOG_TAG = null;
    
    private static final boolean DEBUG = false;
    
    private LocationSuccessListener successListener = new LocationSuccessListener();
    
    static {
        // Runs once at class load, before any StringTable.get call in this class.
        StringTable.register(LocationTracker.class, 207);
    }
    
    public LocationTracker(Context context) {
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        this.trustedLocation = new MockLocationTracker();
        this.locationCallback = new LocationUpdateCallback();
        
        fusedLocationProviderClient.getLastLocation()
        .addOnSuccessListener(successListener);
        // Create the location request to start receiving updates
        this.createLocationRequest(5000L);
        // Must follow createLocationRequest, since mLocationRequest is null until then.
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                                                           locationCallback,
                                                           Looper.getMainLooper());
    }
    
    private void createLocationRequest(long durationMillis) {
        // Updates every 1000 ms, no faster than 500 ms, only after 10 m of movement, ending after
        // one update or when durationMillis runs out.
        mLocationRequest =
        new LocationRequest.Builder(1000L)
        .setMaxUpdates(1)
        .setDurationMillis(durationMillis)
        .setMinUpdateIntervalMillis(500L)
        .setMinUpdateDistanceMeters(10.0F)
        .build();
    }
    
    public void setLocationUpdateTimeout(int timeout){
        // Only rebuilds the request; it takes effect at the next startLocationUpdates.
        this.createLocationRequest(timeout);
    }
    
    @Override
    public void startLocationUpdates(){
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                                                           locationCallback,
                                                           Looper.getMainLooper());
    }
    
    public void clearLocation() {
        this.trustedLocation.location = null;
    }
    
    @Override
    public void stopLocationUpdates() {
        // Updates are removed only once a location is stored; otherwise the request stays active.
        if (this.trustedLocation.location != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }
    
    private void log(String tag, String message) {
    }
    
    @Override
    public MockLocationTracker getLastKnownLocation(){
        return this.trustedLocation;
    }
}
