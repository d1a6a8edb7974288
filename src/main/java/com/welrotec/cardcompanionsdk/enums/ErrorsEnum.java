package com.welrotec.cardcompanionsdk.enums;

/**
 * Errors the SDK reports itself, each as a code and a message set on a response. The server's own
 * codes are passed through unchanged, so these codes are kept apart from them.
 */
public enum ErrorsEnum {

	NULL_INPUT_PARAMS("SDK-01", "A mandatory input parameter is missing"),
	NO_NETWORK("SDK-02", "No network connection"),
	NULL_RECEIVED_DATA("SDK-03", "Data received from the server is missing"),
	RECEIVED_DATA_BAD_FORMAT("SDK-04", "Data received from the server is malformed"),
	REQUEST_FAILED("SDK-05", "The request to the server failed"),
	INTERNAL_ERROR("SDK-06", "Internal error"),
	PIN_FORMAT_ERROR("SDK-07", "The PIN does not have the expected format"),
	PIN_INCOMPLETE("SDK-08", "The received PIN is incomplete"),
	RSA_KEY_PROBLEM("SDK-09", "RSA key problem"),
	DATA_ENCRYPTION("SDK-10", "Data encryption failed"),
	DATA_DECRYPTION("SDK-11", "Data decryption failed"),
	KEY_DECRYPTION_FAILED("SDK-12", "Key decryption failed"),
	AES_KEY_GENERATION_ISSUE("SDK-13", "AES key generation failed"),
	ECDH_KEY_GENERATION_ISSUE("SDK-14", "ECDH key generation failed"),
	ECDH_KEY_IMPOSTER("SDK-15", "The server ECDH key is not on the curve"),
	SHARED_SECRET_COMPUTATION_ISSUE("SDK-16", "Shared secret computation failed");

	private final String errorCode;
	private final String errorMessage;

	ErrorsEnum(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
