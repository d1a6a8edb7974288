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

    /**
     * The storage set of the format before version 7, which RecoveryManager moves into the
     * current storage: the encrypted preferences in the app's own preference files (under the
     * current storage's keys) and their plain entries, stored as those preferences.
     */
    public StorageContext(android.content.Context context, PrefsStoreAdapter current) {
        EncryptedStorage legacy = new EncryptedStorage(context, (KeySetCodec) ((EncryptedStorage) current.store).cipher);
        this.profileStore = new ProfileStore(legacy.prefs);
        this.prefsAdapter = new PrefsStoreAdapter(legacy);
        this.storageType = Constants.PREFS_NAME;
    }
}
