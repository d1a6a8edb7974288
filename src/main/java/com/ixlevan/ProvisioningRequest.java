/*
 * Builds a provisioning request record: the superclass gets the type constant, crypto mode,
 * locale, driver specifier, registration context and store, and the constructor then adds provider
 * data, Base64-encoded key, signature, salt and device-id values, the version, transaction fields
 * and device fields. verifyKey is a separate length check.
 */
package com.ixlevan;

import java.util.Arrays;
import java.util.List;

public final class ProvisioningRequest extends DeviceRecord
{
    public ProvisioningRequest(String cryptoMode, CharSequence driverSpecifier,
                        String locale, String publicKey,
                        byte[] encryptedKey, byte[] kdfSalt,
                        String transactionToken, List providersList,
                        ApiResult apiResult,
                        DeviceInfoCollector dev_info,
                        RegistrationData alg,
                        DeviceStore decision)
    {
        super(StringConstants.TYPE_PROVISIONING, cryptoMode, locale, driverSpecifier, alg.getContext(), decision);
        QueryStrings.addAllValid(fields, dev_info.getProviders());
        // The single token becomes a fixed-size one-element list so it goes through the same list
        // helper as the providers.
        List tokens = Arrays.asList(transactionToken);
        putListValues(fields, StringConstants.PROVIDER_TOKENS, tokens);
        putListValues(fields, StringConstants.PROVIDERS, providersList);
        // The publicKey string argument is stored under TYPE, while the public key bytes from alg
        // go under PUBLIC_KEY.
        QueryStrings.addIfNotEmpty(fields, StringConstants.TYPE, publicKey);
        QueryStrings.addToMultiMap(fields, StringConstants.PUBLIC_KEY, Base64Util.encode(alg.getPublicKey()));
        QueryStrings.addToMultiMap(fields, StringConstants.SIGNATURE, Base64Util.encode(alg.getSignature()));
        QueryStrings.addToMultiMap(fields, StringConstants.KEY_DATA, Base64Util.encode(encryptedKey));
        QueryStrings.addToMultiMap(fields, StringConstants.KEY_SALT, Base64Util.encode(kdfSalt));
        QueryStrings.addToMultiMap(fields, StringConstants.DEVICE_ID, Base64Util.encode(alg.getDeviceId()));

        QueryStrings.addIfNotEmpty(fields, StringConstants.VERSION, alg.getVersion());
        putTransactionFields(apiResult, fields);
        deviceInfoMapper.putDeviceFields(fields, alg.getDeviceFields());
    }

    /** The key recovered from the start reply must be the 32 bytes the stored key material begins with. */
    public static void verifyKey(byte[] key) {
        if (key == null || key.length != 32) {
            throw new IllegalArgumentException();
        }
    }
}
