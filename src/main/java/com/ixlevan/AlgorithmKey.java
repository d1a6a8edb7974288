package com.ixlevan;

import java.security.NoSuchAlgorithmException;

/**
 * Represents a key that is explicitly associated with a named algorithm.
 * <p>
 * The input is expected in the form {@code algorithm/base64-encoded-key}. The algorithm name is
 * checked through {@link DigestFactory}.
 */
public final class AlgorithmKey
{
    /** Trimmed algorithm identifier. */
    public final String algorithm;

    /** Raw key material decoded from Base64. */
    public final byte[] encodedKey;

    /**
     * Parses and validates an algorithm-key tuple from its string form.
     *
     * @param value algorithm name and Base64 key separated by a slash
     * @throws IllegalArgumentException when the input contains no slash
     * @throws NoSuchAlgorithmException when the algorithm cannot be resolved
     */
    public AlgorithmKey(String value)
        throws NoSuchAlgorithmException
    {
        // The split happens at the first slash only. The Base64 alphabet itself contains '/', so
        // for "SHA-256/ab/c=" the key text is "ab/c=". The algorithm name can never contain a
        // slash.
        int slashIndex = value.indexOf('/');

        if (slashIndex < 0)
        {
            throw new IllegalArgumentException(formatError(value));
        }

        String algorithmName = value.substring(0, slashIndex);
        String base64Key = value.substring(slashIndex + 1);

        // The algorithm is checked before the key is decoded, so an unknown name fails first even
        // when the key text is also bad.
        this.algorithm = normalizeAlgorithm(algorithmName);
        this.encodedKey = Base64Util.decode(base64Key);
    }

    /**
     * Trims the algorithm name, verifies it exists, and returns it.
     *
     * @param algorithm algorithm identifier provided by the caller
     * @return trimmed algorithm name to store
     * @throws NoSuchAlgorithmException when the algorithm cannot be resolved
     */
    public static String normalizeAlgorithm(String algorithm)
        throws NoSuchAlgorithmException
    {
        // A null or empty name skips trimming and reaches the digest lookup unchanged. Input like
        // "/abc" arrives here as an empty name.
        if (algorithm != null && algorithm.length() > 0)
        {
            algorithm = algorithm.trim();
        }

        // force creation of digest
        DigestFactory.getMessageDigest(algorithm);

        return algorithm;
    }

    /**
     * Builds the error message for malformed algorithm-key inputs.
     *
     * @param value original value that triggered the validation failure
     * @return message describing the expected format
     */
    public static String formatError(String value)
    {
        // The offending input is embedded in the message as given.
        return StringConstants.KEY_FORMAT_ERROR_PREFIX
               + StringConstants.KEY_FORMAT_ERROR_INTRO
               + StringConstants.KEY_FORMAT_ERROR_LEAD
               + value
               + StringConstants.KEY_FORMAT_ERROR_SUFFIX
               + StringConstants.KEY_FORMAT_ERROR_HINT
               + StringConstants.KEY_FORMAT_ERROR_EXPECTED
               + StringConstants.KEY_FORMAT_ERROR_END;
    }

    /**
     * @return an equivalent {@code algorithm/base64} string representation.
     */
    @Override
    public String toString()
    {
        // The stored name is the trimmed one, so whitespace around the original name does not
        // reappear here.
        return algorithm + "/" + Base64Util.encode(encodedKey);
    }
}
