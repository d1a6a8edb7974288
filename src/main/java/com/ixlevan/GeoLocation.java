/*
 * Protobuf-lite message of four double values with no getters, only static setters that write a
 * given instance directly. The protobuf runtime drives it through dynamicMethod for field
 * metadata, new instances, builders, the shared default and a lazily created parser, and
 * newBuilder starts a builder from that default. The static initializer sets up the string table
 * before creating and registering the default instance.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class GeoLocation extends
        com.google.protobuf.GeneratedMessageLite<
                GeoLocation, GeoLocation.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int ACCURACY_FIELD_NUMBER = 0;
    public static final int ALTITUDE_FIELD_NUMBER = 0;
    public static final int LATITUDE_FIELD_NUMBER = 0;
    public static final int LONGITUDE_FIELD_NUMBER = 0;
    /**
     * Volatile so the parser built lazily in dynamicMethod is seen fully built by every thread.
     */
    private static volatile com.google.protobuf.Parser<GeoLocation> PARSER;
    private static final GeoLocation DEFAULT_INSTANCE;
    private double accuracy_;
    private double altitude_;
    private double latitude_;
    private double longitude_;

    static {
        // Runs before the default instance exists and before dynamicMethod reads this class's
        // table entries.
        StringTable.init(GeoLocation.class, 67);
        DEFAULT_INSTANCE = new GeoLocation();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(GeoLocation.class, DEFAULT_INSTANCE);
    }

    /**
     * Writes straight into the passed instance with no copy, so every holder of that instance sees
     * the new value; passing the shared default changes it for all its users.
     */
    public static void setAccuracy(
            GeoLocation instance, double value) {

        instance.accuracy_ = value;
    }

    public static void setLongitude(
            GeoLocation instance, double value) {

        instance.longitude_ = value;
    }

    public static void setAltitude(
            GeoLocation instance, double value) {

        instance.altitude_ = value;
    }

    public static Builder newBuilder() {
        // createBuilder dispatches to dynamicMethod ordinal 4, which returns this class's Builder,
        // so the cast holds.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setLatitude(
            GeoLocation instance, double value) {

        instance.latitude_ = value;
    }

    @Override
    public final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Four table entries, one per double field, form the object list the runtime pairs
                // with the info string.
                java.lang.Object[] objects = new java.lang.Object[]{
                        StringTable.get(874),
                        StringTable.get(875),
                        StringTable.get(876),
                        StringTable.get(877),
                };
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new GeoLocation();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking under the class lock keeps two threads from each creating
                // a parser.
                com.google.protobuf.Parser<GeoLocation> internalDefaultInstance = PARSER;
                if (internalDefaultInstance == null) {
                    synchronized (GeoLocation.class) {
                        internalDefaultInstance = PARSER;
                        if (internalDefaultInstance == null) {
                            internalDefaultInstance =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = internalDefaultInstance;
                        }
                    }
                }
                return internalDefaultInstance;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static GeoLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    GeoLocation, GeoLocation.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(GeoLocation.getDefaultInstance());
        }
    }
}
