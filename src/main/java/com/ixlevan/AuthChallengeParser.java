package com.ixlevan;

import com.ixlevan.encap.android.client.api.RecoveryMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.InputFormatException;

import java.util.List;

/**
 * Checks user input against the input rules a server reply carried (InputConfigParser reads
 * those rules).
 */
public final class AuthChallengeParser {

    /**
     * A code (PIN or recovery code) must be given and its length lie within minLength..maxLength.
     */
    public static void validatePin(CharSequence code, int minLength, int maxLength) throws InputFormatException {
        if (code == null || code.length() < minLength || code.length() > maxLength) {
            throw new InputFormatException(StringConstants.PIN_FORMAT_MESSAGE, null, ErrorCode.clientErrorInvalidInputFormat);
        }
    }

    /**
     * The chosen recovery method must be one of those the server offered.
     */
    public static void validateRecoveryMethod(RecoveryMethod recoveryMethod, List<RecoveryMethod> offered) {
        if (offered == null || !offered.contains(recoveryMethod)) {
            throw new IllegalArgumentException(StringConstants.RECOVERY_METHOD_NOT_OFFERED + recoveryMethod);
        }
    }
}
