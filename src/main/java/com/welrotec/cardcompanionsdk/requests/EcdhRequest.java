package com.welrotec.cardcompanionsdk.requests;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.ECDHRequestToken;
import com.welrotec.cardcompanionsdk.beans.response.ECDHResponse;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.helpers.HttpHelper;
import com.welrotec.cardcompanionsdk.util.ProcessException;
import com.welrotec.cardcompanionsdk.util.Utils;

import java.io.IOException;
import java.security.interfaces.ECPublicKey;

public class EcdhRequest {

	static {
		StringTable.initClass(EcdhRequest.class, 209);
	}

	/**
	 * This method is used to retrieve the server ECDH key.
	 * 
	 * @param sessionId
	 *            -the mandatory TransactionID which must be used for all communications concerning
	 *            this session.
	 * @param token
	 *            -A token ID is returned by server to identify this provisioning session.
	 * @param clientPublicKey
	 *            -Client public key used in ECDH key exchange.
	 * @param ecdhUrlServer
	 *            -Ecdh server url.
	 * @return the {@link ECDHResponse} object containing server's ECDH public key and a status
	 *         code.
	 * @throws IOException
	 *             if error occurs on sending request or receiving response.
	 * @throws ProcessException
	 *             if an input parameter is missing or the received data is incomplete.
	 */
	protected static ECDHResponse retrieveServerECDHKey(final String sessionId,
			final String token, final ECPublicKey clientPublicKey, final String ecdhUrlServer)
			throws IOException, ProcessException {

		// Text inputs are rejected when null or equal to table string 8011, while the key is only
		// checked for null. Any rejection throws before a connection is opened.
		if ((sessionId == null) || StringTable.getString(8011).equals(sessionId) || (token == null)
				|| StringTable.getString(8011).equals(token) || (clientPublicKey == null)
				|| (ecdhUrlServer == null) || StringTable.getString(8011).equals(ecdhUrlServer)) {
			throw new ProcessException(ErrorsEnum.NULL_INPUT_PARAMS);
		} else {
			final ECDHRequestToken ecdhToken = new ECDHRequestToken(sessionId, token,
					clientPublicKey);
			// Runs only after validation. An IOException from connection setup or from the send
			// goes straight to the caller, as declared.
			final String responseHTTP = HttpHelper.sendPostRequest(
					HttpHelper.configureHttpConnection(ecdhUrlServer),
					ecdhToken.buildRequestParameters());
			if ((responseHTTP == null) || StringTable.getString(8011).equals(responseHTTP)) {
				throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
			} else {
				// Malformed JSON throws Gson's unchecked JsonSyntaxException, which is not caught
				// here.
				final ECDHResponse mResult = Utils.parseECDHResponse(responseHTTP);

				if (mResult.getErrorCode() == null) {
					throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
				} else if (mResult.getErrorCode().equals(StringTable.getString(8012))) {
					if ((mResult.getKeyX() == null) || (mResult.getKeyY() == null)) {
						throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
					} else {
						return mResult;
					}
				} else {
					return mResult;
				}

			}
		}

	}
}
