/*
 * Adds an elliptic-curve public key to the token and signature of AbstractParamsToken and joins
 * all three into one request string. Its accessors move their own static counters, which start at
 * 0.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

import java.io.UnsupportedEncodingException;
import java.security.interfaces.ECPublicKey;

public class ECDHRequestToken extends AbstractParamsToken {
	private ECPublicKey ecdhPublicKey;
	// Counters updated by every accessor; the parity checks fail on purpose when they hold an unexpected state
	private static int opState3;

	private static int previousOpState4;

	static {
		StringTable.init(ECDHRequestToken.class, 113);
	}

	public ECDHRequestToken(String token, String signature, ECPublicKey ecdhPublicKey) {
		super(token, signature);
		this.ecdhPublicKey = ecdhPublicKey;
	}

	public ECPublicKey getEcdhPublicKey() {
		// Never throws; from 0 it leaves opState3 at 21 and previousOpState4 at 96.
		int state = previousOpState4 + 21;
		int nextState = opState3 = state % 128;
		int parity = state % 2;
		ECPublicKey ecdhPublicKey = this.ecdhPublicKey;
		int exitState = nextState + 75;
		previousOpState4 = exitState % 128;
		int exitParity = exitState % 2;
		return ecdhPublicKey;
	}

	public void setEcdhPublicKey(ECPublicKey ecdhPublicKey) {
		int base = previousOpState4;
		int state = base + 45;
		opState3 = state % 128;
		int parity = state % 2;
		this.ecdhPublicKey = ecdhPublicKey;
		// Throws ArithmeticException when previousOpState4 is odd, after the key is stored.
		if (parity == 0) {
			int trap = 1 / 0;
		}
		base += 85;
		opState3 = base % 128;
		int exitParity = base % 2;
	}

	public String buildRequestParameters() throws UnsupportedEncodingException {
		// Joins the token, the signature and the key point's affine X and Y as decimal integers,
		// each preceded by a StringTable string; a null key throws NullPointerException here.
		String parameters = StringTable.get(2975) + getToken() + StringTable.get(2976) + getSignature() + StringTable.get(2977)
				+ ecdhPublicKey.getW().getAffineX().toString() + StringTable.get(2978) + ecdhPublicKey.getW().getAffineY().toString();

		int state = previousOpState4 + 9;
		opState3 = state % 128;
		// An odd previousOpState4 throws ArithmeticException instead of returning the string that
		// was already built.
		if (state % 2 == 0) {
			int trap = 90 / 0;
		}
		return parameters;
	}

}
