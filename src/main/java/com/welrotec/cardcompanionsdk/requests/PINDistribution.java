/*
 * Requests a PIN captcha from a remote server over HTTP POST, either with an RSA key exchange or
 * with an ECDH exchange tied to a token, and posts two kinds of status notification. Each public
 * method validates its inputs and connectivity, builds a form-style body, sends it through
 * HttpHelper and parses the JSON reply with Gson. On the success branch of the captcha calls, an
 * AES key is recovered from the reply and then used to decrypt the PIN field. Input, network, I/O,
 * parse and decryption failures are reported as an ErrorsEnum code and message written into the
 * returned response object.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.ECDHRequestToken;
import com.welrotec.cardcompanionsdk.beans.parameters.NotifyParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.ProvisioningParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.TokenNotifyParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.TokenProvisioningParameters;
import com.welrotec.cardcompanionsdk.beans.response.GetPinTokenResponse;
import com.welrotec.cardcompanionsdk.beans.response.GetPinTokenResponseServer;
import com.welrotec.cardcompanionsdk.beans.response.NotifyResponse;
import com.welrotec.cardcompanionsdk.beans.response.ProvisioningResponse;
import com.welrotec.cardcompanionsdk.beans.response.TokenNotifyResponse;
import com.welrotec.cardcompanionsdk.cryptography.CryptoUtils;
import com.welrotec.cardcompanionsdk.cryptography.Encryptor;
import com.welrotec.cardcompanionsdk.cryptography.KeyGeneration;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.helpers.HttpHelper;
import com.welrotec.cardcompanionsdk.util.ConnectivityMode;
import com.welrotec.cardcompanionsdk.util.ProcessException;
import com.welrotec.cardcompanionsdk.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.util.Map;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.StringUtils;

/**
 * Class PinDistribution: it groups methods about get captcha image and pin,
 * Note: The "generate ECDH key", "compute shared secret" and "decrypt with shared secret" operations imply keys on the ECCurve
 */
public class PINDistribution {

    // prepares the string lookups used by this class
    static {
        StringTable.load(PINDistribution.class, 66);
    }

    //keep this empty constructor
    private PINDistribution() {

    }

    /**
     * Method post get pin captcha
     *
     * @param provisioningParameters the provisioning parameters
     * @param urlAddress             the url address
     * @param context                the context
     * @return the provisioning response
     */
    public static ProvisioningResponse postGetPINCaptchaRequest(Context context, ProvisioningParameters provisioningParameters, String urlAddress) {

        // The response is created before any check so every early return has an object to carry
        // the error code and message.
        ProvisioningResponse provisioningResponse = new ProvisioningResponse();

        // Every field that buildRequestParameter URL-encodes must be non-blank here, because
        // URLEncoder.encode cannot take null; the RSA public key is checked separately once it has
        // been generated.
        if (provisioningParameters == null || StringUtils.isAnyBlank(urlAddress, provisioningParameters.getBankId(), provisioningParameters.getUniqueId(), provisioningParameters.getAuthCode(), provisioningParameters.getTimestamp(), provisioningParameters.getHashMac()))
            return buildErrorResponse(provisioningResponse, ErrorsEnum.NULL_INPUT_PARAMS);

        // Connectivity is tested before key generation, so no RSA work is done while the device is
        // offline.
        if (!ConnectivityMode.isConnected(context))
            return buildErrorResponse(provisioningResponse, ErrorsEnum.NO_NETWORK);

        // The full request address is the caller's base address followed by a string from the
        // table.
        final String request = urlAddress + StringTable.get(2759);

        try {

            //RSA KEY GENERATION
            Map<String, Key> rsaKeys = KeyGeneration.initRSAKeys();

            provisioningParameters.setRsaPublicKey(KeyGeneration.getPublicRsa(rsaKeys));

            if (provisioningParameters.getRsaPublicKey() == null)
                return buildErrorResponse(provisioningResponse, ErrorsEnum.RSA_KEY_PROBLEM);

            //init request
            String requestParam = buildRequestParameter(provisioningParameters);

            //send request and receive the response in form of String
            String response = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(request), requestParam);
            // Gson returns null for an empty reply, so the result is checked before it replaces
            // the local response object.
            ProvisioningResponse parsedResponse = new Gson().fromJson(response, ProvisioningResponse.class);
            if (parsedResponse == null)
                return buildErrorResponse(provisioningResponse, ErrorsEnum.NULL_RECEIVED_DATA);
            // After this assignment, error returns write into the server's own object, so fields
            // already parsed from the reply stay beside the local error code.
            provisioningResponse = parsedResponse;

            //Check response
            if (provisioningResponse.getErrorCode() == null)
                return buildErrorResponse(provisioningResponse, ErrorsEnum.NULL_RECEIVED_DATA);

            // Any error code other than this table value is handed back unchanged, with the
            // server's own code and message.
            if (!provisioningResponse.getErrorCode().equals(StringTable.get(2760))) {
                return provisioningResponse;
            }

            // The key, session id and pin fields are all read on the decryption path below, so a
            // missing one stops it before any decryption is attempted.
            if (provisioningResponse.getKey() == null || provisioningResponse.getSessionId() == null || provisioningResponse.getPin() == null)
                return buildErrorResponse(provisioningResponse, ErrorsEnum.NULL_RECEIVED_DATA);

            PrivateKey rsaPrivateKey = Encryptor.getPrivateKeyFromBytes(KeyGeneration.getPrivateRsa(rsaKeys));
            SecretKey secretAES = Encryptor.decryptAESByRSAKey(provisioningResponse.getKey(), rsaPrivateKey);

            // A null result means the wrapped key could not be recovered with this private key.
            if (secretAES == null)
                return buildErrorResponse(provisioningResponse, ErrorsEnum.DATA_DECRYPTION);

            //pin is encoded in AES by Server, decrypt this Pin
            String decryptPin = Encryptor.decryptImageByAES(secretAES, provisioningResponse.getPin());
            // decryptImageByAES signals failure with null rather than an exception, so the check
            // is needed before the bitmap conversion.
            if (decryptPin == null)
                return buildErrorResponse(provisioningResponse, ErrorsEnum.DATA_DECRYPTION);

            // The decrypted string is turned into a bitmap and stored as the captcha; the error
            // code received from the server is left as it was.
            provisioningResponse.setCaptcha(Utils.getBitmapFromString(decryptPin));

        } catch (JsonSyntaxException ex) {
            // Gson raises this unchecked exception for malformed JSON; it is caught first so it is
            // reported as bad format rather than escaping the method.
            return buildErrorResponse(provisioningResponse, ErrorsEnum.RECEIVED_DATA_BAD_FORMAT);
        } catch (IOException e) {
            // This also covers UnsupportedEncodingException from buildRequestParameter, which
            // extends IOException, so an unknown charset name is reported as a failed request.
            return buildErrorResponse(provisioningResponse, ErrorsEnum.REQUEST_FAILED);
        } catch (NoSuchAlgorithmException n) {
            // Raised while generating the RSA keys, before any network call.
            return buildErrorResponse(provisioningResponse, ErrorsEnum.RSA_KEY_PROBLEM);
        }
        return provisioningResponse;
    }


    /**
     * Build request parameter string.
     *
     * @param provisioningParameters the provisioning parameters
     * @return the string
     * @throws UnsupportedEncodingException the unsupported encoding exception
     */
    protected static String buildRequestParameter(final ProvisioningParameters provisioningParameters) throws UnsupportedEncodingException {

        // The charset name is passed to URLEncoder.encode, which throws
        // UnsupportedEncodingException if the platform does not support it.
        final String charset = StringTable.get(2753);
        // Table separators and URL-encoded values alternate in a fixed order: bank id, unique id,
        // auth code, timestamp, hash MAC, RSA public key; every value must be non-null.
        return (StringTable.get(2752) + URLEncoder.encode(provisioningParameters.getBankId(), charset)
                + StringTable.get(2754) + URLEncoder.encode(provisioningParameters.getUniqueId(), charset)
                + StringTable.get(2755) + URLEncoder.encode(provisioningParameters.getAuthCode(), charset)
                + StringTable.get(2756) + URLEncoder.encode(provisioningParameters.getTimestamp(), charset)
                + StringTable.get(2757) + URLEncoder.encode(provisioningParameters.getHashMac(), charset)
                + StringTable.get(2758) + URLEncoder.encode(provisioningParameters.getRsaPublicKey(), charset));
    }

    /**
     * Build error response provisioning response.
     *
     * @param provisioningResponse the provisioning response
     * @param errorsEnum           the errors enum
     * @return the provisioning response
     */
    protected static ProvisioningResponse buildErrorResponse(ProvisioningResponse provisioningResponse, ErrorsEnum errorsEnum) {

        // The same instance is changed and returned, so any fields already set on it are kept and
        // only the code and message are replaced.
        provisioningResponse.setErrorCode(errorsEnum.getErrorCode());
        provisioningResponse.setErrorMessage(errorsEnum.getErrorMessage());
        return provisioningResponse;
    }


    /**
     * Method post get pin token captcha request.
     *
     * @param tokenProvisioningParameters the token provisioning parameters
     * @param urlAddress                  the url address
     * @param context                     the context
     * @return the pin token response
     */
    public static GetPinTokenResponse postGetPINCaptchaTokenRequest(Context context, TokenProvisioningParameters tokenProvisioningParameters, final String urlAddress) {

        //initialization
        GetPinTokenResponse response = new GetPinTokenResponse();
        // All failures below, whether checks or exceptions, end in one of the two catch blocks,
        // which keeps this method free of early returns.
        try {
            // The check throws rather than returning, so it goes through the same catch as the
            // errors raised inside fetchPinTokenResponse.
            if (tokenProvisioningParameters == null || urlAddress == null ||
                    StringUtils.isAnyBlank(urlAddress, tokenProvisioningParameters.getToken(), tokenProvisioningParameters.getSignature())) {
                throw new ProcessException(ErrorsEnum.NULL_INPUT_PARAMS);
            }

            if (!ConnectivityMode.isConnected(context))
                throw new ProcessException(ErrorsEnum.NO_NETWORK);

            // The request address is the base address followed by a table string different from
            // the RSA call's.
            String request = urlAddress + StringTable.get(2761);
            // If fetchPinTokenResponse throws, this assignment never happens and the catch blocks
            // write into the empty object created above.
            response = fetchPinTokenResponse(tokenProvisioningParameters, request);

            // Runs only when the server answered OK. On the non-OK branch the message copied from
            // the server is kept.
            if (StringTable.get(2775).equals(response.getErrorCode()))
                response.setErrorMessage(StringTable.get(2762));

        } catch (ProcessException e) {
            // ProcessException carries the ErrorsEnum chosen at the point of failure, whose code
            // and message are copied into the response.
            ErrorsEnum errorsEnum = e.getErrorCode();
            response.setErrorCode(errorsEnum.getErrorCode());
            response.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (Exception ex) {
            ErrorsEnum errorsEnum = ErrorsEnum.INTERNAL_ERROR;
            response.setErrorCode(errorsEnum.getErrorCode());
            response.setErrorMessage(errorsEnum.getErrorMessage());
        }

        return response;
    }


    // performs the ECDH exchange with the server and decrypts the received pin captcha
    private static GetPinTokenResponse fetchPinTokenResponse(TokenProvisioningParameters tokenProvisioningParameters, final String request) throws ProcessException {

        //initialization
        final String responseOk = StringTable.get(2775);
        // Neither variable is initialised here; both are assigned inside the try before being
        // read.
        GetPinTokenResponse response;
        GetPinTokenResponseServer responseServer;

        try {
            response = new GetPinTokenResponse();

            //generate an ECDH key pair adapted to the DH key exchange
            KeyPair keyPairECDH = KeyGeneration.buildECDHKeys();

            // A null pair means ECDH key generation failed, and the exchange cannot start without
            // a local public key to send.
            if (keyPairECDH == null)
                throw new ProcessException(ErrorsEnum.ECDH_KEY_GENERATION_ISSUE);

            //build parameter request
            ECDHRequestToken ecdhRequestToken = new ECDHRequestToken(tokenProvisioningParameters.getToken(), tokenProvisioningParameters.getSignature(), (ECPublicKey) keyPairECDH.getPublic());
            // The body carries the token, the signature and the local ECDH public key, so the
            // server can derive the same shared secret.
            String params = ecdhRequestToken.buildRequestParameters();

            //send request and receive the response in form of String
            String responseStr = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(request), params);

            // A null reply and a reply equal to this table string are both treated as empty data.
            if (responseStr == null || StringTable.get(2776).equals(responseStr))
                throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);

            //parsing response
            try {
                responseServer = new Gson().fromJson(responseStr, GetPinTokenResponseServer.class);
            } catch (JsonSyntaxException ex) {
                // The parse error is converted here because the outer handler catches only
                // IOException.
                throw new ProcessException(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT);
            }

            // Without an error code the reply cannot be classified as success or failure.
            if (responseServer.getErrorCode() == null)
                throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);

            // Only a reply whose code equals the value held in responseOk goes through key
            // agreement and decryption.
            if (responseOk.equals(responseServer.getErrorCode())) {

                //Check response
                if (responseServer.getKey() == null || responseServer.getSessionId() == null || responseServer.getPin() == null
                        || responseServer.getEcdhPubKeyX() == null || responseServer.getEcdhPubKeyY() == null || responseServer.getPinLength() == null)
                    throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);

                // The encrypted pin length must match the declared length; a 24-character pin with
                // pinLength "24" passes, while pinLength "23" raises PIN_INCOMPLETE.
                if (responseServer.getPin().length() != Integer.valueOf(responseServer.getPinLength())) {
                    throw new ProcessException(ErrorsEnum.PIN_INCOMPLETE);
                }

                //convert X,Y coordinates in public key
                PublicKey ECCurvePublicKey = CryptoUtils.stringToPublicKey(responseServer.getEcdhPubKeyX(), responseServer.getEcdhPubKeyY(), keyPairECDH);
                //Check key is on the curve
                if (!CryptoUtils.checkECKeyOnECcurve(ECCurvePublicKey))
                    throw new ProcessException(ErrorsEnum.ECDH_KEY_IMPOSTER);

                //compute shared secret
                BigInteger sharedSecret = CryptoUtils.computeSharedSecret(keyPairECDH, ECCurvePublicKey);

                //check computing result
                if (sharedSecret == null)
                    throw new ProcessException(ErrorsEnum.SHARED_SECRET_COMPUTATION_ISSUE);

                //decrypt AES key with shared secret
                SecretKey secretAES = Encryptor.decryptAESWithSharedSecret(responseServer.getKey(), sharedSecret.toString());

                //check key decryption result
                if (secretAES == null)
                    throw new ProcessException(ErrorsEnum.KEY_DECRYPTION_FAILED);

                // The AES key recovered through the shared secret decrypts the pin field, which
                // gives the captcha string.
                String decryptPin = Encryptor.decryptImageByAES(secretAES, responseServer.getPin());

                // A null result means decryption failed even though the key was recovered.
                if (decryptPin == null)
                    throw new ProcessException(ErrorsEnum.DATA_DECRYPTION);

                response.setErrorCode(responseOk);
                response.setCaptcha(decryptPin);
                // The session id is passed back so later calls can refer to this exchange.
                response.setSessionId(responseServer.getSessionId());

                // The free field is optional and copied only when the server sent one.
                if (responseServer.getFreeField() != null)
                    response.setFreeField(responseServer.getFreeField());

            } else {
                // A non-success reply is passed on with its code and message and no decryption is
                // attempted.
                response.setErrorCode(responseServer.getErrorCode());
                response.setErrorMessage(responseServer.getErrorMessage());
            }

        } catch (IOException e) {
            // Network failures become REQUEST_FAILED, while ProcessExceptions raised above pass
            // straight out to the caller.
            throw new ProcessException(ErrorsEnum.REQUEST_FAILED);
        }

        return response;
    }

    /**
     * Method post inform request
     *
     * @param notifyParameters the inform parameters
     * @param urlAddress       the url address
     * @param context          the context
     * @return the inform response
     */
    public static NotifyResponse postNotifyRequest(Context context, NotifyParameters notifyParameters, String urlAddress) {

        // As in the other calls, this object carries any error found before the server is reached.
        NotifyResponse notifyResponse = new NotifyResponse();

        // Status is an int and always present, so only the three string fields and the address are
        // checked.
        if (notifyParameters == null || StringUtils.isAnyBlank(notifyParameters.getSessionId(), notifyParameters.getBankId(), notifyParameters.getUniqueId(), urlAddress)) {
            ErrorsEnum errorsEnum = ErrorsEnum.NULL_INPUT_PARAMS;
            notifyResponse.setErrorCode(errorsEnum.getErrorCode());
            notifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return notifyResponse;
        }

        if (!ConnectivityMode.isConnected(context)) {
            ErrorsEnum errorsEnum = ErrorsEnum.NO_NETWORK;
            notifyResponse.setErrorCode(errorsEnum.getErrorCode());
            notifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return notifyResponse;
        }

        // The address suffix comes from the table and differs from the captcha requests.
        final String request = urlAddress + StringTable.get(2768);

        try {

            // The charset name is used by each URLEncoder.encode call below; an unsupported name
            // raises UnsupportedEncodingException, which is handled as a failed request.
            final String charset = StringTable.get(2763);

            // Bank id, unique id and session id are URL-encoded; status is written with
            // Integer.toString, so 3 is sent as "3".
            String response = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(request),
                    StringTable.get(2767) + URLEncoder.encode(notifyParameters.getBankId(), charset) +
                    StringTable.get(2766) + URLEncoder.encode(notifyParameters.getUniqueId(), charset) +
                    StringTable.get(2765) + URLEncoder.encode(notifyParameters.getSessionId(), charset) +
                    StringTable.get(2764) + Integer.toString(notifyParameters.getStatus()));

            // The parsed object replaces the local one, so the error setters below write into the
            // server's reply.
            notifyResponse = new Gson().fromJson(response, NotifyResponse.class);

            // A missing code and a code equal to this table string are both reported as
            // NULL_RECEIVED_DATA.
            if (notifyResponse.getErrorCode() == null || StringTable.get(2769).equals(notifyResponse.getErrorCode())) {
                ErrorsEnum errorsEnum = ErrorsEnum.NULL_RECEIVED_DATA;
                notifyResponse.setErrorCode(errorsEnum.getErrorCode());
                notifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
            }
        } catch (JsonSyntaxException ex) {
            ErrorsEnum errorsEnum = ErrorsEnum.RECEIVED_DATA_BAD_FORMAT;
            notifyResponse.setErrorCode(errorsEnum.getErrorCode());
            notifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (IOException ex) {
            // Covers transport errors and an unsupported charset name.
            ErrorsEnum errorsEnum = ErrorsEnum.REQUEST_FAILED;
            notifyResponse.setErrorCode(errorsEnum.getErrorCode());
            notifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
        }
        return notifyResponse;
    }


    /**
     * Method post inform request
     *
     * @param tokenNotifyParameters the inform token parameters
     * @param urlAddress            the url address
     * @param context               the context
     * @return the inform response
     */
    public static TokenNotifyResponse postNotifyTokenRequest(Context context, TokenNotifyParameters tokenNotifyParameters, String urlAddress) {

        TokenNotifyResponse tokenNotifyResponse = new TokenNotifyResponse();

        // Here status is a String, so it must be non-blank like the token and session id.
        if (tokenNotifyParameters == null || StringUtils.isAnyBlank(tokenNotifyParameters.getSessionId(), tokenNotifyParameters.getToken(), tokenNotifyParameters.getStatus(), urlAddress)) {
            ErrorsEnum errorsEnum = ErrorsEnum.NULL_INPUT_PARAMS;
            tokenNotifyResponse.setErrorCode(errorsEnum.getErrorCode());
            tokenNotifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return tokenNotifyResponse;
        }

        if (!ConnectivityMode.isConnected(context)) {
            ErrorsEnum errorsEnum = ErrorsEnum.NO_NETWORK;
            tokenNotifyResponse.setErrorCode(errorsEnum.getErrorCode());
            tokenNotifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
            return tokenNotifyResponse;
        }

        // The address suffix is another table string, specific to this call.
        final String request = urlAddress + StringTable.get(2773);

        try {

            // Token, session id and status are appended as given, with no encoding step.
            String requestParam = StringTable.get(2772) + tokenNotifyParameters.getToken() +
                    StringTable.get(2771) + tokenNotifyParameters.getSessionId() +
                    StringTable.get(2770) + tokenNotifyParameters.getStatus();

            String response = HttpHelper.sendPostRequest(HttpHelper.configureHttpConnection(request), requestParam);

            tokenNotifyResponse = new Gson().fromJson(response, TokenNotifyResponse.class);

            // A missing code and a code equal to this table string are treated as no data
            // received.
            if (tokenNotifyResponse.getErrorCode() == null || StringTable.get(2774).equals(tokenNotifyResponse.getErrorCode())) {
                ErrorsEnum errorsEnum = ErrorsEnum.NULL_RECEIVED_DATA;
                tokenNotifyResponse.setErrorCode(errorsEnum.getErrorCode());
                tokenNotifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
            }
        } catch (JsonSyntaxException ex) {
            ErrorsEnum errorsEnum = ErrorsEnum.RECEIVED_DATA_BAD_FORMAT;
            tokenNotifyResponse.setErrorCode(errorsEnum.getErrorCode());
            tokenNotifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
        } catch (IOException ex) {
            // Transport failures during the POST are reported as REQUEST_FAILED.
            ErrorsEnum errorsEnum = ErrorsEnum.REQUEST_FAILED;
            tokenNotifyResponse.setErrorCode(errorsEnum.getErrorCode());
            tokenNotifyResponse.setErrorMessage(errorsEnum.getErrorMessage());
        }
        return tokenNotifyResponse;
    }
}
