/*
 * Reports a stored activation flag. It first reads the version and activated entries. If that
 * raises PersistentStorageException, it looks for a legacy properties entry, and when that entry
 * parses it treats the flag as true, writes the activated entry and, where a version key already
 * exists, rewrites that key. Any failure on the fallback path leaves the result false.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

public final class StorageFlagReader {

    public final StorageHandle storage;

    public StorageFlagReader(PrefsStoreAdapter persistentStorage) {
        storage = persistentStorage;
    }

    public final boolean readFlag() throws IntegrityViolatedException {
        boolean oldFlagProps = false;
        try {
            ((PrefsStoreAdapter) storage).getString(StringConstants.KEY_VERSION);
            byte[] bytes = ((EncryptedStorage) ((PrefsStoreAdapter) storage).store).getValue(StringConstants.KEY_ACTIVATED);
            // Only the text "true", in any letter case, gives true. The bytes are decoded with the
            // platform default charset.
            oldFlagProps = Boolean.parseBoolean(new String(bytes, 0, bytes.length));
        } catch (PersistentStorageException e) {
            try {
                // Fall back to the legacy properties entry and migrate the flag from it
                byte[] bytes = ((EncryptedStorage) ((PrefsStoreAdapter) storage).store).getValue(Constants.LEGACY_PROPERTIES_KEY);
                // The parsed object is discarded and serves only as a check. A RuntimeException
                // from it skips the assignment below, so the flag stays false.
                new XmlProperties(new String(bytes, 0, bytes.length));
                oldFlagProps = true;
                PrefsStoreAdapter session = (PrefsStoreAdapter) storage;
                try {
                    // The flush in finally runs even when the write throws, and that exception
                    // then reaches the outer catch.
                    session.clearAll();
                    ((EncryptedStorage) session.store).putValue(StringConstants.KEY_ACTIVATED, String.valueOf(true).getBytes());
                    session.reset();
                } finally {
                    session.flush();
                }
                // The version entry is rewritten only when the key is already present.
                if (((PrefsStoreAdapter) storage).contains(StringConstants.KEY_VERSION)) {
                    String value = app.nativebridge.StringTable.a(6988);
                    PrefsStoreAdapter flagSession = (PrefsStoreAdapter) storage;
                    try {
                        flagSession.clearAll();
                        ((EncryptedStorage) flagSession.store).putValue(StringConstants.KEY_VERSION, value.getBytes());
                        flagSession.reset();
                    } finally {
                        flagSession.flush();
                    }
                }
            } catch (RuntimeException | PersistentStorageException re) {
                // Ignored
            }
        }
        return oldFlagProps;
    }
}
