/*
 * Resolves a device location to addresses on a background thread, polling a MockLocationTracker
 * until a timeout or until stopped is set. Each pass takes a snapshot of the tracker and checks
 * permissions, a missing location and a mock location. It calls Geocoder.getFromLocation only when
 * the location or mock flag changed since the last successful lookup. Outcomes go into the
 * volatile result as a numeric code with a message, and the stored addresses feed getCountryCode.
 */
package com.ixlevan;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.nativebridge.StringTable;

public final class LocationGeocoder {
    public List<Address> addresses;
    /**
     * Setting stopped ends the worker loop at its next check; the loop also ends at the deadline.
     */
    public volatile boolean stopped;
    public Geocoder geocoder;
    public Thread thread;
    /**
     * Snapshot from the last lookup that returned without throwing; the worker resets it to null
     * when it starts.
     */
    public volatile MockLocationTracker lastResolvedLocation;
    public volatile MockLocationTracker requestedLocation;
    /**
     * Latest outcome. Codes set here: 1 when addresses are found, 2 when both permission checks
     * fail, 3 with no location, 4 for a mock location, 5 when setup fails, 6 on IOException, 7 on
     * another runtime exception, and 9 when no addresses come back.
     */
    public volatile Result result;

    public static final class Result {
        public final int code;
        public final String message;

        public Result(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public final String toString() {
            return new StringBuilder(StringTable.get(2062)).append(LabelStrings.describe(this.code)).append(StringTable.get(2063)).append(this.message).append(StringTable.get(2064)).toString();
        }
    }

    public static boolean isGeocoderPresent() {
        return Geocoder.isPresent();
    }

    /**
     * If Geocoder.isPresent is false, or building the Geocoder throws, no thread starts and result
     * is code 5; otherwise the worker runs resolve and asks for one address per lookup.
     */
    public LocationGeocoder(Context context, MockLocationTracker mockLocationTracker, long timeout) {
        try {
            this.geocoder = new Geocoder(context, Locale.getDefault());
            if (LocationGeocoder.isGeocoderPresent()) {
                this.thread = new Thread(() -> resolve(context, mockLocationTracker, 1, timeout));
                this.thread.start();
                return;
            }
            this.result = new Result(5, StringTable.get(8282));
        } catch (Exception e) {
            this.result = new Result(5, ErrorMapper.describe(e));
        }
    }

    private void resolve(Context context, MockLocationTracker mockLocationTracker, int maxResults, long timeout) {
        this.lastResolvedLocation = null;
        // Example: a timeout of 5000 ms started at time T polls until T + 5000, unless stopped is
        // set first.
        long deadline = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < deadline && !this.stopped) {
            long time = System.currentTimeMillis();
            // Each pass works on a new MockLocationTracker built from the shared one, and the
            // checks below read only that snapshot.
            MockLocationTracker snapshot = mockLocationTracker == null ? null : new MockLocationTracker(mockLocationTracker);
            // checkPermission returns -1, PackageManager.PERMISSION_DENIED, when a permission is
            // not granted. Code 2 is set only when both are denied, so either one is enough to
            // continue.
            if (context.checkPermission(StringTable.get(8286), android.os.Process.myPid(), android.os.Process.myUid()) == -1 && context.checkPermission(StringTable.get(8287), android.os.Process.myPid(), android.os.Process.myUid()) == -1) {
                this.result = new Result(2, StringTable.get(8288));
            } else if (snapshot == null || snapshot.location == null) {
                this.result = new Result(3, StringTable.get(8290));
            } else if (snapshot.mock) {
                this.result = new Result(4, new StringBuilder(StringTable.get(8289)).append(snapshot.location.toString()).toString());
            } else {
                // An unchanged location is not geocoded again, and the previous result stays.
                // lastResolvedLocation is updated only after getFromLocation returns, so a lookup
                // that threw is retried on the next pass.
                if (hasChanged(snapshot, this.lastResolvedLocation)) {
                    try {
                        this.requestedLocation = snapshot;
                        Location location = snapshot.location;
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // createResult measures from the start of this pass, so the reported time
                        // includes the checks above.
                        this.result = createResult(this.addresses = this.geocoder.getFromLocation(latitude, longitude, maxResults), time);
                        this.lastResolvedLocation = new MockLocationTracker(this.requestedLocation);
                    } catch (IOException e) {
                        this.result = new Result(6, ErrorMapper.describe(e));
                    } catch (RuntimeException e2) {
                        this.result = new Result(7, ErrorMapper.describe(e2));
                    }
                }
            }
            // Keep at least 200 ms between lookups.
            time = System.currentTimeMillis() - time;
            // Example: a pass that took 50 ms sleeps 150 ms, while one that took 250 ms still
            // sleeps the full 200 ms.
            if (time < 200) {
                time = 200 - time;
            } else {
                time = 200;
            }
            try {
                Thread.sleep(time);
            } catch (InterruptedException e3) {
                // Restores the interrupt flag; the loop itself stops only at the deadline or when
                // stopped is set.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A null or empty list gives code 9 and any address gives code 1. Both messages carry the
     * elapsed milliseconds since startTime and the current thread's name, e.g. 120 for a lookup
     * that began 120 ms earlier.
     */
    public static Result createResult(List list, long startTime) {
        String separator = StringTable.get(8283);
        if (list != null && !list.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            String prefix = StringTable.get(8284);
            String text = new StringBuilder(prefix).append(elapsed).append(separator).append(Thread.currentThread().getName()).toString();
            return new Result(1, text);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        String prefix = StringTable.get(8285);
        String text = new StringBuilder(prefix).append(elapsed).append(separator).append(Thread.currentThread().getName()).toString();
        return new Result(9, text);
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringTable.get(8291)).append(this.result).append(StringTable.get(8292)).append(this.addresses).append(StringTable.get(8293)).append(this.lastResolvedLocation).append(StringTable.get(8294)).append(this.requestedLocation).append(StringTable.get(8295)).append(this.geocoder).append('}').toString();
    }

    /**
     * Uses only the first address; returns null when no addresses are stored or the first entry is
     * null.
     */
    public final String getCountryCode() {
        if (this.addresses == null || this.addresses.isEmpty() || this.addresses.get(0) == null) {
            return null;
        }
        return this.addresses.get(0).getCountryCode();
    }

    /**
     * Two nulls count as unchanged and a single null as a change. The conditional binds loosest:
     * when first.location is null, only whether second.location exists counts and the mock flags
     * are not compared; otherwise differing locations or differing mock flags count as a change.
     */
    public static boolean hasChanged(MockLocationTracker first, MockLocationTracker second) {
        if (first == null) {
            return second != null;
        } else if (second == null) {
            return true;
        } else {
            if (first.location == null ? second.location != null : !first.location.equals(second.location) || first.mock != second.mock) {
                return true;
            }
            return false;
        }
    }
}
