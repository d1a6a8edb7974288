package com.ixlevan;

// The device's store id as the server last gave it (AuthController sets it); requests send it back
// once there is one.
public final class DeviceStore {
    public String storeId;

    public boolean hasValue() {
        return storeId != null;
    }

    public String getValue() {
        return storeId;
    }
}
