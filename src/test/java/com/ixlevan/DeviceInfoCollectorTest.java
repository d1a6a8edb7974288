package com.ixlevan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The attributes the collector reports survive a restart through its encrypted storage. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    private static PrefsStoreAdapter storage(Context context) {
        KeySetCodec codec = new KeySetCodec(new SecretKeySpec(new byte[16], "AES"), new SecretKeySpec(new byte[32], "HmacSHA256"));
        return new PrefsStoreAdapter(new EncryptedStorage(context, "device-info", codec));
    }

    @Test
    public void theSavedAttributesAreEnabledAgainOnTheNextStartButTheErrorCodeIsNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfoCollector first = new DeviceInfoCollector(context, storage(context));
        first.initialize();
        // Before anything is saved every provider is off.
        assertFalse(first.getProviders().get(StringConstants.MODEL_KEY).dirty);
        first.persistProviderState(new HashSet<>(Arrays.asList(StringConstants.MODEL_KEY)));

        DeviceInfoCollector next = new DeviceInfoCollector(context, storage(context));
        next.initialize();
        assertTrue(next.getProviders().get(StringConstants.MODEL_KEY).dirty);
        assertFalse(next.getProviders().get(StringConstants.MANUFACTURER_KEY).dirty);

        // The error code provider is not extensible: a saved name does not switch it on.
        next.persistProviderState(new HashSet<>(Arrays.asList(StringConstants.ERROR_CODE_KEY)));
        DeviceInfoCollector third = new DeviceInfoCollector(context, storage(context));
        third.initialize();
        assertFalse(third.getProviders().get(StringConstants.ERROR_CODE_KEY).dirty);
        assertFalse(third.getProviders().get(StringConstants.MODEL_KEY).dirty);
    }

    /** Clearing the saved state (as a sign-out does) keeps the providers, so a later list enables them. */
    @Test
    public void clearedStateKeepsTheProvidersForTheNextList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfoCollector collector = new DeviceInfoCollector(context, storage(context));
        collector.initialize();
        collector.clearPersistedState();
        collector.persistProviderState(new HashSet<>(Arrays.asList(StringConstants.MODEL_KEY)));
        collector.initialize();
        assertTrue(collector.getProviders().get(StringConstants.MODEL_KEY).dirty);
    }
}
