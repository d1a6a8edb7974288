/*
 * Deprecated entry point that hands a PIN captcha token request to
 * PINDistribution.postGetPINCaptchaTokenRequest and returns its response unchanged.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.TokenProvisioningParameters;
import com.welrotec.cardcompanionsdk.beans.response.GetPinTokenResponse;

@Deprecated
public class GetPinToken {

	static {
		StringTable.initClass(GetPinToken.class, 42);
	}

	@Deprecated
	public static GetPinTokenResponse getPinTokenCaptcha(Context context,
			TokenProvisioningParameters dataforgetpin, String GetpinTokenCaptchaServerURL) {
		// No checks are made here, so null or blank arguments reach PINDistribution exactly as
		// given.
		GetPinTokenResponse response = PINDistribution.postGetPINCaptchaTokenRequest(context,
				dataforgetpin, GetpinTokenCaptchaServerURL);

		return response;

	}

}
