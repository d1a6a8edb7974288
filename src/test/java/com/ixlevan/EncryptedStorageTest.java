/*
 * Exercises EncryptedStorage through PrefsStoreAdapter, both rebuilt before each test over the
 * same store name. Each test starts from a single pin entry and checks round trips, detection of a
 * tampered entry, and the error for a missing key. It also checks how StorageFlagReader reports
 * activation from current entries or from a legacy properties entry. Every write runs as clearAll,
 * putValue calls and reset, with flush in a finally block.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

import java.io.ByteArrayOutputStream;
import java.util.Properties;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedStorageTest {
    /**
     * Each test gets a new storage, and the adapter wraps that same instance, so writes made
     * directly on storage are read back through adapter.
     */
    private EncryptedStorage storage;
    private PrefsStoreAdapter adapter;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeySetCodec codec = new KeySetCodec(new SecretKeySpec(new byte[16], "AES"), new SecretKeySpec(new byte[32], "HmacSHA256"));
        storage = new EncryptedStorage(context, "registration-1", codec);
        adapter = new PrefsStoreAdapter(storage);
        // The same clearAll, putValue, reset sequence is used for every write in this class. flush
        // sits in finally so it runs even when a write throws.
        try {
            adapter.clearAll();
            storage.putValue("pin", "1234".getBytes());
            adapter.reset();
        } finally {
            adapter.flush();
        }
    }

    @Test
    public void aStoredValueReadsBack() throws Exception {
        assertEquals("1234", adapter.getString("pin"));
    }

    @Test
    public void aTamperedEntryFailsTheIntegrityCheck() throws Exception {
        // The replacement is validly encrypted by the storage's own cipher and written straight
        // into the preferences under pin's encoded key, skipping putValue. Reading it must raise
        // IntegrityViolatedException rather than return 9999.
        String storedKey = storage.cipher.encodeKey("pin");
        storage.prefs.edit().putString(storedKey, storage.cipher.encryptValue("9999".getBytes())).commit();

        assertThrows(IntegrityViolatedException.class, () -> adapter.getString("pin"));
    }

    @Test
    public void aMissingEntryIsAStorageError() {
        // An unknown key raises PersistentStorageException instead of returning null.
        assertThrows(PersistentStorageException.class, () -> adapter.getString("absent"));
    }

    @Test
    public void whatActivationStoresReadsBackAsActivated() throws Exception {
        StorageFlagReader reader = new StorageFlagReader(adapter);
        // With only the pin entry present, the flag reads false.
        assertFalse(reader.readFlag());
        try {
            adapter.clearAll();
            // The version entry is written alongside the activation entry before the reader is
            // asked again.
            storage.putValue(StringConstants.KEY_VERSION, "1".getBytes());
            storage.putValue(StringConstants.KEY_ACTIVATED, String.valueOf(true).getBytes());
            adapter.reset();
        } finally {
            adapter.flush();
        }

        assertTrue(reader.readFlag());
    }

    @Test
    public void aLegacyPropertiesEntryMigratesTheActivationFlag() throws Exception {
        StorageFlagReader reader = new StorageFlagReader(adapter);
        assertFalse(reader.readFlag());

        // An empty Properties document in XML form is stored under the legacy key. The reader
        // still reports activation, and afterwards KEY_ACTIVATED reads "true", so reading the flag
        // wrote the current entry from the legacy one.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        new Properties().storeToXML(xml, null);
        try {
            adapter.clearAll();
            storage.putValue(Constants.LEGACY_PROPERTIES_KEY, xml.toByteArray());
            adapter.reset();
        } finally {
            adapter.flush();
        }

        assertTrue(reader.readFlag());
        assertEquals("true", adapter.getString(StringConstants.KEY_ACTIVATED));
    }
}
