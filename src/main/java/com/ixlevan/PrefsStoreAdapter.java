/*
 * Adapts EncryptedStorage to StorageHandle. clearAll opens a write session with a fresh editor,
 * remove queues removals in it, reset writes the session entries and commits them, and commit
 * wipes every stored preference. Lookups encode the caller's key with the storage cipher before
 * querying preferences. The typed getters and putters convert strings, string sets, lists and
 * longs to and from the byte values that EncryptedStorage holds.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every method casts store to EncryptedStorage. Methods that take both locks take the storage monitor
 * first and then EncryptedStorage.LOCK, and any new code must keep that order.
 */
public final class PrefsStoreAdapter implements StorageHandle
{
    /**
     * Declared as Marker but only ever assigned an EncryptedStorage by the constructor.
     */
    public final Marker store;

    public PrefsStoreAdapter(EncryptedStorage owner)
    {
        this.store = owner;
    }

    public final void commit() throws PersistentStorageException
    {
        EncryptedStorage storage = (EncryptedStorage)store;
        synchronized (storage) {
            synchronized (EncryptedStorage.LOCK) {
                // Clear every stored value, then rewrite the storage state
                storage.assertNoTransaction();
                (storage.editor = storage.prefs.edit()).clear();
                // clear runs only after the wiping commit succeeds; if commitWithRetry throws,
                // in-memory state is left as it was.
                storage.commitWithRetry(storage.editor);
                storage.clear();
            }
        }
    }

    /**
     * Unlike the other state-changing methods, this takes neither lock.
     */
    public final void flush()
    {
        ((EncryptedStorage)store).clear();
    }

    public final void reset() throws PersistentStorageException, IntegrityViolatedException
    {
        EncryptedStorage storage = (EncryptedStorage)store;
        synchronized (storage) {
            synchronized (EncryptedStorage.LOCK) {
                // An open session is required. Entries go into the pending editor, the editor is
                // committed, and only then is the session persisted and cleared, so a failed
                // commit leaves the session unpersisted.
                storage.assertInTransaction();
                storage.session.writeEntries(storage.editor);
                storage.commitWithRetry(storage.editor);
                EncryptedStorage.StorageSession.persistToStorage(storage.session);
                storage.clear();
            }
        }
    }

    public final void remove(String key) throws PersistentStorageException, IntegrityViolatedException
    {
        // A key that is not stored is ignored without error.
        if (contains(key)) {
            EncryptedStorage storage = (EncryptedStorage)store;
            synchronized (storage) {
                synchronized (EncryptedStorage.LOCK) {
                    try {
                        String storedKey = storage.cipher.encodeKey(key);
                        // The encoded key is recorded in removedKeys and removed on the pending
                        // editor, so the removal is written only when that editor is committed.
                        storage.removedKeys.add(storedKey);
                        storage.editor.remove(storedKey);
                    } catch (RuntimeException | CryptoException | UnsupportedEncodingException e) {
                        throw EncryptedStorage.wrapException(e);
                    }
                }
            }
        }
    }

    public final boolean contains(String key) throws PersistentStorageException {
        EncryptedStorage storage = (EncryptedStorage)store;
        boolean contains;
        synchronized (storage) {
            synchronized (EncryptedStorage.LOCK) {
                try {
                    // Preferences hold only encoded keys, so the caller's key must be encoded the
                    // same way before the lookup.
                    contains = storage.prefs.contains(storage.cipher.encodeKey(key));
                } catch (RuntimeException | CryptoException | UnsupportedEncodingException e) {
                    throw EncryptedStorage.wrapException(e);
                }
            }
        }
        return contains;
    }

    public final void clearAll() throws PersistentStorageException, IntegrityViolatedException {
        EncryptedStorage storage = (EncryptedStorage)store;
        synchronized (storage) {
            synchronized (EncryptedStorage.LOCK) {
                // Open a new write session and record the call stack that opened it
                storage.assertNoTransaction();
                // The previous session is persisted before the cache and removed-key set are
                // emptied.
                EncryptedStorage.StorageSession.persistToStorage(storage.session);
                storage.cache.clear();
                storage.removedKeys.clear();
                // Setting the flag and opening a fresh editor is what later lets reset's
                // assertInTransaction pass.
                storage.inTransaction = true;
                storage.editor = storage.prefs.edit();
                try {
                    // Stores the text of the opening call stack, with one string-table value
                    // replaced; if capturing it fails, a description of the exception is stored
                    // instead.
                    storage.name = Arrays.toString(Thread.currentThread().getStackTrace())
                            .replace(app.nativebridge.StringTable.a(3303), app.nativebridge.StringTable.a(3304));
                } catch (RuntimeException e) {
                    storage.name = ErrorMapper.describe(e);
                }
            }
        }
    }

    public final String getString(String key) throws PersistentStorageException, IntegrityViolatedException {
        byte[] b = ((EncryptedStorage)store).getValue(key);
        // Bytes are decoded with the platform default charset, the same one putStringSet and
        // putList use to encode.
        return new String(b,0,b.length);
    }

    public final HashSet<String> getStringSet(String key) throws PersistentStorageException, IntegrityViolatedException {
        byte[] r = ((EncryptedStorage)store).getValue(key);
        String f = new String(r);
        HashSet<String> set = new HashSet<>();
        String sp = app.nativebridge.StringTable.a(3302);
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings; an empty stored value yields a set holding one empty string, and duplicate
        // items collapse.
        set.addAll(Arrays.asList(f.split(sp)));
        return set;

    }

    public final byte[] getBytes(String key) throws PersistentStorageException, IntegrityViolatedException {
        EncryptedStorage storage = (EncryptedStorage)store;
        // Only EncryptedStorage.LOCK is held here, not the storage monitor.
        synchronized (EncryptedStorage.LOCK) {
            return storage.loadDecrypted(key);
        }

    }

    public final void putStringSet(String key, Set<String> value) throws PersistentStorageException, IntegrityViolatedException {
        StringBuilder builder = new StringBuilder();

        // A separator is added only between items, never after the last; the set's iteration order
        // fixes the stored order.
        for (Iterator<String> iter = value.iterator(); iter.hasNext(); ) {
            String setitem = iter.next();
            builder.append(setitem);

            if (iter.hasNext()) {
                builder.append(app.nativebridge.StringTable.a(3307));
            }
        }

        String result = builder.toString();

        byte[] data = result.getBytes();

        ((EncryptedStorage)store).putValue(key, data);
    }

    public final HashSet<String> getAllKeys() throws PersistentStorageException
    {
        EncryptedStorage storage = (EncryptedStorage)store;
        HashSet<String> keys;
        // Takes only EncryptedStorage.LOCK; the stored keys are decoded back to caller keys before
        // they are returned.
        synchronized (EncryptedStorage.LOCK) {
            try {
                Set<String> storedKeys = storage.prefs.getAll().keySet();
                // cipher must be a PrefsKeyEncoder. A ClassCastException is caught as a
                // RuntimeException and wrapped.
                keys = ((KeySetCodec) storage.cipher).decodeKeys(storedKeys);
            } catch (RuntimeException | CryptoException e) {
                throw EncryptedStorage.wrapException(e);
            }
        }
        return keys;
    }

    public final void putList(String key, List<?> list) throws PersistentStorageException, IntegrityViolatedException
    {
        int size = list.size();

        String result;

        // An empty list is stored as a fixed string-table value rather than an empty string.
        if (size == 0)
        {
            result = app.nativebridge.StringTable.a(3305);
        }
        else {
            StringBuilder builder = new StringBuilder();

            // The first element is written before the loop so separators fall only between
            // elements: three elements give a, separator, b, separator, c.
            builder.append(list.get(0).toString());

            for (int n = 1; n < size; n++) {
                builder.append(app.nativebridge.StringTable.a(3306));
                builder.append(list.get(n).toString());
            }

            result = builder.toString();
        }

        byte[] src = result.getBytes();

        ((EncryptedStorage)store).putValue(key, src);
    }

    public final Long getLong(String key) throws PersistentStorageException, IntegrityViolatedException {

        try {
            byte[] l = ((EncryptedStorage) store).getValue(key);
            long r = Long.parseLong(new String(l));
            return r;
        } catch (NumberFormatException nfe) {
            // Stored text that is not a decimal long yields Long.MIN_VALUE instead of an
            // exception, so a stored MIN_VALUE cannot be told apart from unparsable data.
            return Long.MIN_VALUE;
        }

    }

}
