/*
 * Holds a bank identifier and a unique identifier set by the constructor or setters. Every
 * accessor also moves two static counters shared by all instances, and some throw on the counters'
 * parity, so whether a call succeeds depends on earlier accessor calls in the process.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public abstract class AbstractParameters { 
	// Counters updated by every accessor; the parity checks fail on purpose when they hold an unexpected state
	private static int opState = 1;

	private static int previousOpState;

	private String bankId;
	private String uniqueId;

	static {
		StringTable.init(AbstractParameters.class, 217);
	}
	
	public AbstractParameters(String bankId, String uniqueId) {
		this.bankId = bankId;
		this.uniqueId = uniqueId;
	}

	public String getBankId() {
		// Throws ArithmeticException at the end when previousOpState is odd on entry, after both
		// counters have changed; from 0 it computes 61, then 182 % 128 = 54, and returns.
		int state = previousOpState + 61;
		int nextState = opState = state % 128;
		int parity = state % 2;
		String bankId = this.bankId;
		int exitState = nextState + 121;
		previousOpState = exitState % 128;
		if (exitState % 2 != 0) {
			int trap = 76 / 0;
		}
		return bankId;
	}

	public void setBankId(String bankId) {
		int state = opState + 51;
		previousOpState = state % 128;
		int parity = state % 2;
		this.bankId = bankId;
		// With opState even, state 51 is odd, so NullPointerException is thrown after the
		// field is already set.
		if (parity != 0) {
			((AbstractParameters) null).superHashCode();
			throw null;
		}
	}

	/**
	 * Never throws; leaves opState at (previousOpState + 23) % 128.
	 */
	public String getUniqueId() {
		int base = previousOpState;
		int state = base + 15;
		opState = state % 128;
		int parity = state % 2;
		String uniqueId = this.uniqueId;
		int exitState = base + 23;
		opState = exitState % 128;
		int exitParity = exitState % 2;
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		int base = previousOpState;
		int state = base + 13;
		opState = state % 128;
		int parity = state % 2;
		this.uniqueId = uniqueId;
		// Throws ArithmeticException when previousOpState is odd, after uniqueId is already
		// assigned.
		if (parity == 0) {
			int trap = 84 / 0;
		}
		base += 111;
		opState = base % 128;
		int exitParity = base % 2;
	}

	private int superHashCode() {
		return super.hashCode();
	}

}
