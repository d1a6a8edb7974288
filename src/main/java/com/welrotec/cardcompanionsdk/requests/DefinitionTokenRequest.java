/*
 * Holds two deprecated client calls. getKeyPadCoordinates posts bank, unique id and keypad size to
 * one endpoint and parses the reply. definePinToken and definePinTokenCB both go through
 * requestDefinition. It runs an ECDH exchange with the server, encrypts the PIN or indexes under a
 * fresh AES key, wraps that key by XOR with the shared secret and posts everything. Failures of
 * any kind are not thrown to the caller; each is turned into a response object carrying an
 * ErrorsEnum code and message.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionTokenParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.KeyPadCoordinatesParameters;
import com.welrotec.cardcompanionsdk.beans.response.DefinitionResponse;
import com.welrotec.cardcompanionsdk.beans.response.ECDHResponse;
import com.welrotec.cardcompanionsdk.beans.response.KeyPadCoordinatesResponse;
import com.welrotec.cardcompanionsdk.cryptography.CryptoUtils;
import com.welrotec.cardcompanionsdk.cryptography.KeyGeneration;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.helpers.HttpHelper;
import com.welrotec.cardcompanionsdk.util.ConnectivityMode;
import com.welrotec.cardcompanionsdk.util.ProcessException;
import com.welrotec.cardcompanionsdk.util.Utils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * Class of definition requests
 * @deprecated
 */
@Deprecated
public class DefinitionTokenRequest extends AbstractRequest<DefinitionParameters, DefinitionResponse> {

	static {
		// Registers this class with the string table before any lookup
		StringTable.init(DefinitionTokenRequest.class, 385);
	}

	/**
	 * Method allowing to perform an API keyboard coordinates request
	 * @param ctx current context
	 * @param keypadCoordParameters keypad coordinates parameters
	 * @param baseUrl base URL
	 * @return keyboard coordinates response
	 * @deprecated
	 */
	@Deprecated
	public static KeyPadCoordinatesResponse getKeyPadCoordinates(final Context ctx, final KeyPadCoordinatesParameters keypadCoordParameters, final String baseUrl){
		// Field-name prefixes for the form body, read from the string table once per call; each is
		// put directly before the value it names.
		final String charset= StringTable.get(6834);
		final String keypadSize= StringTable.get(6835);
		final String uniqueId= StringTable.get(6836);
		final String bankId= StringTable.get(6837);

		KeyPadCoordinatesResponse keypadCoordResponse= new KeyPadCoordinatesResponse();
		
		try{
			// A rejected parameter set becomes NULL_INPUT_PARAMS through the ProcessException
			// catch below, so the caller still gets a response object.
			if(!Utils.isParameterCorrect(keypadCoordParameters, baseUrl)){
				throw new ProcessException(ErrorsEnum.NULL_INPUT_PARAMS);
			}

			if (!ConnectivityMode.isConnected(ctx)) {
				throw new ProcessException(ErrorsEnum.NO_NETWORK);
			}


			final StringBuilder url= new StringBuilder();
			url.append(baseUrl).append(StringTable.get(6838));
			final HttpURLConnection conn = HttpHelper.configureHttpConnection(url.toString());

			String responseMsg=null;
			// URLEncoder.encode escapes reserved characters such as '&' in each value, so a bank
			// id like "A&B" cannot split the body. A null bank or unique id makes encode throw,
			// which ends in the INTERNAL_ERROR branch.
			if ((responseMsg= HttpHelper.sendPostRequest(conn, new StringBuilder(bankId).append(URLEncoder.encode(keypadCoordParameters.getBankId(), charset))
					.append(uniqueId).append(URLEncoder.encode(keypadCoordParameters.getUniqueId(), charset))
					.append(keypadSize).append(URLEncoder.encode(String.valueOf(keypadCoordParameters.getKeypadSize()), charset)).toString()))!=null){


				// A null reply, or one equal to this fixed table string, is treated as no data and
				// reported as NULL_RECEIVED_DATA.
				if(!StringTable.get(6839).equals(responseMsg)){

					keypadCoordResponse= Utils.parseKeypadCoordResponse(responseMsg);
					// Only a parsed reply with a non-null error code is kept. When that code
					// matches the success value from the table, a keypad must also be present; any
					// other non-null code is returned as the server sent it.
					if(keypadCoordResponse!=null && keypadCoordResponse.getErrorCode()!=null){
						if(StringTable.get(6840).equals(keypadCoordResponse.getErrorCode())){
							if(keypadCoordResponse.getKeypad()!=null){
							}
							else{
								throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
							}
						}
					}

					else{
						throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
					}
				}
				else{
					throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
				}
			}
			else{
				throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
			}

		}
		catch(final JsonSyntaxException e){
			// Malformed JSON in the reply maps to RECEIVED_DATA_BAD_FORMAT. Later catches cover
			// ProcessException codes and then any other exception as INTERNAL_ERROR.
			return new KeyPadCoordinatesResponse(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorCode(), ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorMessage());
		}
		catch(final ProcessException ex){
			return new KeyPadCoordinatesResponse(ex.getErrorCode().getErrorCode(), ex.getErrorCode().getErrorMessage());
		}
		catch(final Exception e){
			return new KeyPadCoordinatesResponse(ErrorsEnum.INTERNAL_ERROR.getErrorCode(), ErrorsEnum.INTERNAL_ERROR.getErrorMessage());
		}

		// Reached only when the parsed reply passed the checks above, so this is the server's own
		// response object.
		return keypadCoordResponse;
	}

	/**
	 * Method allowing to define a token through API
	 * @param ctx current context
	 * @param definitionParameters definition parameters
	 * @param baseUrl base URL
	 * @return definition response
	 * @deprecated
	 */
	@Deprecated
	public static DefinitionResponse definePinToken(final Context ctx, final DefinitionTokenParameters definitionParameters, final String baseUrl){
		// The PIN variant: the false flag makes requestDefinition check the PIN length and post to
		// the PIN endpoint.
		return requestDefinition(ctx, definitionParameters, baseUrl, false);
	}

	/**
	 * Method allowing to define a token through API
	 * @param ctx current context
	 * @param definitionParameters definition parameters
	 * @param baseUrl base URL
	 * @return definition response
	 * @deprecated
	 */
	@Deprecated
	public static DefinitionResponse definePinTokenCB(final Context ctx, final DefinitionTokenParameters definitionParameters, final String baseUrl){
		// The combined-blind variant skips the PIN length check and uses the other endpoint and
		// field name.
		return requestDefinition(ctx, definitionParameters, baseUrl, true);
	}

	/**
	 * Method to perform request
	 * @param ctx current context
	 * @param definitionParameters definition parameters
	 * @param baseUrl base URL
	 * @return definition response
	 */
	@SuppressWarnings("restriction")
	private static DefinitionResponse requestDefinition(final Context ctx, final DefinitionTokenParameters definitionParameters, final String baseUrl, final boolean isCombinedBlind){
		// Field-name prefixes for the definition body. Only one of the two pinOrIndexes names is
		// used, picked by isCombinedBlind.
		final String pinOrIndexesCB= StringTable.get(6841);
		final String pinOrIndexesPIN= StringTable.get(6842);
		final String xorData= StringTable.get(6843);
		final String aesSign= StringTable.get(6844);
		final String tokenId= StringTable.get(6845);

		// Starts empty and is replaced by the parsed reply on success; error paths set only its
		// code and message.
		DefinitionResponse definitionLocalResponse = new DefinitionResponse();
		try{

			if(!Utils.isParameterNull(definitionParameters, baseUrl)){
				if(!isCombinedBlind){
					// In PIN mode a bad PIN length returns PIN_FORMAT_ERROR before any network
					// check or key generation.
					if(Utils.isPinLengthBad(definitionParameters)){
						definitionLocalResponse.setErrorCode(ErrorsEnum.PIN_FORMAT_ERROR.getErrorCode());
						definitionLocalResponse.setErrorMessage(ErrorsEnum.PIN_FORMAT_ERROR.getErrorMessage());
						return definitionLocalResponse;
					}
				}
				if (!ConnectivityMode.isConnected(ctx)) {
					throw new ProcessException(ErrorsEnum.NO_NETWORK);
				}

				// Retrieve server public key
				final String definitionUrl;
				final String ecdhUrl;
				// Both modes use the same ECDH endpoint and differ only in the definition
				// endpoint.
				if(isCombinedBlind){
					definitionUrl= new StringBuilder().append(baseUrl).append(StringTable.get(6847)).toString();
					ecdhUrl= new StringBuilder().append(baseUrl).append(StringTable.get(6846)).toString();
				}
				else{
					definitionUrl= new StringBuilder().append(baseUrl).append(StringTable.get(6848)).toString();
					ecdhUrl= new StringBuilder().append(baseUrl).append(StringTable.get(6846)).toString();
				}


				// A new key pair is built on every call, so each request derives its own shared
				// secret.
				final KeyPair ecdhKeyPair = KeyGeneration.buildECDHKeys();
				if (ecdhKeyPair == null) {
					throw new ProcessException(ErrorsEnum.ECDH_KEY_GENERATION_ISSUE);
				}
				else{

					// The server key is requested with the caller's token and signature plus the
					// local public key. The returned code is compared to the success value from
					// the table.
					final ECDHResponse ecdhResponse= EcdhRequest.retrieveServerECDHKey(definitionParameters.getToken(), definitionParameters.getSignature(), (ECPublicKey) ecdhKeyPair.getPublic(), ecdhUrl);
					if(ecdhResponse.getErrorCode().equals(StringTable.get(6849))){
						// The server key is rebuilt from its X and Y coordinates before the curve
						// check.
						final PublicKey serverSideECDHPublicKey = CryptoUtils.stringToPublicKey(ecdhResponse.getKeyX(), ecdhResponse.getKeyY(), ecdhKeyPair);
						// Check whether received server side ECDH public key is on the EC curve
						if(CryptoUtils.checkECKeyOnECcurve(serverSideECDHPublicKey)){

							// A null secret aborts with SHARED_SECRET_COMPUTATION_ISSUE; the AES
							// key is only generated after a secret exists.
							final BigInteger secretZ = CryptoUtils.computeSharedSecret(ecdhKeyPair, serverSideECDHPublicKey);
							if (secretZ != null) {
								// Generate an AES key
								final SecretKey aesKey = KeyGeneration.generateAesKey();
								// Set encrypted PIN data
								final String encryptedPinOrIndexes = CryptoUtils.encryptValueUnderAES(aesKey, definitionParameters.getPinOrIndexes());

								// Generate a Wrapped Symmetric Key
								final String xorKeyEncoded = CryptoUtils.xorAesKeyWithSharedSecret(secretZ, aesKey);
								// A null wrapped key means the XOR step failed, reported as
								// DATA_ENCRYPTION.
								if (xorKeyEncoded != null) {
									final HttpURLConnection conn = HttpHelper.configureHttpConnection(definitionUrl);
									// Body order is token, signature, wrapped key, then encrypted
									// value, each after its prefix. These values are appended as
									// they are, without URLEncoder.
									final StringBuilder params= new StringBuilder(tokenId);
									params.append(definitionParameters.getToken());
									params.append(aesSign);
									params.append(definitionParameters.getSignature());

									params.append(xorData);
									params.append(xorKeyEncoded);
									if(isCombinedBlind){
										params.append(pinOrIndexesCB);
									}else{
										params.append(pinOrIndexesPIN);
									}
									// The parameter object keeps the clear value, so passing the
									// same object again encrypts it afresh.
									params.append(encryptedPinOrIndexes); // PIN or indexes encrypted under AES
									final String responseMsg = HttpHelper.sendPostRequest(conn, params.toString());

									// A null reply or the fixed table string counts as no data.
									if(responseMsg!=null && !StringTable.get(6850).equals(responseMsg)){
										definitionLocalResponse= Utils.parseDefinitionResponse(responseMsg);
										// Any non-blank error code, success or not, lets the
										// parsed reply fall through to the final return; a blank
										// code becomes NULL_RECEIVED_DATA.
										if (StringUtils.isNotBlank(definitionLocalResponse.getErrorCode())) {
										} else {
											throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
										}
									} else {
										throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
									}
								} else {
									throw new ProcessException(ErrorsEnum.DATA_ENCRYPTION);
								}
							} else {
								throw new ProcessException(ErrorsEnum.SHARED_SECRET_COMPUTATION_ISSUE);
							}
						} else{
							// An off-curve server key returns ECDH_KEY_IMPOSTER at once, before
							// any secret is computed or anything is posted.
							definitionLocalResponse.setErrorCode(ErrorsEnum.ECDH_KEY_IMPOSTER.getErrorCode());
							definitionLocalResponse.setErrorMessage(ErrorsEnum.ECDH_KEY_IMPOSTER.getErrorMessage());
							return definitionLocalResponse;
						}
					} else {
						// The ECDH call's failure code is passed through unchanged; no message is
						// set, so the message stays at its initial value.
						definitionLocalResponse.setErrorCode(ecdhResponse.getErrorCode());
						return definitionLocalResponse;
					}
				}
			} else {
				// Null input returns NULL_INPUT_PARAMS without touching the network.
				definitionLocalResponse.setErrorCode(ErrorsEnum.NULL_INPUT_PARAMS.getErrorCode());
				definitionLocalResponse.setErrorMessage(ErrorsEnum.NULL_INPUT_PARAMS.getErrorMessage());
				return definitionLocalResponse;
			}

		}
		catch(final ProcessException ex){
			definitionLocalResponse.setErrorCode(ex.getErrorCode().getErrorCode());
			definitionLocalResponse.setErrorMessage(ex.getErrorCode().getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final NoSuchAlgorithmException ex){
			// Every NoSuchAlgorithmException raised in the try, from whichever step, is reported
			// as AES_KEY_GENERATION_ISSUE.
			definitionLocalResponse.setErrorCode(ErrorsEnum.AES_KEY_GENERATION_ISSUE.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.AES_KEY_GENERATION_ISSUE.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final BadPaddingException ex){
			// This catch and the next three map padding, key, cipher-setup and block-size failures
			// all to DATA_ENCRYPTION.
			definitionLocalResponse.setErrorCode(ErrorsEnum.DATA_ENCRYPTION.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.DATA_ENCRYPTION.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final InvalidKeyException ex){
			definitionLocalResponse.setErrorCode(ErrorsEnum.DATA_ENCRYPTION.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.DATA_ENCRYPTION.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final NoSuchPaddingException ex){
			definitionLocalResponse.setErrorCode(ErrorsEnum.DATA_ENCRYPTION.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.DATA_ENCRYPTION.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final IllegalBlockSizeException ex){
			definitionLocalResponse.setErrorCode(ErrorsEnum.DATA_ENCRYPTION.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.DATA_ENCRYPTION.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final IOException e){
			// Connection and stream failures from the HTTP helpers become REQUEST_FAILED.
			definitionLocalResponse.setErrorCode(ErrorsEnum.REQUEST_FAILED.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.REQUEST_FAILED.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final JsonSyntaxException e){
			definitionLocalResponse.setErrorCode(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorMessage());
			return definitionLocalResponse;
		}
		catch(final Exception ex){
			// Runtime failures not caught above, such as a null error code on the ECDH reply, end
			// here as INTERNAL_ERROR.
			definitionLocalResponse.setErrorCode(ErrorsEnum.INTERNAL_ERROR.getErrorCode());
			definitionLocalResponse.setErrorMessage(ErrorsEnum.INTERNAL_ERROR.getErrorMessage());
			return definitionLocalResponse;
		}
		// Reached only after a parsed reply with a non-blank error code, so it returns the
		// server's response.
		return definitionLocalResponse;
	}
}
