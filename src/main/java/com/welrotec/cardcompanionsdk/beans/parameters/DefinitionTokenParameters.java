package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class DefinitionTokenParameters extends AbstractParamsToken {
	private String pinOrIndexes;
	// Counters updated by every accessor; the parity checks fail on purpose when they hold an unexpected state
	private static int opState2 = 1;

	/**
	 * Separate from the counters of AbstractParamsToken.
	 */
	private static int previousOpState3;

	static {
		StringTable.init(DefinitionTokenParameters.class, 160);
	}

	public DefinitionTokenParameters(String token, String signature, String pinOrIndexes) {
		super(token, signature);

		this.pinOrIndexes = pinOrIndexes;
	}

	public String getPinOrIndexes() {
		int state = previousOpState3 + 71;
		opState2 = state % 128;
		// Throws NullPointerException when previousOpState3 was odd.
		if (state % 2 == 0) {
			((DefinitionTokenParameters) null).superHashCode();
			throw null;
		}
		return pinOrIndexes;
	}

	public void setPinOrIndexes(String pinOrIndexes) {
		int state = opState2 + 77;
		previousOpState3 = state % 128;
		int parity = state % 2;
		this.pinOrIndexes = pinOrIndexes;
		// With opState2 even, state 77 is odd and ArithmeticException follows the
		// assignment.
		if (parity != 0) {
			int trap = 48 / 0;
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}

}
