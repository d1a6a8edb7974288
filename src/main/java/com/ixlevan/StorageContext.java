package com.ixlevan;

// One storage set as StorageUtils.StorageDeleter removes it: its profile entries, its key/value
// adapter and the type it was stored as.
public final class StorageContext {
    public final ProfileStore profileStore;
    public final PrefsStoreAdapter prefsAdapter;
    public final String storageType;

    public StorageContext(ProfileStore profileStore, PrefsStoreAdapter prefsAdapter, String storageType) {
        this.profileStore = profileStore;
        this.prefsAdapter = prefsAdapter;
        this.storageType = storageType;
    }
}
