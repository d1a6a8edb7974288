/*
 * Posts a PIN token notification carrying the token, session id and status to a servlet and
 * returns a TokenNotifyResponse. Instead of throwing, it turns blank input, no network, malformed
 * JSON and I/O failures into ErrorsEnum codes and messages set on that response. Checks run in a
 * fixed order: input first, then connectivity, then the request itself.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.TokenNotifyParameters;
import com.welrotec.cardcompanionsdk.beans.response.TokenNotifyResponse;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.helpers.HttpHelper;
import com.welrotec.cardcompanionsdk.util.ConnectivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends the token notification at the end of the PIN definition process.
 */
@Deprecated
public class TokenNotifyRequest {

	static {
		StringTable.initClass(TokenNotifyRequest.class, 201);
	}

	/**
	 * This method is used to send the notifyParameters info to the server.
	 * 
	 * @param context
	 *            - Activity's context.
	 * @param notifyParameters
	 *            - {@link TokenNotifyParameters} object containing the notify
	 *            request data.
	 * @param definePinTokenServletUrl
	 *            - Server URL for making definePINToken servlet call.
	 * @return the {@link TokenNotifyResponse} containing the server result
	 *         or an error code.
	 */
	@Deprecated
	public static TokenNotifyResponse notifyPinToken(final Context context,
			final TokenNotifyParameters notifyParameters,
			final String definePinTokenServletUrl) {

		// The three prefixes are joined in token, session id, status order when the request body
		// is built below.
		final String statusPrefix = StringTable.getString(3804);
		final String sessionIdPrefix = StringTable.getString(3805);
		final String tokenPrefix = StringTable.getString(3806);
		// Created up front so that every error branch and both catch blocks have an object to set
		// codes on.
		TokenNotifyResponse definePinTokenResponse = new TokenNotifyResponse();
		try {
			// isAnyBlank treats null, empty and whitespace-only strings alike, so a status of " "
			// fails here. The URL is checked too, before any network use.
			if ((notifyParameters == null)
					|| StringUtils.isAnyBlank(notifyParameters.getSessionId(),
							notifyParameters.getToken(),
							notifyParameters.getStatus(), definePinTokenServletUrl)) {
				final ErrorsEnum error = ErrorsEnum.NULL_INPUT_PARAMS;
				definePinTokenResponse.setErrorCode(error.getErrorCode());
				definePinTokenResponse.setErrorMessage(error.getErrorMessage());

			} else if (!ConnectivityMode.isConnected(context)) {
				final ErrorsEnum error = ErrorsEnum.NO_NETWORK;
				definePinTokenResponse.setErrorCode(error.getErrorCode());
				definePinTokenResponse.setErrorMessage(error.getErrorMessage());
			} else {
				// The string-table path is appended to the base URL. An IOException from
				// connecting or sending is reported as REQUEST_FAILED below.
				final String responseHTTP = HttpHelper.sendPostRequest(
						HttpHelper.configureHttpConnection(definePinTokenServletUrl
								+ StringTable.getString(3807)),
						tokenPrefix + notifyParameters.getToken() + sessionIdPrefix
								+ notifyParameters.getSessionId() + statusPrefix
								+ notifyParameters.getStatus());
				// Malformed text makes Gson throw JsonSyntaxException, which is reported below as
				// RECEIVED_DATA_BAD_FORMAT.
				definePinTokenResponse = new Gson().fromJson(responseHTTP,
						TokenNotifyResponse.class);
				// An empty body parses to null
				if (definePinTokenResponse == null) {
					definePinTokenResponse = new TokenNotifyResponse();
				}

				// A missing error code, or one equal to that string-table value, counts as no
				// data. Any message sent by the server is then overwritten.
				if ((definePinTokenResponse.getErrorCode() == null)
						|| StringTable.getString(3808).equals(definePinTokenResponse.getErrorCode())) {
					final ErrorsEnum error = ErrorsEnum.NULL_RECEIVED_DATA;
					definePinTokenResponse.setErrorCode(error.getErrorCode());
					definePinTokenResponse.setErrorMessage(error.getErrorMessage());
				}

			}
		} catch (final JsonSyntaxException e) {
			// fromJson threw before assigning, so the error goes on the object created at the
			// start.
			final ErrorsEnum error = ErrorsEnum.RECEIVED_DATA_BAD_FORMAT;
			definePinTokenResponse.setErrorCode(error.getErrorCode());
			definePinTokenResponse.setErrorMessage(error.getErrorMessage());
		} catch (final IOException e) {
			final ErrorsEnum error = ErrorsEnum.REQUEST_FAILED;
			definePinTokenResponse.setErrorCode(error.getErrorCode());
			definePinTokenResponse.setErrorMessage(error.getErrorMessage());

		}
		return definePinTokenResponse;

	}

}
