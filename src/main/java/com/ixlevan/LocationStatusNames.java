package com.ixlevan;

/**
 * Names the LocationResult2 status of a geocoder result code: the codes are the statuses' numbers
 * (1 found, 8 timed out, 9 nothing found, ...); any other code names UNRECOGNIZED.
 */
public final class LocationStatusNames {
    public static String nameOf(int code) {
        for (LocationResult2.Status2 status : LocationResult2.Status2.values()) {
            if (status != LocationResult2.Status2.UNRECOGNIZED && status.number == code) {
                return status.name();
            }
        }
        return LocationResult2.Status2.UNRECOGNIZED.name();
    }
}
