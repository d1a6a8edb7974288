package com.ixlevan;

import com.ixlevan.encap.android.client.api.InputConfig;
import com.ixlevan.encap.android.client.api.InputType;
import com.ixlevan.encap.android.client.api.RecoveryMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.InputFormatException;

import java.util.List;

/**
 * Reads the input rules a server reply carries and checks user input against them.
 */
public final class AuthChallengeParser {

    /**
     * The input type and length bounds held in the reply's properties. A property that is missing
     * or not a number fails with IllegalArgumentException.
     */
    public static InputConfig parse(XmlProperties properties) {
        InputConfig inputConfig = new InputConfig();
        inputConfig.setInputType(InputType.create(properties.getProperty(StringConstants.INPUT_TYPE_KEY)));
        inputConfig.setMinLength(Integer.parseInt(properties.getProperty(StringConstants.INPUT_MIN_LENGTH_KEY)));
        inputConfig.setMaxLength(Integer.parseInt(properties.getProperty(StringConstants.INPUT_MAX_LENGTH_KEY)));
        return inputConfig;
    }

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
