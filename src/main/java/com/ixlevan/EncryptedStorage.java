/*
 * Stores byte values in preferences with both keys and values passed through a KeySetCodec, and
 * protects the whole set with a MAC kept under a separate entry. Writes need an open transaction
 * (inTransaction set and editor non-null). putValue stages each encrypted pair in the editor and
 * in an in-memory cache, and StorageSession.writeEntries computes the MAC over the committed
 * entries merged with the pending ones. Reads first run persistToStorage, which recomputes the MAC
 * over what is stored and checks it, and only then decrypt the value. Mutable state is guarded by
 * the instance monitor and by the class-wide LOCK.
 */
package com.ixlevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EncryptedStorage implements Marker {

    /**
     * Set while a write transaction is open. Together with a non-null editor it is what
     * assertInTransaction requires and assertNoTransaction rejects.
     */
    public volatile boolean inTransaction = false;
    /**
     * Both constructors assign a KeySetCodec here, which is why StorageSession can cast it to
     * KeySetCodec for the MAC calls.
     */
    public final TextCodec cipher;
    public final SharedPreferences prefs;
    public final StorageSession session;
    /**
     * Holds the edits of the open transaction and is null outside one. clear() calls clear on it
     * and then drops the reference.
     */
    public SharedPreferences.Editor editor = null;
    /**
     * Read only to build the assertNoTransaction error message.
     */
    public String name;
    /**
     * The backing file of the preferences. StorageUtils deletes it, and its parent directory when
     * that is left empty, to remove the storage.
     */
    public final File file;

    /**
     * Maps encrypted key to encrypted value for entries staged in the current transaction.
     * snapshotEntriesWithPending prefers these values over the ones prefs holds.
     */
    public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    /**
     * Encrypted keys pending removal. snapshotEntriesWithPending leaves them out of the MAC input,
     * and storeEncrypted takes a key back out when it is written again.
     */
    public final HashSet removedKeys = new HashSet<>();

    /**
     * Static, so it serialises access across every EncryptedStorage instance and the file deletion
     * in StorageUtils, not only within one object.
     */
    public static final Object LOCK = new Object();

    /**
     * Keeps the preferences in a file inside a subdirectory named by eaeaddress under the
     * no-backup directory, and reads it through FilePreferences instead of the system
     * SharedPreferences.
     */
    public EncryptedStorage(Context context, String eaeaddress, KeySetCodec keySetCodec) {
        // The substring result is discarded. The call only throws StringIndexOutOfBoundsException
        // when eaeaddress is shorter than 9 characters, so it acts as a length check.
        eaeaddress.substring(0, 9);
        String prefsName = com.ixlevan.Constants.PREFS_NAME;
        cipher = keySetCodec;

        File baseDirectory = new File(FileUtils.getNoBackupDirectoryPath(context), eaeaddress);
        file = new File(baseDirectory, prefsName + StringTable.decode(2606));
        prefs = new FilePreferences(file);
        session = new StorageSession();
    }

    /**
     * Uses the app's private SharedPreferences of that name. file is built from the app's data
     * directory and the preferences name so that the storage can later be deleted.
     */
    public EncryptedStorage(Context context, KeySetCodec keySetCodec) {
        String prefsName = com.ixlevan.Constants.PREFS_NAME;
        cipher = keySetCodec;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        file = new File(context.getApplicationInfo().dataDir + StringTable.decode(2604) + prefsName + StringTable.decode(2605));
        session = new StorageSession();
    }

    /**
     * Abandons the open transaction and empties the pending cache and the removal set. Values
     * already committed to prefs are left as they are.
     */
    public final synchronized void clear() {
        synchronized (LOCK) {
            if (editor != null) {
                editor.clear();
                editor = null;
            }
            inTransaction = false;
            cache.clear();
            removedKeys.clear();
        }
    }

    /**
     * Throws PersistentStorageException unless a transaction is open, then encrypts the pair and
     * stages it.
     */
    public final synchronized void putValue(String key, byte[] value)
        throws PersistentStorageException {
        synchronized (LOCK) {
            assertInTransaction();
            storeEncrypted(key, value);
        }
    }

    public final synchronized void assertNoTransaction() throws
        PersistentStorageException {
        synchronized (LOCK) {
            if (inTransaction || editor != null) {
                throw new PersistentStorageException(com.ixlevan.Constants.ASSERT_NO_TRANSACTION_ERROR + StringTable.decode(2607) + name);
            }
        }
    }

    /**
     * Verifies the MAC over all committed entries before every read, so a store that fails the
     * check raises IntegrityViolatedException instead of returning data. Only committed values are
     * read, never values pending in cache.
     */
    public final synchronized byte[] getValue(String key)
        throws PersistentStorageException,
        IntegrityViolatedException {
        synchronized (LOCK) {
            StorageSession.persistToStorage(session);
            return loadDecrypted(key);
        }
    }

    /**
     * Relies on editor being non-null, which putValue checks first through assertInTransaction.
     * Any runtime or codec failure is turned into PersistentStorageException.
     */
    public final void storeEncrypted(String key, byte[] value) throws
        PersistentStorageException {
        synchronized (LOCK) {
            try {
                String encKey = cipher.encodeKey(key);
                String result = cipher.encryptValue(value);
                cache.put(encKey, result);
                // Writing a key that was marked for removal cancels the removal, so the key is
                // part of the MAC input again.
                removedKeys.remove(encKey);
                editor.putString(encKey, result);
            }
            catch (RuntimeException | CryptoException | UnsupportedEncodingException e) {
                throw wrapException(e);
            }
        }
    }

    public final synchronized void assertInTransaction() throws PersistentStorageException {
        synchronized (LOCK) {
            if (!inTransaction || editor == null) {
                throw new PersistentStorageException(com.ixlevan.Constants.IN_TRANSACTION_ERROR);
            }
        }
    }

    /**
     * A key with no stored value raises PersistentStorageException rather than returning null.
     */
    public final synchronized byte[] loadDecrypted(String key) throws PersistentStorageException {
        synchronized (LOCK) {
            try {
                String encKey = cipher.encodeKey(key);
                String encData = prefs.getString(encKey, null);
                if (encData == null) {
                    throw new PersistentStorageException(com.ixlevan.Constants.VALUE_MISSING_ERROR + key);
                } else {
                    return cipher.decryptValue(encData);
                }
            }
            catch (RuntimeException | CryptoException | UnsupportedEncodingException e) {
                throw wrapException(e);
            }
        }
    }

    /**
     * Tries commit up to three times. After a failed commit off the main thread it waits 1 ms on
     * this object's monitor, which the method holds because it is synchronized; on the main thread
     * it retries at once. Example: commits returning false, false, true stop with attempt 2 and
     * return, while three falses leave attempt at 3 and throw.
     */
    public final synchronized void commitWithRetry(SharedPreferences.Editor editor) throws PersistentStorageException {
        int attempt;
        synchronized(LOCK) {
            for (attempt = 0; attempt < 3; attempt++) {
                if (editor.commit())
                    break;
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    try {
                        this.wait(1L);
                    }
                    catch (InterruptedException e) {
                        // Restores the interrupt flag and keeps retrying instead of aborting the
                        // commit.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            if (attempt >= 3) {
                throw new PersistentStorageException(com.ixlevan.Constants.COMMIT_FAILED_PREFIX + "3" + StringTable.decode(2608) + com.ixlevan.Constants.COMMIT_FAILED_SUFFIX);
            }
        }
    }

    /**
     * A PersistentStorageException is returned unchanged; any other exception is wrapped and keeps
     * its message.
     */
    public static PersistentStorageException wrapException(Exception e) {
        return (e instanceof PersistentStorageException) ? ((PersistentStorageException) e) :
            new PersistentStorageException(e.getMessage(), e);
    }

    /**
     * Inner helper bound to one EncryptedStorage that computes and checks the MAC over the sorted
     * entry list.
     */
    public final class StorageSession {
        private EncryptedStorage owner() {
            return EncryptedStorage.this;
        }

        /**
         * Builds the MAC input from the entries a commit would leave, skipping any entry whose key
         * starts with the MAC entry key, and stages the encrypted MAC under that key in the given
         * editor. When no other entries remain it stages removal of the MAC entry instead, which
         * matches persistToStorage skipping the check when both are absent. Every failure becomes
         * IntegrityViolatedException.
         */
        public final synchronized void writeEntries(final SharedPreferences.Editor editor) throws IntegrityViolatedException {
            synchronized(LOCK) {
                try {
                    String[] allEntries = snapshotEntriesWithPending();
                    StringBuilder concatenatedEntries = new StringBuilder();
                    String entryKey = cipher.encodeKey(com.ixlevan.Constants.ENTRY_KEY);
                    for (int i = 0; i < allEntries.length; i++) {
                        String entry = allEntries[i];
                        // Leaves out the MAC entry so that the MAC never covers its own value.
                        if (!entry.startsWith(entryKey)) {
                            concatenatedEntries.append(entry);
                        }
                    }
                    // Uses the default charset, as persistToStorage does, so both sides hash the
                    // same bytes.
                    byte[] bytesToHash = concatenatedEntries.toString().getBytes();
                    byte[] hash = ((KeySetCodec) cipher).computeMac(bytesToHash);
                    if (concatenatedEntries.toString().isEmpty()) {
                        editor.remove(entryKey);
                    }
                    else {
                        editor.putString(entryKey, cipher.encryptValue(hash));
                    }

                }
                catch (CryptoException | PersistentStorageException | UnsupportedEncodingException | RuntimeException e) {
                    throw new IntegrityViolatedException(com.ixlevan.Constants.INTEGRITY_ERROR, e);
                }
            }
        }

        /**
         * Writes nothing. It reads and decrypts the stored MAC, rebuilds the concatenation from
         * committed entries only, and throws IntegrityViolatedException when verifyMac rejects it.
         * It locks the session object, and getValue also holds LOCK around the call.
         */
        public static void persistToStorage(final StorageSession pref) throws IntegrityViolatedException {
            synchronized(pref) {
                String storedHashEnc;
                byte[] expectedHash;
                try {
                    EncryptedStorage storage = pref.owner();
                    storedHashEnc = storage.prefs.getString(storage.cipher.encodeKey(com.ixlevan.Constants.ENTRY_KEY), null);
                    // A missing MAC entry is passed on as an empty byte array.
                    expectedHash = (storedHashEnc != null) ? pref.owner().cipher.decryptValue(storedHashEnc) : new byte[0];
                }
                catch (CryptoException | UnsupportedEncodingException e) {
                    throw new IntegrityViolatedException(e.getMessage(), e);
                }
                try {
                    String[] allEntries = pref.snapshotEntries();
                    StringBuilder concatenatedEntries = new StringBuilder();
                    String entryKey = pref.owner().cipher.encodeKey(com.ixlevan.Constants.ENTRY_KEY);
                    for (int i = 0; i < allEntries.length; i++) {
                        String entry = allEntries[i];
                        if (!entry.startsWith(entryKey)) {
                            concatenatedEntries.append(entry);
                        }
                    }
                    // Nothing stored and no hash recorded: nothing to verify.
                    if (!concatenatedEntries.toString().isEmpty() || storedHashEnc != null) {
                        // Reached when there are entries or a stored MAC. Entries without a MAC,
                        // or a MAC without entries, still go to verifyMac.
                        byte[] entryBytes = concatenatedEntries.toString().getBytes();
                        if (!((KeySetCodec) pref.owner().cipher).verifyMac(entryBytes, expectedHash)) {
                            throw new IntegrityViolatedException(com.ixlevan.Constants.INTEGRITY_ERROR);
                        }
                    }
                }
                catch (CryptoException | PersistentStorageException | UnsupportedEncodingException e) {
                    throw new IntegrityViolatedException(com.ixlevan.Constants.INTEGRITY_ERROR, e);
                }
            }
        }

        /**
         * Returns each committed key joined to its value, sorted by key so the MAC input does not
         * depend on map order. Example: {b:2, a:1} gives ["a1", "b2"].
         */
        public final String[] snapshotEntries() throws PersistentStorageException {
            try {
                Map items = prefs.getAll();
                Set keySet = items.keySet();
                int size = keySet.size();
                String[] result = new String[size];
                keySet.toArray(result);
                Arrays.sort(result);
                for (int i = 0; i < size; i++) {
                    result[i] = result[i] + items.get(result[i]);
                }
                return result;
            }
            catch (RuntimeException e) {
                throw wrapException(e);
            }
        }

        /**
         * Same layout as snapshotEntries, but over the state a commit would leave: keys from prefs
         * and cache minus removedKeys, with the cached value winning over the stored one. Example:
         * prefs {a:1, b:2}, cache {b:9, c:3} and removed {a} give ["b9", "c3"].
         */
        public final String[] snapshotEntriesWithPending() throws PersistentStorageException {
            try {
                Map items = prefs.getAll();
                HashSet keySet = new HashSet();
                keySet.addAll(items.keySet());
                keySet.addAll(((AbstractMap) cache).keySet());
                keySet.removeAll(removedKeys);
                int size = keySet.size();
                String[] result = new String[size];
                keySet.toArray(result);
                Arrays.sort(result);
                for (int i = 0; i < size; i++) {
                    if(cache.containsKey(result[i])) {
                        result[i] = result[i] + cache.get(result[i]);
                    }
                    else {
                        result[i] = result[i] + items.get(result[i]);
                    }
                }
                return result;
            }
            catch (RuntimeException e) {
                throw wrapException(e);
            }
        }

        public StorageSession() {}
    }
}
