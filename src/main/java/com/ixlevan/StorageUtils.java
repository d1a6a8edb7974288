/*
 * Helpers around the encrypted preference store. They delete its backing file, decide from a
 * stored three-part version whether an upgrade is needed, and read or write single values through
 * a PrefsStoreAdapter whose store is an EncryptedStorage. File deletion holds
 * EncryptedStorage.LOCK, so it cannot overlap a read or write of any instance.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.FileUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StorageUtils {

    public static final class StorageDeleter {

        /**
         * Always removes the STORAGE_DELETE_TAG entry from the profile store. The file is deleted
         * only when the storage type differs from one table string, and the parent directory is
         * then deleted too if it is left empty.
         */
        public static void deleteStorageFile(StorageContext deleteStorageRequest) throws PersistentStorageException {
            ProfileStore store = deleteStorageRequest.profileStore;
            PrefsStoreAdapter adapter = deleteStorageRequest.prefsAdapter;
            store.remove(com.ixlevan.Constants.STORAGE_DELETE_TAG);
            if (!deleteStorageRequest.storageType.equals(StringTable.decode(6255))) {
                EncryptedStorage encryptedStorage = (EncryptedStorage) adapter.store;
                synchronized(EncryptedStorage.LOCK) {
                    // The boolean from delete is not checked, so a file that cannot be removed
                    // does not make the call fail.
                    encryptedStorage.file.delete();
                    File parent = encryptedStorage.file.getParentFile();
                    // getParentFile returns null when the path has no parent, and then there is no
                    // directory to remove.
                    if (parent != null) {
                        if (FileUtils.isEmptyDirectory(parent)) {
                            parent.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the stored version and CURRENT_VERSION with the same table pattern and compares them
     * part by part. It returns true if the stored major is lower; otherwise, if the stored minor
     * is lower; otherwise, if the stored patch is lower. Example: stored groups (1, 2, 3) against
     * current (1, 4, 0) give true through the minor part, while equal groups give false. Without a
     * stored version it returns false.
     */
    public static boolean needsUpgrade(PrefsStoreAdapter adapter)
        throws PersistentStorageException,
        IntegrityViolatedException {
        boolean result = false;
        if (adapter.contains(com.ixlevan.Constants.UPGRADE_CHECK_KEY)) {
            String storedVersion = adapter.getString(com.ixlevan.Constants.UPGRADE_CHECK_KEY);
            String version = StringTable.decode(2652);
            Pattern p = Pattern.compile(version);
            Matcher m = p.matcher(storedVersion);
            // groupCount depends only on the pattern, so lookingAt decides the branch. A version
            // that does not match throws IllegalArgumentException.
            if (m.lookingAt() && m.groupCount() == 3) {
                Matcher current = Pattern.compile(version).matcher(com.ixlevan.Constants.CURRENT_VERSION);
                if (current.lookingAt() && current.groupCount() == 3) {
                    int major = 0;
                    int minor = 0;
                    int patch = 0;
                    int currentMajor = 0;
                    int currentMinor = 0;
                    int currentPatch = 0;
                    // Each lookingAt call reruns the match from the start and yields the same
                    // groups.
                    if (m.lookingAt() && m.groupCount() == 3) {
                        version = m.group(1);
                        // A group that took no part in the match is null and leaves the part at 0.
                        if (version != null) {
                            major = Integer.parseInt(version);
                        }
                    }
                    if (current.lookingAt() && current.groupCount() == 3) {
                        version = current.group(1);
                        if (version != null) {
                            currentMajor = Integer.parseInt(version);
                        }
                    }
                    if (major >= currentMajor) {
                        if (m.lookingAt() && m.groupCount() == 3) {
                            version = m.group(2);
                            if (version != null) {
                                minor = Integer.parseInt(version);
                            }
                        }
                        if (current.lookingAt() && current.groupCount() == 3) {
                            version = current.group(2);
                            if (version != null) {
                                currentMinor = Integer.parseInt(version);
                            }
                        }
                        if (minor >= currentMinor) {
                            if (m.lookingAt() && m.groupCount() == 3) {
                                version = m.group(3);
                                if (version != null) {
                                    patch = Integer.parseInt(version);
                                }
                            }
                            if (current.lookingAt() && current.groupCount() == 3) {
                                version = current.group(3);
                                if (version != null) {
                                    currentPatch = Integer.parseInt(version);
                                }
                            }
                            if (patch < currentPatch) {
                                result = true;
                            }
                        }
                        else {
                            result = true;
                        }
                    }
                    else {
                        result = true;
                    }
                }
                else {
                    throw new IllegalArgumentException();
                }
            }
            else {
                throw new IllegalArgumentException();
            }
        }
        return result;
    }

    /**
     * Any storage or integrity failure, including a missing key, reads as false. Otherwise the
     * stored bytes are decoded with the default charset and passed to Boolean.parseBoolean, which
     * returns true only for "true" in any letter case.
     */
    public static boolean readBooleanFlag(PrefsStoreAdapter adapter) {
        boolean result;
        try {
            byte[] flagData = ((EncryptedStorage)adapter.store).getValue(com.ixlevan.Constants.BOOLEAN_FLAG_KEY);
            result = Boolean.parseBoolean(new String(flagData, 0, flagData.length));
        }
        catch (IntegrityViolatedException | PersistentStorageException e) {
            result = false;
        }
        return result;
    }

    /**
     * Stores the decimal text of value, for example the bytes of "42" for 42, between clearAll and
     * reset. An ErrorCodeException from any step is rethrown as PersistentStorageException
     * carrying its error code.
     */
    public static void writeInt(PrefsStoreAdapter adapter, int value) throws PersistentStorageException {
        try {
            try {
                adapter.clearAll();
                byte[] bytes = Integer.toString(value).getBytes();
                ((EncryptedStorage) adapter.store).putValue(com.ixlevan.Constants.INT_VALUE_KEY, bytes);
                adapter.reset();
            }
            finally {
                // Runs whether or not the write succeeded.
                adapter.flush();
            }
        }
        catch (ErrorCodeException e) {
            throw new PersistentStorageException(com.ixlevan.Constants.WRITE_INT_ERROR_PREFIX + value + StringTable.decode(2653), e.getErrorCode());
        }
    }
}
