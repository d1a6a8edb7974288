/*
 * Protobuf-lite message with an int status and two strings, a country code and a status message,
 * which both start as the same StringTable.lookup value. The runtime reaches the class through
 * dynamicMethod, which hands out the default instance, new instances, builders, message info and a
 * lazily created parser. Static setters write the fields of a given instance directly. The static
 * block creates and registers DEFAULT_INSTANCE when the class loads.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class LocationResult2 extends GeneratedMessageLite<LocationResult2, LocationResult2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int STATUS_FIELD_NUMBER = 0;
    private int status_;
    public static final int COUNTRY_CODE_FIELD_NUMBER = 0;
    private String countryCode_;
    public static final int STATUS_MESSAGE_FIELD_NUMBER = 0;
    private static final LocationResult2 DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<LocationResult2> PARSER;
    /**
     * The chained assignment gives countryCode_ and statusMessage_ one shared initial string.
     */
    private String statusMessage_ = countryCode_ = StringTable.lookup(6153);

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The cases follow the ordinal order of GeneratedMessageLite.MethodToInvoke. Case 0
        // reports the message as initialized, 1 ignores the memoize request, 2 builds message info
        // from the field names, 3 to 5 supply a new instance, a builder and the default, and 6 the
        // parser. Any other ordinal throws.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {StringTable.lookup(6154), StringTable.lookup(6155), StringTable.lookup(6156)};
                LocationResult2 instance = DEFAULT_INSTANCE;
                return newMessageInfo(instance, "", objects);
            }
            case 3:
                return new LocationResult2();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: PARSER is volatile and is read again inside the lock, so
                // only one parser is stored even when threads race.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LocationResult2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public enum Status2 implements Internal.EnumLite {
        UNSET(0),
        OK(1),
        LOCATION_NOT_ENABLED(2),
        LOCATION_TIMEOUT(3),
        LOCATION_MOCKED(4),
        GEOCODER_NOT_SUPPORTED(5),
        GEOCODER_NETWORK_ERROR(6),
        GEOCODER_UNEXPECTED_ERROR(7),
        GEOCODER_TIMEOUT(8),
        GEOCODER_NO_RESULT_FOUND(9),
        /**
         * UNRECOGNIZED stands for numbers that have no constant; it carries -1, but getNumber
         * refuses it.
         */
        UNRECOGNIZED(-1);

        public final int number;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        Status2(int value) {
            this.number = value;
        }
    }

    public static LocationResult2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null status throws NullPointerException from getNumber, and UNRECOGNIZED throws
     * IllegalArgumentException; in both cases status_ is left unchanged.
     */
    public static void setStatus(LocationResult2 locationResult, Status2 status) {
        if (locationResult == null) {
            throw new NullPointerException();
        }
        locationResult.status_ = status.getNumber();
    }

    /**
     * A null message or value throws NullPointerException before any field changes;
     * setStatusMessage does the same.
     */
    public static void setCountryCode(LocationResult2 locationResult, String value) {
        if (locationResult == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        locationResult.countryCode_ = value;
    }

    public static void setStatusMessage(LocationResult2 locationResult, String value) {
        if (locationResult == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        locationResult.statusMessage_ = value;
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance; the cast matches what the NEW_BUILDER case
        // of dynamicMethod returns.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // Runs before DEFAULT_INSTANCE is built, whose string fields are initialized through
        // StringTable.lookup.
        StringTable.register(LocationResult2.class, 307);
        DEFAULT_INSTANCE = new LocationResult2();
        GeneratedMessageLite.registerDefaultInstance(LocationResult2.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationResult2, LocationResult2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(LocationResult2.getDefaultInstance());
        }
    }
}
