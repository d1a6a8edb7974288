/*
 * Catalogues every error the client can report as an enum constant with a fixed number, grouped by
 * range: 100–184 are client errors, 1101–1119 fingerprint errors, 1200–1233 biometric-prompt
 * errors and 200–288 server errors. Server constants also carry a dotted name string and the
 * ErrorCodeException subclass that stands for them, while client constants and
 * serverErrorServiceUnavailable carry an empty name and a null class. ErrorCodeException stores
 * one of these constants and switches on it to decide whether an error is recoverable or needs a
 * client update. It prints the constant through toString, which yields the constant name.
 */
package com.ixlevan.encap.android.client.api.exception;

public enum ErrorCode {
	/**
	 * Client codes use the one-argument constructor, so getErrorCodeName gives an empty string and
	 * getExceptionClass gives null for them; anything that looks up an exception class by code
	 * must handle null.
	 */
	clientErrorOperationInProgress(100),
	clientErrorConnectionFailure(101),
	clientErrorInvalidResponse(102),
	clientErrorInvalidInputFormat(105),
	clientErrorNotActivated(106),
	clientErrorUnexpected(109),
	clientErrorWrongState(110),
	clientErrorConfiguration(111),
	clientErrorConnectionTimeout(120),
	clientErrorNoInternetConnection(121),
	clientErrorSecureConnectionCheckFailed(122),
	clientErrorAuthMethodUnavailable(128),
	clientErrorAuthMethodNotAllowed(129),
	clientErrorAuthDataInvalidated(132),
	clientErrorDowngradeDetected(133),
	clientErrorRegistrationDataTooOld(135),
	clientErrorOfflineVersionNotSupported(140),
	clientErrorOfflineParsingFailed(141),
	clientErrorTokenPurposeNotSupported(150),
	clientErrorInvalidToken(151),
	clientErrorInvalidRecoveryParameters(152),
	clientErrorRecoveryDataNotPresent (153),
	clientErrorCrypto(170),
	clientErrorIntegrity(171),
	clientErrorStorage(172),
	clientErrorGoogleServicesOutdated(173),
	clientErrorKeyUserNotAuthenticated(181),
	clientErrorBiometricAuthentication(182),
	clientErrorUniqueDeviceIdInvalidAlgorithm(183),
	clientErrorUniqueDeviceIdAccessFailure(184),


	/**
	 * Fingerprint numbers run without gaps from 1101 to 1119.
	 * ErrorCodeException.isRecoverableError treats eleven of them as recoverable; the
	 * hardware-unavailable, no-space, timeout, unable-to-process, unexpected-code, vendor,
	 * no-fingerprints and hardware-absent errors are not.
	 */
	clientErrorAndroidFingerprintAuthenticationFailed(1101),
	clientErrorAndroidFingerprintAcquiredImagerDirty(1102),
	clientErrorAndroidFingerprintAcquiredInsufficient(1103),
	clientErrorAndroidFingerprintAcquiredPartial(1104),
	clientErrorAndroidFingerprintAcquiredTooFast(1105),
	clientErrorAndroidFingerprintAcquiredTooSlow(1106),
	clientErrorAndroidFingerprintUnexpectedHelpcode(1107),
	clientErrorAndroidFingerprintErrorCanceled(1108),
	clientErrorAndroidFingerprintErrorHwUnavailable(1109),
	clientErrorAndroidFingerprintErrorLockout(1110),
	clientErrorAndroidFingerprintErrorNoSpace(1111),
	clientErrorAndroidFingerprintErrorTimeout(1112),
	clientErrorAndroidFingerprintErrorUnableToProcess(1113),
	clientErrorAndroidFingerprintErrorUnexpectedErrorCode(1114),
	clientErrorAndroidFingerprintErrorVendorSpecific(1115),
	clientErrorAndroidFingerprintErrorLockoutPermanent(1116),
	clientErrorAndroidFingerprintErrorUserCanceled(1117),
	clientErrorAndroidFingerprintErrorNoFingerprints(1118),
	clientErrorAndroidFingerprintErrorHwNotPresent(1119),

	/**
	 * Biometric-prompt numbers are not contiguous: 1208–1210, 1216 and 1226–1232 are skipped, so
	 * the number cannot serve as an offset into this block. AcquiredGood (1201) is the one
	 * acquired-state code here that isRecoverableError does not list.
	 */
	clientErrorAndroidBiometricPromptAuthenticationFailed (1200),
	clientErrorAndroidBiometricPromptAcquiredGood (1201),
	clientErrorAndroidBiometricPromptAcquiredPartial (1202),
	clientErrorAndroidBiometricPromptAcquiredInsufficient (1203),
	clientErrorAndroidBiometricPromptAcquiredImagerDirty (1204),
	clientErrorAndroidBiometricPromptAcquiredTooSlow (1205),
	clientErrorAndroidBiometricPromptAcquiredTooFast (1206),
	clientErrorAndroidBiometricPromptUnexpectedHelpCode (1207),
	clientErrorAndroidBiometricPromptErrorHwUnavailable (1211),
	clientErrorAndroidBiometricPromptErrorUnableToProcess (1212),
	clientErrorAndroidBiometricPromptErrorTimeout (1213),
	clientErrorAndroidBiometricPromptErrorNoSpace (1214),
	clientErrorAndroidBiometricPromptErrorCanceled (1215),
	clientErrorAndroidBiometricPromptErrorLockout (1217),
	clientErrorAndroidBiometricPromptErrorVendor (1218),
	clientErrorAndroidBiometricPromptErrorLockoutPermanent (1219),
	clientErrorAndroidBiometricPromptErrorUserCanceled (1220),
	clientErrorAndroidBiometricPromptErrorNoBiometrics (1221),
	clientErrorAndroidBiometricPromptErrorHwNotPresent (1222),
	clientErrorAndroidBiometricPromptErrorNegativeButton (1223),
	clientErrorAndroidBiometricPromptErrorNoDeviceCredential (1224),
	clientErrorAndroidBiometricPromptErrorSecurityUpdateRequired (1225),
	clientErrorAndroidBiometricPromptErrorUnexpectedErrorCode (1233),
	/**
	 * Server codes use the three-argument constructor, passing the number, a dotted name string
	 * and the exception class for the error. Several codes share a class; for example, 208, 209
	 * and 210 all map to SessionException.
	 */
	serverErrorIncorrectActivationCode(200, "server.error.incorrectActivationCode", ActivationCodeVerificationException.class),
	serverErrorUnexpected(201, "server.error.unexpected", UnexpectedException.class),
	serverErrorNotRegistered(202, "server.error.notRegistered", UnknownRegistrationException.class),
	serverErrorAlreadyAuthenticated(207, "server.error.alreadyAuthenticated", UnexpectedException.class),
	serverErrorNoSession(208, "server.error.noSession", SessionException.class),
	serverErrorExpiredSession(209, "server.error.expiredSession", SessionException.class),
	serverErrorInvalidSession(210, "server.error.invalidSession", SessionException.class),
	serverErrorClientOnlyDisallowed(211, "server.error.clientOnlyDisallowed", UnexpectedException.class),
	serverErrorIncorrectResponse(213, "server.error.incorrectResponse", UnexpectedException.class),
	/**
	 * Its name string starts with the same text as serverErrorIncorrectResponse's and adds a
	 * suffix, and it maps to a different exception class.
	 */
	serverErrorAuthenticationFailed(214, "server.error.incorrectResponse#remaining", AuthenticationFailedException.class),
	serverErrorApplicationIdMismatch(219, "server.error.applicationIdMismatch", UnexpectedException.class),
	/**
	 * Unlike the other server codes, this one uses the one-argument constructor, so it has an
	 * empty name and a null exception class.
	 */
	serverErrorServiceUnavailable(221),
	serverErrorLockedByAdmin(224, "server.error.lockedByAdmin", LockedException.class), // locked by administration
	serverErrorLocked(226, "server.error.locked", LockedException.class),
	serverErrorNoMatchingAuthMethod(230, "server.error.noMatchingAuthMethod", ErrorCodeException.class),
	serverErrorIllegalAuthMethod(231, "server.error.illegalAuthMethod", UnexpectedException.class),
	serverErrorIllegalAuthFactor(232, "server.error.illegalAuthFactor", UnexpectedException.class),
	serverErrorAuthenticationRequired(233, "server.error.authenticationRequired", UnexpectedException.class),
	serverErrorAuthMethodNotAllowed(235, "server.error.authMethodNotAllowed", AuthenticationMethodNotAllowedException.class),
	serverErrorNoSessionForPurpose(236, "server.error.noSessionForPurpose", UnexpectedException.class),
	serverErrorApplicationIdNotFound(237, "server.error.applicationIdNotFound", UnexpectedException.class),
	/**
	 * Codes 238 to 241 are the four that ErrorCodeException.clientNeedUpdate reports as needing a
	 * client update.
	 */
	serverErrorApiVersionTooOldForServer(238, "server.error.apiVersion.outdatedClient", UnexpectedException.class),
	serverErrorApiVersionTooNewForServer(239, "server.error.apiVersion.clientVersionTooHigh", UnexpectedException.class),
	serverErrorApiVersionTooOldForAppConfig(240, "server.error.app.apiVersion.outdatedClient", UnexpectedException.class),
	serverErrorApiVersionBlacklisted(241, "server.error.app.blacklistedVersion", UnexpectedException.class),
	serverErrorEncapServerToServiceProviderError(242, "server.error.encapServerToServiceProviderError", UnexpectedException.class),
	serverErrorNotParsable(243, "server.error.notParsable", UnexpectedException.class),
	serverErrorMissingParameter(244, "server.error.missingParameter", UnexpectedException.class),
	serverErrorMalformedParameter(245, "server.error.malformedParameter", UnexpectedException.class),
	serverErrorActivationFailed(246, "server.error.activationFailed", UnexpectedException.class),
	/**
	 * The only constant here that maps to TimeException.
	 */
	serverErrorClientRequestTimeOutOfSync(249, "server.error.clientRequestTimeOutOfSync", TimeException.class),
	serverErrorReactivationOnUnknownDevice(250, "server.error.reactivationOnUnknownDevice", UnexpectedException.class),
	serverErrorAuthTokenCreationFailed(254, "server.error.authTokenCreationFailed", UnexpectedException.class),
	serverErrorAuthTokenValidationFailed(255, "server.error.authTokenValidationFailed", UnexpectedException.class),
	serverErrorAuthTokenAlreadyUsed(256, "server.error.authTokenAlreadyUsed", ErrorCodeException.class),  // authToken has already been used
	serverErrorRecoveryAlreadyUsed(257, "server.error.recoveryAlreadyUsed", ErrorCodeException.class),
	serverErrorRecoveryDoesNotExist(258, "server.error.recoveryDoesNotExist", ErrorCodeException.class),
	serverErrorRecoveryDisabled(259, "server.error.recoveryDisabled", ErrorCodeException.class),
	serverErrorRecoveryLocked(260, "server.error.recoveryLocked", UnexpectedException.class), // recovery has been locked
	serverErrorInvalidAuthTokenPurpose(261, "server.error.invalidAuthTokenPurpose", ErrorCodeException.class),
	serverErrorInvalidAuthLevelForTokenRequest(262, "server.error.invalidAuthLevelForTokenRequest", ErrorCodeException.class),
	serverErrorGeofencingBoundaryValidationFailed(270, "server.error.geofencingBoundaryValidationFailed", ErrorCodeException.class),
	serverErrorGeofencingClientFailure(271, "server.error.geofencingClientFailure", ErrorCodeException.class),
	serverErrorInvalidPublicKeyForApplicationId(285, "server.error.invalidPublicKeyForApplicationId", ErrorCodeException.class),
	serverErrorPlayIntegrityTimeout(286, "server.error.playIntegrityTimeout", ErrorCodeException.class),
	serverErrorPlayIntegrityApiFailure(287, "server.error.playIntegrityApiFailure", ErrorCodeException.class),
	serverErrorPlayIntegrityPlayServicesOutOfDate(288, "server.error.playIntegrityPlayServicesOutOfDate", ErrorCodeException.class),
	;
	
	public final static boolean DEBUG = false;
	
	/**
	 * All numbers among the constants here are distinct.
	 */
	private final int errorCodeNumber;
	private final String errorCodeName;
	/**
	 * Null for client codes and serverErrorServiceUnavailable; otherwise it holds the exception
	 * type paired with this code.
	 */
	private final Class<? extends ErrorCodeException> exceptionClass;

	/**
	 * Returns the constant name rather than the number, so the StringBuilder appends in
	 * ErrorCodeException print, for example, clientErrorStorage and not 172.
	 */
	@Override
	public String toString() {
		return name();
	}

	/**
	 * Sets the name to an empty string and the class to null, because final fields must be
	 * assigned in every constructor.
	 */
	ErrorCode(int errorCodeNumber) {
		this.errorCodeNumber = errorCodeNumber;
		errorCodeName = "";
		exceptionClass = null;
	}

	/**
	 * Stores the values as given; nothing checks that the class fits the code.
	 */
	ErrorCode(int errorCodeNumber, String errorCodeName, Class<? extends ErrorCodeException> exceptionClass) {
		this.errorCodeNumber = errorCodeNumber;
		this.errorCodeName = errorCodeName;
		this.exceptionClass = exceptionClass;
	}

	public String getErrorCodeName() {
		return errorCodeName;
	}
	
	public int getErrorCodeNumber() {
		return errorCodeNumber;
	}

	public Class<? extends ErrorCodeException> getExceptionClass() {
		return exceptionClass;
	}
}
