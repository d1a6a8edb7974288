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
 * Every method casts store to SecureStorage. Methods that take both locks take the storage monitor
 * first and then SecureStorage.LOCK, and any new code must keep that order.
 */
public final class PrefsStoreAdapter implements StorageHandle
{
    public final Marker store;

    public PrefsStoreAdapter(SecureStorage owner)
    {
        this.store = owner;
    }

    /**
     * Requires that no session is open. It deletes every stored preference and then writes back
     * only the storage state.
     */
    public final void commit() throws PersistentStorageException
    {
        SecureStorage storage = (SecureStorage)store;
        synchronized (storage) {
            synchronized (SecureStorage.LOCK) {
                // Clear every stored value, then rewrite the storage state
                storage.checkNotOpen();
                (storage.editor = storage.prefs.edit()).clear();
                storage.saveState(storage.editor);
                storage.flush();
            }
        }
    }

    public final void flush()
    {
        ((SecureStorage)store).flush();
    }

    public final void reset() throws PersistentStorageException, IntegrityViolatedException
    {
        SecureStorage storage = (SecureStorage)store;
        synchronized (storage) {
            synchronized (SecureStorage.LOCK) {
                // Requires an open session. The session and the state are written through the same
                // editor before flushing.
                storage.checkOpen();
                storage.session.saveTo(storage.editor);
                storage.saveState(storage.editor);
                SecureStorage.registry.register(storage.session);
                storage.flush();
            }
        }
    }

    public final void remove(String key) throws PersistentStorageException, IntegrityViolatedException
    {
        // The existence check takes and releases its own locks before the removal locks are taken.
        // A key that is not present is ignored.
        if (contains(key)) {
            SecureStorage storage = (SecureStorage)store;
            synchronized (storage) {
                synchronized (SecureStorage.LOCK) {
                    try {
                        String storedKey = storage.keyEncoder.encodeKey(key);
                        // The encoded key is recorded in removedKeys as well as removed from the
                        // editor.
                        storage.removedKeys.add(storedKey);
                        storage.editor.remove(storedKey);
                    } catch (RuntimeException | CryptoException | UnsupportedEncodingException e) {
                        throw SecureStorage.wrap(e);
                    }
                }
            }
        }
    }

    public final boolean contains(String key) throws PersistentStorageException {
        SecureStorage storage = (SecureStorage)store;
        boolean contains;
        synchronized (storage) {
            synchronized (SecureStorage.LOCK) {
                try {
                    // The lookup uses the encoded form of the key, because stored keys are kept
                    // encoded.
                    contains = storage.prefs.contains(storage.keyEncoder.encodeKey(key));
                } catch (RuntimeException | CryptoException | UnsupportedEncodingException e) {
                    throw SecureStorage.wrap(e);
                }
            }
        }
        return contains;
    }

    /**
     * Opens a write session: none may already be open, the pending and removed key sets are
     * emptied, and a fresh editor is created. Stored values are not removed here.
     */
    public final void clearAll() throws PersistentStorageException, IntegrityViolatedException {
        SecureStorage storage = (SecureStorage)store;
        synchronized (storage) {
            synchronized (SecureStorage.LOCK) {
                // Open a new write session and record the call stack that opened it
                storage.checkNotOpen();
                SecureStorage.registry.register(storage.session);
                storage.pendingKeys.clear();
                storage.removedKeys.clear();
                storage.open = true;
                storage.editor = storage.prefs.edit();
                try {
                    // The opening call stack is kept as text. If capturing it fails, the exception
                    // description is stored instead.
                    storage.openTrace = Arrays.toString(Thread.currentThread().getStackTrace())
                            .replace(app.nativebridge.StringTable.a(3303), app.nativebridge.StringTable.a(3304));
                } catch (RuntimeException e) {
                    storage.openTrace = ExceptionUtils.describe(e);
                }
            }
        }
    }

    public final String getString(String key) throws PersistentStorageException, IntegrityViolatedException {
        byte[] b = ((SecureStorage)store).getValue(key);
        // Decodes with the platform default charset, the same one the put methods use with
        // getBytes.
        return new String(b,0,b.length);
    }

    public final HashSet<String> getStringSet(String key) throws PersistentStorageException, IntegrityViolatedException {
        byte[] r = ((SecureStorage)store).getValue(key);
        String f = new String(r);
        HashSet<String> set = new HashSet<>();
        String sp = app.nativebridge.StringTable.a(3302);
        // split treats the separator as a regular expression and drops trailing empty strings. An
        // empty value gives a set holding one empty string.
        set.addAll(Arrays.asList(f.split(sp)));
        return set;

    }

    public final byte[] getBytes(String key) throws PersistentStorageException, IntegrityViolatedException {
        SecureStorage storage = (SecureStorage)store;
        // Only SecureStorage.LOCK is held here, not the storage monitor.
        synchronized (SecureStorage.LOCK) {
            return storage.readValue(key);
        }

    }

    public final void putStringSet(String key, Set<String> value) throws PersistentStorageException, IntegrityViolatedException {
        StringBuilder builder = new StringBuilder();

        // The separator goes only between items, in the set's own iteration order.
        for (Iterator<String> iter = value.iterator(); iter.hasNext(); ) {
            String setitem = iter.next();
            builder.append(setitem);

            if (iter.hasNext()) {
                builder.append(app.nativebridge.StringTable.a(3307));
            }
        }

        String result = builder.toString();

        byte[] data = result.getBytes();

        ((SecureStorage)store).putValue(key, data);
    }

    public final HashSet<String> getAllKeys() throws PersistentStorageException
    {
        SecureStorage storage = (SecureStorage)store;
        HashSet<String> keys;
        synchronized (SecureStorage.LOCK) {
            try {
                Set<String> storedKeys = storage.prefs.getAll().keySet();
                // keyEncoder must be a PrefsKeyEncoder. A ClassCastException is caught as a
                // RuntimeException and wrapped.
                keys = ((PrefsKeyEncoder) storage.keyEncoder).decodeKeys(storedKeys);
            } catch (RuntimeException | CryptoException e) {
                throw SecureStorage.wrap(e);
            }
        }
        return keys;
    }

    public final void putList(String key, List<Object> list) throws PersistentStorageException, IntegrityViolatedException
    {
        int size = list.size();

        String result;

        // An empty list is stored as a fixed string. Otherwise each element's toString is used, so
        // a null element throws NullPointerException.
        if (size == 0)
        {
            result = app.nativebridge.StringTable.a(3305);
        }
        else {
            StringBuilder builder = new StringBuilder();

            builder.append(list.get(0).toString());

            for (int n = 1; n < size; n++) {
                builder.append(app.nativebridge.StringTable.a(3306));
                builder.append(list.get(n).toString());
            }

            result = builder.toString();
        }

        byte[] src = result.getBytes();

        ((SecureStorage)store).putValue(key, src);
    }

    public final Long getLong(String key) throws PersistentStorageException, IntegrityViolatedException {

        try {
            byte[] l = ((SecureStorage) store).getValue(key);
            long r = Long.parseLong(new String(l));
            return r;
        } catch (NumberFormatException nfe) {
            // A non-numeric value returns Long.MIN_VALUE instead of throwing, so it reads the same
            // as a stored Long.MIN_VALUE.
            return Long.MIN_VALUE;
        }

    }

}
