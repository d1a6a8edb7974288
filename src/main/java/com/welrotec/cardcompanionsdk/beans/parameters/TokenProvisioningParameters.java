package com.welrotec.cardcompanionsdk.beans.parameters;

/**
 * Token and signature that open a PIN captcha session with an ECDH exchange.
 */
public class TokenProvisioningParameters extends AbstractParamsToken {

	public TokenProvisioningParameters(String token, String signature) {
		super(token, signature);
	}
}
