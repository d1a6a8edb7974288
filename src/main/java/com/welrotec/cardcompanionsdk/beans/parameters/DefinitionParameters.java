/*
 * Adds a timestamp, hash MAC and PIN to the identifiers held by AbstractParameters. Its accessors
 * move this class's own static counters, separate from the superclass's, and some throw on their
 * parity after updating them.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class DefinitionParameters extends AbstractParameters {
	private String timestamp;
	private String hashMac;
	private String pin;
	// Counters updated by every accessor; the parity checks fail on purpose when they hold an unexpected state
	private static int opState = 1;

	private static int previousOpState;

	static {
		StringTable.init(DefinitionParameters.class, 403);
	}

	public DefinitionParameters(String bankCode, String subscriptionId, String timestamp, String hashMac, String pin) {
		super(bankCode, subscriptionId);

		this.timestamp = timestamp;
		this.hashMac = hashMac;
		this.pin = pin;
	}

	public String getTimestamp() {
		int base = previousOpState;
		int state = base + 97;
		opState = state % 128;
		// Throws when previousOpState is odd; when it is even, adding 97 and 123 both give odd
		// sums, so the field is returned.
		if (state % 2 == 0) {
			throw null;
		}
		String timestamp = this.timestamp;
		base += 123;
		opState = base % 128;
		if (base % 2 == 0) {
			throw null;
		}
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		int state = opState + 117;
		int nextState = previousOpState = state % 128;
		int parity = state % 2;
		this.timestamp = timestamp;
		int exitState = nextState + 17;
		opState = exitState % 128;
		// The additions total 134, so an even opState on entry throws here after the timestamp is
		// stored; the initial 1 gives 118, then 135, and succeeds.
		if (exitState % 2 == 0) {
			throw null;
		}
	}

	public String getHashMac() {
		int state = opState + 85;
		previousOpState = state % 128;
		String hashMac;
		// An even opState throws ArithmeticException; the initial 1 gives 86 and returns the
		// field.
		if (state % 2 != 0) {
			hashMac = this.hashMac;
			int trap = 26 / 0;
		} else {
			hashMac = this.hashMac;
		}
		return hashMac;
	}

	public void setHashMac(String hashMac) {
		int state = opState + 43;
		int nextState = previousOpState = state % 128;
		int parity = state % 2;
		this.hashMac = hashMac;
		int exitState = nextState + 49;
		opState = exitState % 128;
		int exitParity = exitState % 2;
	}

	public String getPin() {
		int base = opState;
		int state = base + 87;
		previousOpState = state % 128;
		int parity = state % 2;
		String pin = this.pin;
		int exitState = base + 69;
		previousOpState = exitState % 128;
		// Throws ArithmeticException when opState was even on entry, after previousOpState is
		// updated.
		if (exitState % 2 != 0) {
			int trap = 6 / 0;
		}
		return pin;
	}

	public void setPin(String pin) {
		int base = previousOpState;
		int state = base + 101;
		opState = state % 128;
		int parity = state % 2;
		this.pin = pin;
		// Throws when previousOpState is odd, after the pin is already assigned.
		if (parity == 0) {
			int trap = 88 / 0;
		}
		base += 69;
		opState = base % 128;
		int exitParity = base % 2;
	}

}
