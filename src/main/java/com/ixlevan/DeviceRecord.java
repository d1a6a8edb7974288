package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.HashMap;
import java.util.List;

/**
 * Request builder that carries a device public key.
 *
 * <p>Static helpers add list values, transaction metadata and key metadata to a parameter map.</p>
 */
public class DeviceRecord extends RequestBuilder {
    /** Mapper for key metadata fields. */
    public final DeviceInfoMapper deviceInfoMapper = new DeviceInfoMapper();

    /**
     * Creates a builder.
     *
     * @param clientId first request value
     * @param clientSecret second request value
     * @param accessToken third request value
     * @param serverNonce fourth request value
     * @param publicKey device public key bytes
     * @param deviceStore persistent device store
     */
    public DeviceRecord(String clientId, String clientSecret, CharSequence accessToken, CharSequence serverNonce, byte[] publicKey, DeviceStore deviceStore) {
        super(clientId, clientSecret, accessToken, serverNonce, deviceStore);

        // Add the Base64-encoded public key to the request fields.
        QueryStrings.addToMultiMap(fields, StringConstants.PUBLIC_KEY_PARAM, Base64Util.encode(publicKey));
    }

    /**
     * Adds every value from the supplied list under the same key. Does nothing for a null or
     * empty list.
     *
     * @param queryBuilder parameter map
     * @param key query key to populate
     * @param values list of values
     */
    public static void putListValues(HashMap queryBuilder, String key, List values) {
        // A null or empty list adds nothing, so the key is absent from the map rather than present
        // without a value.
        if (values != null && !values.isEmpty()) {
            // The unchecked cast means a non-String element throws ClassCastException when it is
            // reached. Values added before it stay in the map.
            for (String value : (List<String>) values) {
                QueryStrings.addToMultiMap(queryBuilder, key, value);
            }
        }
    }

    /**
     * Adds transaction metadata to the query builder.
     *
     * @param transactionData transaction metadata, ignored when {@code null}
     * @param queryBuilder query string builder
     */
    public static void putTransactionFields(ApiResult transactionData, HashMap queryBuilder) {
        if (transactionData != null) {
            // transactionData.code must be non-null. The duration is sent as a decimal string, so
            // 1500 becomes "1500".
            QueryStrings.addIfNotEmpty(queryBuilder, StringConstants.RESULT_CODE_PARAM, transactionData.code.description);
            QueryStrings.addIfNotEmpty(queryBuilder, StringConstants.DURATION_PARAM, String.valueOf(transactionData.durationMillis));

            // A null message leaves the message field out entirely.
            if (transactionData.message != null) {
                QueryStrings.addIfNotEmpty(queryBuilder, StringConstants.MESSAGE_PARAM, transactionData.message);
            }

            // The error domain and reason are added only when an error object is present.
            if (transactionData.error != null) {
                String fallback = StringTable.get(5064);
                QueryStrings.addIfNotEmpty(queryBuilder, StringConstants.ERROR_DOMAIN_PARAM, transactionData.error != null ? transactionData.error.domain : fallback);
                QueryStrings.addIfNotEmpty(queryBuilder, StringConstants.ERROR_REASON_PARAM, transactionData.error != null ? transactionData.error.reason : fallback);
            }
        }
    }

    /**
     * Value mapper that writes key metadata into the builder.
     */
    public static final class DeviceInfoMapper extends BaseRecord {
        /**
         * Adds the key type and algorithm label to the query string. For kind 1 the Base64-encoded
         * data and its format are added as well.
         *
         * @param queryBuilder query string builder
         * @param cryptoInfo algorithm identifier and data
         */
        public static void putDeviceFields(HashMap queryBuilder, CryptoOperation cryptoInfo) {
            AlgorithmId algorithmDescriptor = cryptoInfo.result;
            int kind = algorithmDescriptor.kind;

            // Kind 1 maps to the software keystore type, and kinds 2 and 6 both map to the
            // hardware type. Every other kind uses the text from AlgorithmKinds.nameOf.
            String keystoreType = kind == 1 ? StringConstants.SOFTWARE_KEYSTORE_TYPE : kind == 2 ? StringConstants.HARDWARE_KEYSTORE_TYPE : kind == 6 ? StringConstants.HARDWARE_KEYSTORE_TYPE : AlgorithmKinds.nameOf(kind);

            String algorithm = algorithmDescriptor.label;

            QueryStrings.addToMultiMap(queryBuilder, StringConstants.KEYSTORE_TYPE_PARAM, keystoreType);
            QueryStrings.addToMultiMap(queryBuilder, StringConstants.ALGORITHM_PARAM, algorithm);

            // Only kind 1 adds the Base64 signature and its format. Every other kind sends just
            // the keystore type and the algorithm.
            if (algorithmDescriptor.kind == 1) {
                String deviceSignature = Base64Util.encode(cryptoInfo.data);
                String signatureFormat = StringConstants.SIGNATURE_FORMAT;
                QueryStrings.addToMultiMap(queryBuilder, StringConstants.SIGNATURE_PARAM, deviceSignature);
                QueryStrings.addToMultiMap(queryBuilder, StringConstants.SIGNATURE_FORMAT_PARAM, signatureFormat);
            }
        }
    }

    /**
     * Empty base class of {@link DeviceInfoMapper}.
     */
    public static class BaseRecord {
    }
}
