/*
 * Adds a timestamp and hash MAC to the identifiers held by AbstractParameters, with this class's
 * own static counters. The timestamp accessors never throw; getHashMac and setHashMac can throw,
 * depending on the counter values left by earlier calls.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class GetRSAParameters extends AbstractParameters {
	private String timestamp;
	private String hashMac;
	// Counters updated by every accessor; the parity checks fail on purpose when they hold an unexpected state
	private static int opState = 1;

	private static int previousOpState;

	static {
		StringTable.init(GetRSAParameters.class, 327);
	}

	public GetRSAParameters(String bankId, String uniqueId, String timestamp, String hashMac) {
		super(bankId, uniqueId);

		this.timestamp = timestamp;
		this.hashMac = hashMac;
	}

	public String getTimestamp() {
		// From previousOpState 0, this leaves opState at 123 and previousOpState at (123 + 7) %
		// 128 = 2.
		int state = previousOpState + 123;
		int nextState = opState = state % 128;
		int parity = state % 2;
		String timestamp = this.timestamp;
		int exitState = nextState + 7;
		previousOpState = exitState % 128;
		int exitParity = exitState % 2;
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		int state = previousOpState + 75;
		int nextState = opState = state % 128;
		int parity = state % 2;
		this.timestamp = timestamp;
		int exitState = nextState + 105;
		previousOpState = exitState % 128;
		int exitParity = exitState % 2;
	}

	public String getHashMac() {
		int state = previousOpState + 59;
		opState = state % 128;
		String hashMac;
		// Both branches read the field, but an odd previousOpState makes the sum even, and the
		// call then throws ArithmeticException.
		if (state % 2 == 0) {
			hashMac = this.hashMac;
			int trap = 83 / 0;
		} else {
			hashMac = this.hashMac;
		}
		return hashMac;
	}

	public void setHashMac(String hashMac) {
		int base = opState;
		int state = base + 73;
		previousOpState = state % 128;
		int parity = state % 2;
		this.hashMac = hashMac;
		// With opState even, state 73 is odd and NullPointerException is thrown after
		// hashMac is set.
		if (parity != 0) {
			((GetRSAParameters) null).superHashCode();
			throw null;
		}
		base += 41;
		previousOpState = base % 128;
		// Reached only with an odd opState, where opState + 41 is even, so this check does not
		// throw; the initial 1 gives 74, then 42.
		if (base % 2 != 0) {
			((GetRSAParameters) null).superHashCode();
			throw null;
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}

}
