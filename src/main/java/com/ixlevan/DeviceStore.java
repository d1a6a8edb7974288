package com.ixlevan;

// The device's store id as the server last gave it (AuthController and SessionController set it); requests send it back
// once there is one.
public final class DeviceStore {
    public String storeId;
    public boolean debugDataAllowed;

    public boolean hasValue() {
        return storeId != null;
    }

    public String getValue() {
        return storeId;
    }

    public void putAccount(String id) {
        storeId = id;
    }
}
