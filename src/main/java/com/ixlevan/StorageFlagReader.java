package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

public final class StorageFlagReader {

    public final StorageHandle storage;

    public StorageFlagReader(StorageSession persistentStorage) {
        storage = persistentStorage;
    }

    public final boolean readFlag() throws IntegrityViolatedException {
        boolean oldFlagProps = false;
        try {
            ((StorageSession) storage).getString(Constants.FLAG_KEY);
            byte[] bytes = ((ByteStore) ((StorageSession) storage).store).read(Constants.FLAG_VALUE_KEY);
            oldFlagProps = Boolean.parseBoolean(new String(bytes, 0, bytes.length));
        } catch (PersistentStorageException e) {
            try {
                // Fall back to the legacy properties entry and migrate the flag from it
                byte[] bytes = ((ByteStore) ((StorageSession) storage).store).read(Constants.LEGACY_PROPERTIES_KEY);
                new XmlProperties(new String(bytes, 0, bytes.length));
                oldFlagProps = true;
                StorageSession session = (StorageSession) storage;
                try {
                    session.beginTransaction();
                    ((ByteStore) session.store).write(Constants.FLAG_VALUE_KEY, String.valueOf(true).getBytes());
                    session.setTransactionSuccessful();
                } finally {
                    session.endTransaction();
                }
                if (((StorageSession) storage).contains(Constants.FLAG_KEY)) {
                    String value = app.nativebridge.StringTable.a(6988);
                    StorageSession flagSession = (StorageSession) storage;
                    try {
                        flagSession.beginTransaction();
                        ((ByteStore) flagSession.store).write(Constants.FLAG_KEY, value.getBytes());
                        flagSession.setTransactionSuccessful();
                    } finally {
                        flagSession.endTransaction();
                    }
                }
            } catch (RuntimeException | PersistentStorageException re) {
                // Ignored
            }
        }
        return oldFlagProps;
    }
}
