/*
 * Defines the checked exception base that carries an optional ErrorCode alongside the usual
 * message and cause. Constructors either set the code or leave it null, and setErrorCode can
 * change it later. clientNeedUpdate and isRecoverableError read the code and return false when it
 * is null. toString wraps appendFields in the class name and square brackets, and subclasses reuse
 * appendFields to add their own fields; toStyledString builds a second layout. All labels and
 * separators come from StringTable by index.
 */
package com.ixlevan.encap.android.client.api.exception;

import app.nativebridge.StringTable;

/**
 * Exception base class containing an error code. See {@link ErrorCode} for possible values
 */
public class ErrorCodeException extends Exception {
	/**
	 * Stays null when the exception is built through the message-only, cause-only or
	 * message-and-cause constructors.
	 */
	private ErrorCode errorCode;

	/**
	 * Private, so neither callers nor subclasses can build an instance with no message, cause or
	 * code through it.
	 */
	@SuppressWarnings("unused")
	private ErrorCodeException() {
	}
	
	public ErrorCodeException(String detailMessage) {
		super(detailMessage);
	}

	public ErrorCodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ErrorCodeException(Throwable cause) {
		super(cause);
	}

	public ErrorCodeException(Throwable cause, ErrorCode errorCode) {
		super(cause);
		this.errorCode = errorCode;
	}

	public boolean clientNeedUpdate() {
		// The null guard is needed because a switch on a null enum throws NullPointerException.
		if (errorCode == null)
			return false;
		switch (errorCode) {
		// Only these four API-version codes return true; every other code, including all other
		// server errors, falls to false.
		case serverErrorApiVersionBlacklisted:
		case serverErrorApiVersionTooOldForAppConfig:
		case serverErrorApiVersionTooOldForServer:
		case serverErrorApiVersionTooNewForServer:
			return true;
		default:
			return false;
		}
	}

	public ErrorCodeException(String detailMessage, ErrorCode errorCode) {
		super(detailMessage);
		this.errorCode = errorCode;
	}

	public ErrorCodeException(String message, Throwable cause, ErrorCode errorCode) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

    /**
     * Writes the message, the recoverable flag, the code and, if present, the cause into b, each
     * after its own StringTable label, and returns b for chaining. Example: a
     * PersistentStorageException with message m and no cause appends m, false and
     * clientErrorStorage.
     */
    public StringBuilder appendFields(StringBuilder b) {
        b.append(StringTable.get(8366));
        b.append(getLocalizedMessage());
        b.append(StringTable.get(8367));
        // written in place of values that depend on a missing error code
        String missingValue = StringTable.get(8368);
        // Checks errorCode directly because isRecoverableError also returns false for null, which
        // would hide whether the code is missing or simply not recoverable.
        if (errorCode != null)
            b.append(isRecoverableError());
        else
            b.append(missingValue);
        b.append(StringTable.get(8369));
        if (errorCode != null)
            b.append(errorCode);
        else
            b.append(missingValue);
        if (getCause() != null) {
            b.append(StringTable.get(8370));
            b.append(getCause());
        }
        return b;
    }

	/**
	 * Replacing or clearing the code changes the result of every later classification and
	 * formatting call on this instance.
	 */
	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

    /**
     * Lists authentication failure, invalid input format, 11 fingerprint codes and 14
     * biometric-prompt codes; any other constant leaves the switch and gets false. Example:
     * clientErrorAndroidFingerprintErrorLockout gives true, while
     * clientErrorAndroidFingerprintErrorHwUnavailable gives false.
     */
    public boolean isRecoverableError() {
        if (errorCode == null)
            return false;
        switch (errorCode) {
            case serverErrorAuthenticationFailed:
            case clientErrorInvalidInputFormat:
            case clientErrorAndroidFingerprintAuthenticationFailed:
            case clientErrorAndroidFingerprintUnexpectedHelpcode:
            case clientErrorAndroidFingerprintAcquiredTooFast:
            case clientErrorAndroidFingerprintAcquiredTooSlow:
            case clientErrorAndroidFingerprintAcquiredPartial:
            case clientErrorAndroidFingerprintAcquiredInsufficient:
            case clientErrorAndroidFingerprintAcquiredImagerDirty:
            case clientErrorAndroidFingerprintErrorCanceled:
            case clientErrorAndroidFingerprintErrorUserCanceled:
            case clientErrorAndroidFingerprintErrorLockoutPermanent:
            case clientErrorAndroidFingerprintErrorLockout:

            case clientErrorAndroidBiometricPromptAcquiredImagerDirty:
            case clientErrorAndroidBiometricPromptAuthenticationFailed:
            case clientErrorAndroidBiometricPromptAcquiredInsufficient:
            case clientErrorAndroidBiometricPromptUnexpectedHelpCode:
            case clientErrorAndroidBiometricPromptAcquiredTooFast:
            case clientErrorAndroidBiometricPromptErrorNegativeButton:
            case clientErrorAndroidBiometricPromptAcquiredTooSlow:
            case clientErrorAndroidBiometricPromptAcquiredPartial:
            case clientErrorAndroidBiometricPromptErrorCanceled:
            case clientErrorAndroidBiometricPromptErrorLockout:
            case clientErrorAndroidBiometricPromptErrorLockoutPermanent:
            case clientErrorAndroidBiometricPromptErrorNoDeviceCredential:
            case clientErrorAndroidBiometricPromptErrorUserCanceled:
            case clientErrorAndroidBiometricPromptErrorSecurityUpdateRequired:
                return true;
        }
        return false;
    }

    /**
     * Decided by class, not by code: an UnexpectedException built with another code still returns
     * true, and a plain ErrorCodeException holding clientErrorUnexpected returns false.
     */
    public boolean isUnexpectedException() {
        return this instanceof UnexpectedException;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(getClass().getName());
        b.append('[');
        appendFields(b);
        b.append(']');
        return b.toString();
    }

    /**
     * Appends the code, the localized message and, if present, the cause, each behind its own
     * label and followed by the same separator. A null code appears as the text null, through
     * StringBuilder.append(Object).
     */
    public String toStyledString() {
        StringBuilder sb = new StringBuilder();
        String errorCodePrefix = StringTable.get(8371);
        String separator = StringTable.get(8372);
        sb.append(new StringBuilder(errorCodePrefix).append(errorCode).append(separator).toString());
        sb.append(new StringBuilder(StringTable.get(8373)).append(getLocalizedMessage()).append(separator).toString());
        if (getCause() != null) {
            sb.append(new StringBuilder(StringTable.get(8374)).append(getCause()).append(separator).toString());
        }
        return sb.toString();
    }
}
