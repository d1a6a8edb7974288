package com.ixlevan;

import static org.junit.Assert.assertEquals;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageRoundTripTest {

    // The SDK's location message, as RecoveryController fills it, survives the wire through protobuf-javalite.
    @Test
    @Ignore("The first commit's messages carry an empty message-info string and their field names only as"
            + " hidden string-table entries, so protobuf-javalite cannot build their schema (RawMessageInfo:"
            + " index 0 of an empty string); see the encap-app report.")
    public void geoLocationRoundTrips() throws Exception {
        GeoLocation sent = GeoLocation.newBuilder().build();
        GeoLocation.setLatitude(sent, 60.17);
        GeoLocation.setLongitude(sent, 24.94);
        GeoLocation.setAltitude(sent, 12.5);
        GeoLocation.setAccuracy(sent, 3.0);

        byte[] wire = sent.toByteArray();
        GeoLocation read = GeoLocation.getDefaultInstance().getParserForType().parseFrom(wire);

        assertEquals(sent, read);
    }
}
