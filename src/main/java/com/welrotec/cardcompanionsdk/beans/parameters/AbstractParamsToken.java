/*
 * Base holder for a token and its signature. Each accessor also moves two static counters shared
 * by all instances; only setToken can throw, depending on the counter value left by earlier calls.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public abstract class AbstractParamsToken {
	// Counters updated by every accessor; the parity checks fail on purpose when they hold an unexpected state
	private static int previousOpState;
	private static int opState = 1;

	private String token;
	private String signature;

	static {
		StringTable.init(AbstractParamsToken.class, 302);
	}

	public AbstractParamsToken(String token, String signature) {
		this.token = token;
		this.signature = signature;
	}

	public String getToken() {
		// Never throws; previousOpState ends at (opState + 45) % 128, e.g. 1 gives 46.
		int base = opState;
		int state = base + 119;
		previousOpState = state % 128;
		String token = this.token;
		base += 45;
		previousOpState = base % 128;
		int exitParity = base % 2;
		return token;
	}

	public void setToken(String token) {
		int state = previousOpState + 75;
		int nextState = state % 128;
		opState = nextState;
		int parity = state % 2;
		this.token = token;
		// An odd previousOpState makes the sum even and throws ArithmeticException after the token
		// is set; from 0 the sum is 75, so the call succeeds and leaves previousOpState at (75 +
		// 89) % 128 = 36.
		if (parity == 0) {
			int trap = 68 / 0;
		}
		nextState += 89;
		previousOpState = nextState % 128;
		int exitParity = nextState % 2;
	}

	public String getSignature() {
		int state = previousOpState + 51;
		opState = state % 128;
		String signature;
		if (state % 2 == 0) {
			signature = this.signature;
		} else {
			signature = this.signature;
		}
		return signature;
	}

	public void setSignature(String signature) {
		// Never throws; since 83 + 49 = 132, opState ends 4 higher, modulo 128.
		int state = opState + 83;
		int nextState = previousOpState = state % 128;
		int parity = state % 2;
		this.signature = signature;
		int exitState = nextState + 49;
		opState = exitState % 128;
		int exitParity = exitState % 2;
	}

	private int superHashCode() {
		return super.hashCode();
	}

}
