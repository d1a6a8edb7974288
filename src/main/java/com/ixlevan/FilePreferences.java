/*
 * Keeps a key-to-string map in memory as a Properties object, loaded once from the file and used
 * to serve every read. An editor buffers edits, and write applies them: it builds the next map,
 * stores it to the file, and only then swaps it into memory, so memory changes only when the file
 * write succeeds. Reads and write lock the preferences object, while each editor locks itself.
 */
package com.ixlevan;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * String preferences kept in one properties file of the caller's choosing (EncryptedStorage's file
 * under the no-backup directory). Only string values are stored; the typed getters and putters of
 * other kinds are not used by the storage and are refused.
 */
public final class FilePreferences implements SharedPreferences {
    private final File file;
    private final Properties values = new Properties();

    public FilePreferences(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                // A load that fails partway drops whatever was read, so a damaged file yields
                // empty preferences rather than a partial set.
                values.clear();
            }
        }
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        // Returns a fresh copy, so a caller that changes the map does not touch the stored values.
        HashMap<String, String> all = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            all.put(key, values.getProperty(key));
        }
        return all;
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        return values.getProperty(key, defValue);
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        // Each call gives a new editor with its own buffer, and editors share nothing until one of
        // them commits.
        return new FileEditor();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getInt(String key, int defValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLong(String key, long defValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getFloat(String key, float defValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        throw new UnsupportedOperationException();
    }

    /**
     * Listeners are accepted and ignored, and no change notifications are sent.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    private synchronized boolean write(boolean clear, Set<String> removed, Map<String, String> added) {
        Properties next = new Properties();
        // The clear flag empties the starting map first, then removals apply, then additions. A
        // key that is cleared and also put in one commit therefore keeps the put value.
        if (!clear) {
            next.putAll(values);
        }
        for (String key : removed) {
            next.remove(key);
        }
        next.putAll(added);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; a directory that cannot be made shows up as the
            // IOException below.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            next.store(out, null);
        } catch (IOException e) {
            // On failure the in-memory values stay as they were and the caller gets false.
            return false;
        }
        values.clear();
        values.putAll(next);
        return true;
    }

    private final class FileEditor implements Editor {
        private boolean clear;
        private final Set<String> removed = new HashSet<>();
        private final Map<String, String> added = new HashMap<>();

        @Override
        public synchronized Editor putString(String key, String value) {
            // A null value becomes a removal of the key.
            if (value == null) {
                return remove(key);
            }
            // A later put cancels an earlier remove of the same key in this editor, and remove
            // below likewise cancels a pending put.
            removed.remove(key);
            added.put(key, value);
            return this;
        }

        @Override
        public synchronized Editor remove(String key) {
            added.remove(key);
            removed.add(key);
            return this;
        }

        @Override
        public synchronized Editor clear() {
            clear = true;
            return this;
        }

        @Override
        public synchronized boolean commit() {
            // The buffer is reset whether or not the write succeeded, so the changes from a failed
            // commit are dropped, not retried.
            boolean written = write(clear, removed, added);
            clear = false;
            removed.clear();
            added.clear();
            return written;
        }

        @Override
        public void apply() {
            // Writes synchronously on the calling thread and discards the result.
            commit();
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putInt(String key, int value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putLong(String key, long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putFloat(String key, float value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            throw new UnsupportedOperationException();
        }
    }
}
