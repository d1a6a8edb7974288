/*
 * Covers two inputs to the device PIN method. StoredMethodsChecker is expected to report a method
 * as stored once its name is in the list kept under KEY_AUTH_METHODS in the encrypted preferences,
 * and InputConfigParser turns three properties into an input type and a length range.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.InputConfig;
import com.ixlevan.encap.android.client.api.InputType;

import java.util.Collections;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the device PIN method's activation rests on: its stored activation and the server's PIN rules. */
@RunWith(RobolectricTestRunner.class)
public class AuthMethodStateTest {

    @Test
    public void aMethodIsActivatedOnceActivationStoresItsName() throws Exception {
        KeySetCodec codec = new KeySetCodec(new SecretKeySpec(new byte[16], "AES"), new SecretKeySpec(new byte[32], "HmacSHA256"));
        // PrefsStoreAdapter sits over EncryptedStorage, which keeps its entries in the
        // application's preferences named registration-methods and passes them through the codec's
        // AES and HMAC keys.
        PrefsStoreAdapter storage = new PrefsStoreAdapter(new EncryptedStorage(RuntimeEnvironment.getApplication(), "registration-methods", codec));
        // Robolectric gives each test a fresh application, so the preferences start empty and no
        // method is stored.
        assertFalse(StoredMethodsChecker.isMethodStored(AuthMethod.DEVICE_PIN, storage));

        try {
            storage.clearAll();
            // As SessionController stores the activated methods.
            storage.putList(StringConstants.KEY_AUTH_METHODS, Collections.singletonList(AuthMethod.DEVICE_PIN.toString()));
            storage.reset();
        } finally {
            // flush sits in finally so it runs even when a step above throws.
            storage.flush();
        }

        assertTrue(StoredMethodsChecker.isMethodStored(AuthMethod.DEVICE_PIN, storage));
        // Only names in the list count: OFFLINE_PIN was never stored.
        assertFalse(StoredMethodsChecker.isMethodStored(AuthMethod.OFFLINE_PIN, storage));
    }

    @Test
    public void thePinRulesComeFromTheServersProperties() {
        // Starts from an empty properties document in the java.util.Properties XML format; the
        // three values are set on it afterwards.
        XmlProperties config = new XmlProperties("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\"><properties/>");
        config.setProperty(StringConstants.SCOPE_PROPERTY, InputType.NUMERIC.name());
        config.setProperty(StringConstants.TYPE_PROPERTY, "4");
        config.setProperty(StringConstants.FLAGS_PROPERTY, "8");

        // As the assertions expect, SCOPE_PROPERTY gives the input type by enum name,
        // TYPE_PROPERTY the minimum length and FLAGS_PROPERTY the maximum.
        InputConfig inputConfig = InputConfigParser.parse(config);

        assertEquals(InputType.NUMERIC, inputConfig.getInputType());
        assertEquals(4, inputConfig.getMinLength());
        assertEquals(8, inputConfig.getMaxLength());
    }
}
