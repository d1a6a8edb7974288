/*
 * Deprecated entry point that forwards a notify request to PINDistribution.postNotifyRequest and
 * returns that result as is.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.NotifyParameters;
import com.welrotec.cardcompanionsdk.beans.response.NotifyResponse;

@Deprecated
public class NotifyRequest {

	static {
		StringTable.initClass(NotifyRequest.class, 200);
	}

	@Deprecated
	public static NotifyResponse postDataForNotifyRequest(Context context,
			NotifyParameters notifyparametersdata, String definePinServerURL) {

		// Arguments are passed through without any checks, so null handling is left entirely to
		// PINDistribution.
		NotifyResponse notifyResponse = PINDistribution.postNotifyRequest(context, notifyparametersdata,
				definePinServerURL);

		return notifyResponse;
	}

}
