package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.ProvisioningParameters;
import com.welrotec.cardcompanionsdk.beans.response.ProvisioningResponse;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;

import java.io.UnsupportedEncodingException;

/**
 * Every method forwards to PINDistribution, so any change in behaviour has to be made there.
 */
@Deprecated
public class ProvisioningRequest extends
		AbstractRequest<ProvisioningParameters, ProvisioningResponse> {

	static {
		StringTable.initClass(ProvisioningRequest.class, 291);
	}

	/**
	 * This method is used to post the provisioning values to the server.
	 * 
	 * @param page
	 *            - Context of the called activity.
	 * @param provisioningParameters
	 *            - {@link ProvisioningParameters} object containing the
	 *            request's parameters.
	 * @param definePinServerURL
	 *            - Server URL.
	 * @return the {@link ProvisioningResponse} containing the provisioning
	 *         result or an error code.
	 */
	@Deprecated
	public static ProvisioningResponse postDataForGetPin(final Context page,
			final ProvisioningParameters provisioningParameters,
			final String definePinServerURL) {

		// Sends through PINDistribution.postGetPINCaptchaRequest. No input is checked here, and
		// the result is returned as is.
		final ProvisioningResponse provisioningResponse = PINDistribution
				.postGetPINCaptchaRequest(page, provisioningParameters,
						definePinServerURL);

		return provisioningResponse;
	}

	/**
	 * This method is used to convert the request parameters into a string
	 * to send to a server.
	 * 
	 * @param parameters
	 *            - {@link ProvisioningParameters} object containing the
	 *            request's parameters.
	 * @return the request parameters as a string.
	 * @throws UnsupportedEncodingException
	 *             Occurs if encoding to convert the string to byte are not
	 *             supported.
	 */
	@Deprecated
	protected static String buildRequestParameter(
			final ProvisioningParameters parameters)
			throws UnsupportedEncodingException {
		// Any UnsupportedEncodingException thrown by PINDistribution passes through to the caller.
		return PINDistribution.buildRequestParameter(parameters);
	}

	/**
	 * This method is used to define an error response.
	 * 
	 * @param response
	 *            - {@link ProvisioningResponse} object.
	 * @param error
	 *            - {@link ErrorsEnum} object.
	 * @return the {@link ProvisioningResponse} containing the error information
	 *         received during method execution.
	 */
	@Deprecated
	protected static ProvisioningResponse buildErrorResponses(
			final ProvisioningResponse response, final ErrorsEnum error) {
		// Returns exactly what PINDistribution.buildErrorResponse gives for this response and
		// error.
		return PINDistribution.buildErrorResponse(response, error);
	}

}
