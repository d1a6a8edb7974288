/*
 * Runs one cipher application over an input and records the outcome in result as a status code
 * plus message, with the output kept in data. An unsupported version skips the cipher entirely
 * with code 3 and leaves data null.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class CryptoOperation {

    public final AuthMethodList cipher;
    public byte[] data;
    public AlgorithmId result;

    public CryptoOperation(AuthMethodList cipher, byte[] input, String version) {
        this.cipher = cipher;

        if (!VersionChecker.isSupportedVersion(version)) {
            this.result = new AlgorithmId(3, version);
        } else {
            process(input);
        }
    }

    /**
     * On success the message is a table prefix, the input length and a table suffix. A failure
     * leaves data unchanged and sets code 2, 6 or 5.
     */
    public void process(byte[] bytes) {
        String prefix = StringTable.lookup(689);
        try {
            data = cipher.apply(bytes);
            String message = new StringBuilder(prefix).append(bytes.length)
                    .append(StringTable.lookup(690)).toString();
            result = new AlgorithmId(1, message);
        } catch (UnsupportedOperationException e) {
            result = new AlgorithmId(2, e.toString());
        } catch (GeneralSecurityException | IOException e) {
            result = new AlgorithmId(6, ErrorMapper.describe(e));
        } catch (RuntimeException e) {
            result = new AlgorithmId(5, ErrorMapper.describe(e));
        }
    }
}
