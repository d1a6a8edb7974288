/*
 * Coordinates the client's stored state. It holds the controllers and stores taken from one
 * ServiceRegistry and reports which recovery methods are available. triggerSetConfig brings secure
 * storage up to the current data format under a lock on StorageUtils.class. It reads the stored
 * version and migrates from a legacy store when no version is recorded. When the storage flag is
 * set, it makes sure a state entry and version 7 exist. Finally it writes a format string and
 * initializes the session store.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.RecoveryMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class RecoveryManager {

    public final PrefsStoreAdapter storage;
    public final RecoveryDataStore backupSource;
    public final DeviceInfoCollector riskParameters;
    public final ContextAdapter requestService;
    public final SessionController registrationService;
    public final AuthController authenticationService;
    public final RecoveryController recoveryService;
    public final ServiceRegistry environment;

    /**
     * Returns the providers field of riskParameters itself, read while holding this manager's lock.
     */
    public final synchronized HashMap getStateMap() {
        return riskParameters.providers;
    }

    /**
     * Four controllers are built from the registry; the three store fields are fetched from its
     * getters. triggerSetConfig works on env.secureStorage directly.
     */
    public RecoveryManager(ServiceRegistry environment) {
        this.environment = environment;
        this.requestService = new ContextAdapter(environment);
        this.registrationService = new SessionController(environment);
        this.authenticationService = new AuthController(environment);
        this.recoveryService = new RecoveryController(environment);
        this.storage = environment.getSessionHelper();
        this.backupSource = environment.getPreferences();
        this.riskParameters = environment.getSessionStore();
    }

    public final void triggerSetConfig() throws ErrorCodeException {
        ServiceRegistry env = environment;
        // The class-level lock serializes this whole sequence with any other code that
        // synchronizes on StorageUtils.class.
        synchronized (StorageUtils.class) {
            PrefsStoreAdapter secureStorage = env.secureStorage;

            int currentVersion;
            try {
                // Current version: data format version.
                String key = StringConstants.VERSION_KEY;
                boolean have = secureStorage.contains(key);
                // A missing key leaves 0, which triggers legacy migration. An unparsable value
                // becomes Integer.MIN_VALUE: it is nonzero, so migration is skipped, but it is
                // below 7, so a set flag with existing state later bumps it to 7.
                int version = 0;
                if (have) {
                    try {
                        version = Integer.parseInt(new String(((EncryptedStorage) secureStorage.store).getValue(key)));
                    } catch (NumberFormatException e) {
                        version = Integer.MIN_VALUE;
                    }
                }
                currentVersion = version;
            } catch (ErrorCodeException e) {
                e.printStackTrace();
                // A read failure is logged and rethrown before anything is written.
                throw e;
            }

            // The labeled block lets the migration exit early with break and still reach the
            // common steps that follow it.
            legacyMigration:
            if (currentVersion == 0) {
                // No version recorded: move the data over from the legacy store
                StorageContext currentLegacy = new StorageContext(env.context, env.secureStorage);
                PrefsStoreAdapter legacyStore = currentLegacy.prefsAdapter;
                boolean v2 = StorageUtils.readBooleanFlag(legacyStore);

                // If the legacy flag is not set, there is nothing to move. The migration is
                // skipped, but the format key is still written and sessionStore initialized.
                if (!v2) {
                    break legacyMigration;
                }

                int ver = 0;
                try {
                    String key = StringConstants.VERSION_KEY;
                    // Same encoding as the main store: absent gives 0 and unparsable gives
                    // Integer.MIN_VALUE. Both are rejected by the ver < 5 check below.
                    boolean have = legacyStore.contains(key);
                    if (have) {
                        int version = 0;
                        try {
                            version = Integer.parseInt(new String(((EncryptedStorage) legacyStore.store).getValue(key)));
                        } catch (NumberFormatException e) {
                            version = Integer.MIN_VALUE;
                        }
                        ver = version;
                    }
                } catch (ErrorCodeException e) {
                    e.printStackTrace();
                    throw e;
                }

                // Both rejections happen before any write, so old data is left untouched when it
                // is too old.
                if (StorageUtils.needsUpgrade(legacyStore)) {
                    throw new PersistentStorageException(ErrorCode.clientErrorRegistrationDataTooOld);
                }

                if (ver < 5) {
                    throw new PersistentStorageException(ErrorCode.clientErrorRegistrationDataTooOld);
                }

                // Version 5 step: copy the value under LEGACY_KEY to MIGRATED_KEY, then record 6.
                // The 6 is recorded even when the key is absent. The value is read before
                // clearAll. Every write in this method uses the same clearAll, putValue, reset
                // sequence, with flush in finally.
                if (ver < 6) {
                  String legacyKey = StringConstants.LEGACY_KEY;
                  boolean hasLegacy = legacyStore.contains(legacyKey);
                  if (hasLegacy) {
                    byte[] valueToMigrate = ((EncryptedStorage) legacyStore.store).getValue(legacyKey);
                    String migratedKey = StringConstants.MIGRATED_KEY;

                    try {
                        legacyStore.clearAll();
                        ((EncryptedStorage) legacyStore.store).putValue(migratedKey, valueToMigrate);
                        legacyStore.reset();
                    } finally {
                        legacyStore.flush();
                    }
                  }
                  StorageUtils.writeInt(legacyStore, 6);
                }

                PrefsStoreAdapter fromStore = currentLegacy.prefsAdapter;
                PrefsStoreAdapter toStore = env.secureStorage;

                try {
                    // Every legacy key except SKIP_KEY is read into memory first, and only then is
                    // the target prepared and written.
                    HashMap map = new HashMap();

                    for (String key : fromStore.getAllKeys()) {
                        if (!key.equals(StringConstants.SKIP_KEY)) {
                            byte[] value = fromStore.getBytes(key);
                            map.put(key, value);
                        }
                    }

                    toStore.commit();
                    toStore.clearAll();

                    for (String key : (Set<String>) map.keySet()) {
                        byte[] value = (byte[]) map.get(key);
                        ((EncryptedStorage) toStore.store).putValue(key, value);
                    }

                    toStore.reset();
                } catch (PersistentStorageException | IntegrityViolatedException e) {
                    throw e;
                } finally {
                    toStore.flush();
                }

                // The state entry comes from the legacy profile store and is copied under the same
                // STATE_KEY.
                ProfileStore profileStore = currentLegacy.profileStore;
                PrefsStoreAdapter target = env.secureStorage;
                String stateKey = StringConstants.STATE_KEY;
                StateEntry stateValue = profileStore.load(stateKey);

                try {
                    target.clearAll();
                    byte[] valueBytes = stateValue.bytes;
                    ((EncryptedStorage) target.store).putValue(stateKey, valueBytes);
                    target.reset();
                 } finally {
                   target.flush();
                }

                // Version 7 is recorded only after both copies succeed. The legacy file is deleted
                // last, so an exception anywhere above leaves it in place.
                StorageUtils.writeInt(env.secureStorage, 7);

                StorageUtils.StorageDeleter.deleteStorageFile(currentLegacy);
            }

            String stateKey = StringConstants.STATE_KEY;
            // If the state entry is missing, a default is loaded and written together with version
            // "7" in one write group. Otherwise the version is raised to 7. Because currentVersion
            // is a local read taken before migration, a store just migrated from 0 has 7 written
            // again here.
            boolean begin = StorageUtils.readBooleanFlag(secureStorage);
            if (begin) {
                boolean hasState = secureStorage.contains(stateKey);
                if (!hasState) {
                    ProfileStore profileStore = (new StorageContext(env.context, env.secureStorage)).profileStore;
                    PrefsStoreAdapter target = env.secureStorage;
                    StateEntry defaultValue = profileStore.load(stateKey);

                    try {
                       target.clearAll();
                       byte[] stateBytes = defaultValue.bytes;
                        ((EncryptedStorage) target.store).putValue(stateKey, stateBytes);
                         Integer latestVersion = 7;
                    // Stored as decimal text, the same form parsed when the version is read at the
                    // top.
                    byte[] versionBytes = Integer.toString(latestVersion).getBytes();
                   ((EncryptedStorage) target.store).putValue(StringConstants.VERSION_KEY, versionBytes);
                        target.reset();
                    } finally {
                        target.flush();
                    }

                } else if (currentVersion < 7) {
                    StorageUtils.writeInt(env.secureStorage, 7);
                }
            }
             // The format string is written on every call, whichever branches ran above.
             VersionParser parser = new VersionParser(app.nativebridge.StringTable.decode(4604));
            String versionString = parser.format();
            String formatKey = StringConstants.FORMAT_KEY;

            try {
                secureStorage.clearAll();
                byte[] versionBytes2 = versionString.getBytes();
                ((EncryptedStorage) secureStorage.store).putValue(formatKey, versionBytes2);
                secureStorage.reset();
            } finally {
                secureStorage.flush();
            }

            // Runs only after all writes succeed; any exception above skips initialization.
            env.sessionStore.initialize();

        }

    }

     /**
      * Returns a new list on each call: empty, or holding only CLOUD_BACKUP when the backup
      * preferences contain its key. The check is made while holding the backupSource lock.
      */
     public final ArrayList getRecoveryMethods() {
        ArrayList methods = new ArrayList();
        boolean hasData;
        synchronized (backupSource) {
            hasData = backupSource.prefs.contains(backupSource.key);
        }
        if (hasData) {
            methods.add(RecoveryMethod.CLOUD_BACKUP);
        }
        return methods;
    }

}
