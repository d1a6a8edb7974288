/*
 * Sends PIN definition and keypad coordinate requests to a server over HTTP POST, and reports
 * input, network, parsing and crypto failures through the error code and message of the returned
 * response object instead of throwing. The RSA path first posts card identifiers to fetch a public
 * key, then encrypts the PIN with it and posts it to a second endpoint. The ECDH path makes a
 * client key pair and swaps public keys with the server through EcdhRequest. It then derives a
 * shared secret, encrypts the PIN or indexes under a fresh AES key, and sends that key XORed with
 * the secret. Path suffixes, form-field prefixes, the encoding name and the expected success codes
 * are all read from StringTable, which the static block loads first.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionTokenParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.KeyPadCoordinatesParameters;
import com.welrotec.cardcompanionsdk.beans.response.DefinitionResponse;
import com.welrotec.cardcompanionsdk.beans.response.ECDHResponse;
import com.welrotec.cardcompanionsdk.beans.response.GetRSAResponse;
import com.welrotec.cardcompanionsdk.beans.response.KeyPadCoordinatesResponse;
import com.welrotec.cardcompanionsdk.cryptography.CryptoUtils;
import com.welrotec.cardcompanionsdk.cryptography.Encryptor;
import com.welrotec.cardcompanionsdk.cryptography.KeyGeneration;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.helpers.HttpHelper;
import com.welrotec.cardcompanionsdk.util.ConnectivityMode;
import com.welrotec.cardcompanionsdk.util.ProcessException;
import com.welrotec.cardcompanionsdk.util.Utils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
 * This class contains the requests related to PIN definition (RSA or ECDH based) and to keypad coordinates<br>
 */
public class PINDefinition {

    static {
        // Runs once when the class is initialised, so every StringTable.get call in the methods
        // below can read its entries.
        StringTable.load(PINDefinition.class, 316);
    }

    /**
     * Not instantiable; every entry point is static and the class keeps no state between calls.
     */
    private PINDefinition() {
    }

    /**
     * Sends a PIN definition request<br>
     * Waiting for DefinitionParameters and the Request URL to finalize the definition request<br>
     *
     * @param definitionParameters definition params DefinitionParameters's object
     * @param url request URL
     * @return DefinitionResponse
     */
    public static DefinitionResponse postDefinePINRequest(Context context, DefinitionParameters definitionParameters, String url) {
        // A server reply equal to this value is treated as carrying no data, for both HTTP replies
        // in this method.
        String responseMarker = StringTable.get(6527);

        // Phase 1: check mandatory input parameters
        DefinitionResponse definitionResponse = new DefinitionResponse();

        // Null input is rejected before any network access, with NULL_INPUT_PARAMS and no request
        // sent.
        if (Utils.isParameterNull(definitionParameters, url)) {
            ErrorsEnum errorsEnum = ErrorsEnum.NULL_INPUT_PARAMS;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return definitionResponse;
        }

        // The length check must run on the clear PIN, because later in this method the PIN field
        // of the same object is replaced by its encrypted form.
        if (Utils.isPinLengthBad(definitionParameters)) {
            ErrorsEnum errorsEnum = ErrorsEnum.PIN_FORMAT_ERROR;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return definitionResponse;
        }

        // Phase 2: check connectivity
        if (!ConnectivityMode.isConnected(context)) {
            ErrorsEnum errorsEnum = ErrorsEnum.NO_NETWORK;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return definitionResponse;
        }

        // Phase 3: process (two services)
        final String DEFINE_PIN_PATH = url + StringTable.get(6528);
        // Both URLs are plain concatenations of the base url and a suffix, with no separator
        // inserted. The key endpoint is always called before the define endpoint.
        final String GET_CARD_INFOS_PATH = url + StringTable.get(6529);
        // Both requests share this try. An IOException, including the UnsupportedEncodingException
        // that URL encoding can throw, becomes REQUEST_FAILED.
        try {
            // Phase 3.1: request the RSA key used to encrypt the PIN
            String getCardInfosResponse = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(GET_CARD_INFOS_PATH), buildRequestParametersRSA(definitionParameters));
            // A null reply and a reply equal to the marker both end as NULL_RECEIVED_DATA, through
            // the throws that follow.
            if (getCardInfosResponse != null) {
                if (responseMarker.equals(getCardInfosResponse)) {
                    throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                }
                // A reply that is not valid JSON throws JsonSyntaxException, which is reported as
                // RECEIVED_DATA_BAD_FORMAT.
                GetRSAResponse rsaResponse = Utils.parseRSAResponse(getCardInfosResponse);
                // A parsed reply with no error code at all is treated like an empty reply.
                if (rsaResponse.getErrorCode() != null) {
                    // Only the success code read from StringTable leads on to encryption and the
                    // second request; any other code is passed back to the caller below.
                    if (StringTable.get(6530).equals(rsaResponse.getErrorCode())) { // normal case
                        // Phase 3.2: encrypt PIN with public key given in server response using RSA
                        PublicKey rsaPublicKey = Encryptor.getPublicKeyFromString(rsaResponse.getKey());
                        // A key string that cannot be turned into a PublicKey stops the flow with
                        // RSA_KEY_PROBLEM before the PIN is touched.
                        if (rsaPublicKey == null) {
                            throw new ProcessException(ErrorsEnum.RSA_KEY_PROBLEM);
                        }
                        String encryptedPin = Encryptor.encryptPinByRSAKey(definitionParameters.getPin(), rsaPublicKey);
                        // A null result from RSA encryption is reported as DATA_ENCRYPTION, and
                        // the define request is not sent.
                        if (encryptedPin == null) {
                            throw new ProcessException(ErrorsEnum.DATA_ENCRYPTION);
                        }
                        // This must happen before the define body is built, since
                        // buildRequestParameters reads getPin. After this call, the caller's
                        // DefinitionParameters object holds the encrypted value rather than the
                        // clear PIN.
                        definitionParameters.setPin(encryptedPin); // set encrypted PIN
                        // Phase 3.3: perform DEFINE PIN service
                        String definitionResponseString = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(DEFINE_PIN_PATH), buildRequestParameters(definitionParameters));
                        // The same emptiness rule as for the first reply: null or marker gives
                        // NULL_RECEIVED_DATA.
                        if (definitionResponseString == null || responseMarker.equals(definitionResponseString)) {
                            throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                        }
                        // The parsed reply is returned whatever its code is, success or server
                        // error, as long as a code is present; a reply with no code becomes
                        // NULL_RECEIVED_DATA.
                        definitionResponse = Utils.parseDefinitionResponse(definitionResponseString);
                        if (definitionResponse.getErrorCode() != null) {
                            return definitionResponse; // Phase end of 2 services
                        } else {
                            throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                        }
                    }
                    // Phase 3.4: rsaResponse contains an error code
                    definitionResponse.setErrorCode(rsaResponse.getErrorCode());
                    // The define endpoint is never called when the key request reports an error.
                    return definitionResponse; // Phase end of 1st service, 2nd serv. not called (error case)
                } else {
                    throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                }
            } else {
                throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
            }
        } catch (ProcessException processException) {
            // Each ProcessException carries its ErrorsEnum, whose code and message are copied onto
            // the response returned at the end.
            ErrorsEnum errorsEnum = processException.getErrorCode();
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (JsonSyntaxException jsonSyntaxException) {
            ErrorsEnum errorsEnum = ErrorsEnum.RECEIVED_DATA_BAD_FORMAT;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (IOException e) {
            ErrorsEnum errorsEnum = ErrorsEnum.REQUEST_FAILED;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        }
        return definitionResponse;
    }

    /**
     * Used to transform the parameters in definition string parameters
     *
     * @param definitionParameters definition params DefinitionParameters's object
     * @return string
     * @throws UnsupportedEncodingException
     */
    protected static String buildRequestParameters(DefinitionParameters definitionParameters)
            throws UnsupportedEncodingException {
        // The encoding name is read from StringTable and passed to URLEncoder; a name the platform
        // does not support throws UnsupportedEncodingException.
        String encoding = StringTable.get(6517);
        // Builds the form body as StringTable prefixes, each followed by a URL-encoded value, in
        // the order bank id, unique id, timestamp, hash mac, then the PIN already placed in the
        // object.
        return StringTable.get(6516) + URLEncoder.encode(definitionParameters.getBankId(), encoding)
                + StringTable.get(6518) + URLEncoder.encode(definitionParameters.getUniqueId(), encoding)
                + StringTable.get(6519) + URLEncoder.encode(definitionParameters.getTimestamp(), encoding)
                + StringTable.get(6520) + URLEncoder.encode(definitionParameters.getHashMac(), encoding)
                + StringTable.get(6521) + URLEncoder.encode(definitionParameters.getPin(), encoding);
    }

    /**
     * Used in the first step of definition to request the server for the RSA key<br>
     */
    protected static String buildRequestParametersRSA(DefinitionParameters definitionParameters)
            throws UnsupportedEncodingException {
        // Same four identifying fields as buildRequestParameters, each with its own prefix, but
        // without the PIN, so the key request never carries PIN data.
        String encoding = StringTable.get(6523);
        return StringTable.get(6522) + URLEncoder.encode(definitionParameters.getBankId(), encoding)
                + StringTable.get(6524) + URLEncoder.encode(definitionParameters.getUniqueId(), encoding)
                + StringTable.get(6525) + URLEncoder.encode(definitionParameters.getTimestamp(), encoding)
                + StringTable.get(6526) + URLEncoder.encode(definitionParameters.getHashMac(), encoding);
    }

    /**
     * Requests the PIN keypad coordinates<br>
     * Waiting for KeyPadCoordinatesParameters and url parameters<br>
     *
     * @param keyPadCoordinatesParameters keyPad coordinates params KeyPadCoordinatesParameters's object
     * @param baseURL requested URL
     * @return KeyPadCoordinatesResponse
     */
    public static KeyPadCoordinatesResponse postGetKeyPadCoordinatesRequest(Context context, KeyPadCoordinatesParameters keyPadCoordinatesParameters, String baseURL) {

        // The encoding name and the three field prefixes for the keypad request body are all read
        // from StringTable.
        final String encoding = StringTable.get(6531);
        final String PIN_AND_SIZE_KEY_SEPARATOR = StringTable.get(6532);
        final String PIN_AND_BANKID_KEY_SEPARATOR = StringTable.get(6533);
        final String BANKID_KEY_VALUE = StringTable.get(6534);
        // Both are final and assigned once inside the try, on the success path only.
        final String buildRequestParameters;
        final String keyPadCoordRespMess;
        KeyPadCoordinatesResponse keyPadCoordinatesResponse = new KeyPadCoordinatesResponse();

        // Unlike the RSA define method, input and connectivity failures here are thrown as
        // ProcessException and handled by the single catch below.
        try {
            // Phase 1: check mandatory input parameters
            if (Utils.isParameterCorrect(keyPadCoordinatesParameters, baseURL)) {
                // Phase 2: check connectivity
                if (ConnectivityMode.isConnected(context)) {
                    // Phase 3: processing
                    final String KEYPADCOORD_PATH = baseURL + StringTable.get(6535);
                    // Body order is bank id, unique id, then keypad size. The size is turned into
                    // text with String.valueOf before encoding, so a size of 10 is sent as the
                    // characters 1 and 0.
                    buildRequestParameters = BANKID_KEY_VALUE + URLEncoder.encode(keyPadCoordinatesParameters.getBankId(), encoding)
                            + PIN_AND_BANKID_KEY_SEPARATOR + URLEncoder.encode(keyPadCoordinatesParameters.getUniqueId(), encoding)
                            + PIN_AND_SIZE_KEY_SEPARATOR + URLEncoder.encode(String.valueOf(keyPadCoordinatesParameters.getKeypadSize()), encoding);
                    // The reply text is kept as given; null, the marker value and unparsable JSON
                    // are each handled below.
                    keyPadCoordRespMess = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(KEYPADCOORD_PATH), buildRequestParameters);

                    // A null reply, a marker reply, a null parse result and a parsed reply with no
                    // error code all end as NULL_RECEIVED_DATA.
                    if (keyPadCoordRespMess != null) {
                        if (!StringTable.get(6536).equals(keyPadCoordRespMess)) {
                            keyPadCoordinatesResponse = Utils.parseKeypadCoordResponse(keyPadCoordRespMess);
                            if (keyPadCoordinatesResponse != null && keyPadCoordinatesResponse.getErrorCode() != null) {
                                // Only the success code requires a keypad to be present. A reply
                                // with any other error code is returned exactly as parsed.
                                if (StringTable.get(6537).equals(keyPadCoordinatesResponse.getErrorCode())) { // normal case
                                    if (keyPadCoordinatesResponse.getKeypad() == null) {
                                        throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                                    }
                                }
                            } else {
                                throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                            }
                        } else {
                            throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                        }
                    } else {
                        throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                    }
                } else {
                    throw new ProcessException(ErrorsEnum.NO_NETWORK);
                }
            } else {
                throw new ProcessException(ErrorsEnum.NULL_INPUT_PARAMS);
            }
        } catch (ProcessException processException) {
            ErrorsEnum errorsEnum = processException.getErrorCode();
            // Any partly parsed response is discarded and replaced by a fresh one built from the
            // error's code and message.
            keyPadCoordinatesResponse = new KeyPadCoordinatesResponse(errorsEnum.getErrorCode(), errorsEnum.getErrorMessage());
        } catch (JsonSyntaxException jsonSyntaxException) {
            keyPadCoordinatesResponse = new KeyPadCoordinatesResponse(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorCode(), ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorMessage());
        } catch (Exception exception) { // including UnsupportedEncodingException
            // Every other exception, including an IOException from the HTTP helpers, is reported
            // as INTERNAL_ERROR here, not as REQUEST_FAILED as in the define methods.
            keyPadCoordinatesResponse = new KeyPadCoordinatesResponse(ErrorsEnum.INTERNAL_ERROR.getErrorCode(), ErrorsEnum.INTERNAL_ERROR.getErrorMessage());
        }
        return keyPadCoordinatesResponse;
    }

    /**
     * Sends an ECDH based PIN definition request<br>
     * Waiting for DefinitionTokenParameters and the Request URL to finalize the definition request<br>
     *
     * @param definitionTokenParameters definition params DefinitionTokenParameters's object
     * @param baseURL request URL
     * @return DefinitionResponse
     */
    public static DefinitionResponse postDefinePINECDHRequest(Context context, DefinitionTokenParameters definitionTokenParameters, String baseURL) {
        // Passing false selects the PIN variant, which checks the PIN length and posts to the PIN
        // block path with the PIN field prefix.
        return requestEcdhDefinition(context, definitionTokenParameters, baseURL, false);
    }

    /**
     * Sends an ECDH based PIN definition request carrying indexes instead of the PIN.<br>
     * Waiting for DefinitionTokenParameters and the Request URL to finalize the definition request.<br>
     *
     * @param definitionTokenParameters definition params DefinitionTokenParameters's object
     * @param baseURL request URL
     * @return DefinitionResponse
     */
    public static DefinitionResponse postDefinePINECDHCBRequest(Context context, DefinitionTokenParameters definitionTokenParameters, String baseURL) {
        // Passing true selects the index variant, which skips the PIN length check and posts to
        // the other block path with the CB field prefix.
        return requestEcdhDefinition(context, definitionTokenParameters, baseURL, true);
    }

    /**
     * Runs the ECDH flow: validate input, check the network, create a client key pair, fetch the
     * server key, verify it lies on the curve, derive a shared secret, encrypt the value under a
     * new AES key, mask that key with the secret, then post the result. Each failing step maps to
     * its own ErrorsEnum.
     */
    private static DefinitionResponse requestEcdhDefinition(Context context, DefinitionTokenParameters definitionTokenParameters, String baseURL, boolean isCB) {
        // Field prefixes for the final request body, built from the token, the signature, the
        // masked key and the encrypted value.
        final String CB_PATH_PARAM = StringTable.get(6538);
        final String PIN_PATH_PARAM = StringTable.get(6539);
        final String AES_KEY_PARAM = StringTable.get(6540);
        final String SIGN_PARAM = StringTable.get(6541);
        final String TOKEN_PARAM = StringTable.get(6542);
        // Phase 1: check mandatory input parameters
        DefinitionResponse definitionResponse = new DefinitionResponse();
        // The whole flow, including the early returns for bad input, runs inside this try, so
        // every exception below is turned into an error code.
        try {
            if (Utils.isParameterNull(definitionTokenParameters, baseURL)) {
                ErrorsEnum errorsEnum = ErrorsEnum.NULL_INPUT_PARAMS;
                definitionResponse.setErrorCode(errorsEnum.getErrorCode());
                definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
                return definitionResponse;
            }

            // The length rule applies only to the PIN variant; the index variant sends its value
            // without this check.
            if (!isCB && Utils.isPinLengthBad(definitionTokenParameters)) {
                ErrorsEnum errorsEnum = ErrorsEnum.PIN_FORMAT_ERROR;
                definitionResponse.setErrorCode(errorsEnum.getErrorCode());
                definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
                return definitionResponse;
            }

            // Phase 2: check connectivity
            if (ConnectivityMode.isConnected(context)) {

                // Phase 3: generate ES client keys and request server public key with ECDH
                final String ECDH_PATH = StringTable.get(6543);
                // Only the block path differs between the two variants; the ECDH exchange path is
                // the same for both.
                final String PIN_BLOCK_PATH;
                final String ECDH_REQUEST_PATH;
                if (isCB) {
                    PIN_BLOCK_PATH = baseURL + StringTable.get(6544);
                    ECDH_REQUEST_PATH = baseURL + ECDH_PATH;
                } else {
                    PIN_BLOCK_PATH = baseURL + StringTable.get(6545);
                    ECDH_REQUEST_PATH = baseURL + ECDH_PATH;
                }
                // A null key pair ends the flow with ECDH_KEY_GENERATION_ISSUE. The same pair is
                // used for the exchange, for rebuilding the server key and for the shared secret.
                KeyPair esClientKeys = KeyGeneration.buildECDHKeys(); // Phase 3.1 (ECDH): generate in ECDH format
                if (esClientKeys != null) {
                    // ECDHResponse includes, if no error, the public ES server's key
                    ECDHResponse serverECDHResponse = EcdhRequest.retrieveServerECDHKey(definitionTokenParameters.getToken(), definitionTokenParameters.getSignature(), (ECPublicKey) esClientKeys.getPublic(), ECDH_REQUEST_PATH); // Phase 3.2 (ECDH): exchange client public key and token for server's public key

                    // A non-success code is copied onto the response and returned with no message.
                    // A null code makes equals throw, and that exception is reported as
                    // INTERNAL_ERROR by the last catch.
                    if (serverECDHResponse.getErrorCode().equals(StringTable.get(6546))) {

                        // Rebuilds the server's public key from the X and Y coordinates in the
                        // reply, with the client key pair passed in as well.
                        PublicKey esServerPublicKey = CryptoUtils.stringToPublicKey(serverECDHResponse.getKeyX(), serverECDHResponse.getKeyY(), esClientKeys);

                        // The server key must pass the on-curve check before it is used in the
                        // secret computation; otherwise the flow stops with ECDH_KEY_IMPOSTER.
                        if (CryptoUtils.checkECKeyOnECcurve(esServerPublicKey)) {
                            // A null secret is reported as SHARED_SECRET_COMPUTATION_ISSUE, and no
                            // AES key is made.
                            BigInteger sharedSecret = CryptoUtils.computeSharedSecret(esClientKeys, esServerPublicKey); // Phase 3.3 (ECDH): Shared Secret generation

                            if (sharedSecret != null) {
                                // A new AES key is made on each call. A NoSuchAlgorithmException
                                // from anywhere in the try is reported as
                                // AES_KEY_GENERATION_ISSUE.
                                SecretKey aesKey = KeyGeneration.generateAesKey(); // Phase 3.4 (ECDH): AES key generation

                                // Phase 3.5 (ECDH): encrypt the PIN (or indexes) with AES; the parameters keep the clear value
                                String encryptedPinOrIndexes = CryptoUtils.encryptValueUnderAES(aesKey, definitionTokenParameters.getPinOrIndexes());

                                // Only the XOR of the AES key with the shared secret is sent,
                                // never the AES key itself; a null result is reported as
                                // DATA_ENCRYPTION.
                                String xorOutput;
                                // Phase 3.6 (ECDH): xor AES key with Shared Secret
                                xorOutput = CryptoUtils.xorAesKeyWithSharedSecret(sharedSecret, aesKey);

                                if (xorOutput != null) {
                                    // Phase 3.7 (ECDH): definition request with xor Output in key parameter
                                    HttpURLConnection urlConnection = HttpHelper.configureHttpConnection(PIN_BLOCK_PATH);
                                    // Values are appended as returned by the getters and crypto
                                    // helpers, with no URL encoding, unlike the bodies built by
                                    // buildRequestParameters.
                                    StringBuilder stringBuilder = new StringBuilder(TOKEN_PARAM);
                                    stringBuilder.append(definitionTokenParameters.getToken());
                                    stringBuilder.append(SIGN_PARAM);
                                    stringBuilder.append(definitionTokenParameters.getSignature());
                                    stringBuilder.append(AES_KEY_PARAM);
                                    stringBuilder.append(xorOutput);
                                    if (isCB) {
                                        stringBuilder.append(CB_PATH_PARAM);
                                        stringBuilder.append(encryptedPinOrIndexes);
                                    } else {
                                        stringBuilder.append(PIN_PATH_PARAM);
                                        stringBuilder.append(encryptedPinOrIndexes);
                                    }
                                    // The POST goes to the block path chosen earlier by the
                                    // variant flag.
                                    String definitionPINResponse = HttpHelper.sendPostRequest(urlConnection, stringBuilder.toString());

                                    // A null reply or a reply equal to this StringTable value ends
                                    // the flow with NULL_RECEIVED_DATA.
                                    if (definitionPINResponse != null && !StringTable.get(6547).equals(definitionPINResponse)) {

                                        definitionResponse = Utils.parseDefinitionResponse(definitionPINResponse);

                                        // A null, empty or whitespace-only code is replaced by
                                        // NULL_RECEIVED_DATA. Any other parsed code, success or
                                        // server error, is returned unchanged.
                                        if (!StringUtils.isNotBlank(definitionResponse.getErrorCode())) {
                                            ErrorsEnum errorsEnum = ErrorsEnum.NULL_RECEIVED_DATA;
                                            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
                                            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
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
                        } else {
                            throw new ProcessException(ErrorsEnum.ECDH_KEY_IMPOSTER);
                        }
                    } else {
                        definitionResponse.setErrorCode(serverECDHResponse.getErrorCode());
                        return definitionResponse;
                    }
                } else {
                    throw new ProcessException(ErrorsEnum.ECDH_KEY_GENERATION_ISSUE);
                }
            } else {
                throw new ProcessException(ErrorsEnum.NO_NETWORK);
            }
        } catch (ProcessException processException) {
            ErrorsEnum errorsEnum = processException.getErrorCode();
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
            // Returns here at once; the other catches fall through to the shared return, with the
            // same effect.
            return definitionResponse;
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            ErrorsEnum errorsEnum = ErrorsEnum.AES_KEY_GENERATION_ISSUE;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (BadPaddingException badPaddingException) {
            // Padding, key, padding-scheme and block-size failures from the AES step all map to
            // DATA_ENCRYPTION.
            ErrorsEnum errorsEnum = ErrorsEnum.DATA_ENCRYPTION;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (InvalidKeyException invalidKeyException) {
            ErrorsEnum errorsEnum = ErrorsEnum.DATA_ENCRYPTION;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (NoSuchPaddingException noSuchPaddingException) {
            ErrorsEnum errorsEnum = ErrorsEnum.DATA_ENCRYPTION;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (IllegalBlockSizeException illegalBlockSizeException) {
            ErrorsEnum errorsEnum = ErrorsEnum.DATA_ENCRYPTION;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (JsonSyntaxException jsonSyntaxException) {
            ErrorsEnum errorsEnum = ErrorsEnum.RECEIVED_DATA_BAD_FORMAT;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (IOException e) {
            // An IOException from the HTTP helpers becomes REQUEST_FAILED; this catch must stay
            // before the general Exception catch, or the code does not compile.
            ErrorsEnum errorsEnum = ErrorsEnum.REQUEST_FAILED;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (Exception exception) {
            // Any exception not matched above, such as a runtime exception from a helper, is
            // reported as INTERNAL_ERROR.
            ErrorsEnum errorsEnum = ErrorsEnum.INTERNAL_ERROR;
            definitionResponse.setErrorCode(errorsEnum.getErrorCode());
            definitionResponse.setErrorMessage(errorsEnum.getErrorMessage());
        }
        return definitionResponse;
    }
}
