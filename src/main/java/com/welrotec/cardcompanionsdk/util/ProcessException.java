/*
 * Checked exception that carries an ErrorsEnum value naming which input or response check failed.
 */
package com.welrotec.cardcompanionsdk.util;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;

public class ProcessException extends Exception {

	private ErrorsEnum errorCode;

	static {
		StringTable.initClass(ProcessException.class, 346);
	}

	/**
	 * No message is passed to the superclass, so getMessage returns null.
	 */
	public ProcessException(final ErrorsEnum error) {
		this.errorCode = error;
	}

	public ErrorsEnum getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(final ErrorsEnum errorCode) {
		this.errorCode = errorCode;
	}

}
