/*
 * Sets a PIN in two POST exchanges with a server. The first sends bank id, unique id, timestamp
 * and hash MAC to an RSA endpoint and yields a public key. The PIN is then encrypted with that key
 * and sent with the same fields to a definition endpoint. definePin runs the flow, building bodies
 * with the two static builders and connections with HttpHelper, and reports the failures it
 * detects as error code and message on the returned DefinitionResponse.
 */
package com.welrotec.cardcompanionsdk.requests;

import android.content.Context;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionParameters;
import com.welrotec.cardcompanionsdk.beans.response.DefinitionResponse;
import com.welrotec.cardcompanionsdk.beans.response.GetRSAResponse;
import com.welrotec.cardcompanionsdk.cryptography.Encryptor;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.helpers.HttpHelper;
import com.welrotec.cardcompanionsdk.util.ConnectivityMode;
import com.welrotec.cardcompanionsdk.util.ProcessException;
import com.welrotec.cardcompanionsdk.util.Utils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.PublicKey;

/**
 * Class responsible of the definition request
 */
@Deprecated
public class DefinitionRequest {
    private static int lastValue =1,baseValue=0;
    static{StringTable.init(DefinitionRequest.class,213);}

    /**
     * Call the definition request
     *
     * @param applicationContext context used to check the network
     * @param definitionParameters parameters of the request
     * @param baseUrl base URL of the server
     * @return Definition Response
     */
    @Deprecated
    public static DefinitionResponse definePin(Context applicationContext,
                                               DefinitionParameters definitionParameters,
                                               String baseUrl)
    {
        // A raw reply equal to this table string is treated the same as a null reply, as missing
        // data.
        String defString =StringTable.lookup(5521);
        DefinitionResponse definitionResponse = new DefinitionResponse();

        // Input checks run in order: null inputs, then PIN length, then connectivity. The first
        // check that fails sets the error, and no request is sent.
        if(Utils.isParameterNull(definitionParameters, baseUrl))
        {
            int nextVal=lastValue+33;
            baseValue=nextVal%128;
            int b2=nextVal%2;
            definitionResponse.setErrorCode(ErrorsEnum.NULL_INPUT_PARAMS.getErrorCode());
            definitionResponse.setErrorMessage(ErrorsEnum.NULL_INPUT_PARAMS.getErrorMessage());
        }
        else if((Utils.isPinLengthBad(definitionParameters)))
        {
            definitionResponse.setErrorCode(ErrorsEnum.PIN_FORMAT_ERROR.getErrorCode());
            definitionResponse.setErrorMessage(ErrorsEnum.PIN_FORMAT_ERROR.getErrorMessage());
        }
        else if(!ConnectivityMode.isConnected(applicationContext))
        {
            definitionResponse.setErrorCode(ErrorsEnum.NO_NETWORK.getErrorCode());
            definitionResponse.setErrorMessage(ErrorsEnum.NO_NETWORK.getErrorMessage());
        }
        else
        {
            // Both endpoints are baseUrl with a suffix from the table appended as is.
            String url = baseUrl + StringTable.lookup(5522);
            String rsaUrl = baseUrl + StringTable.lookup(5523);
            HttpURLConnection conn;
            try {

                conn = HttpHelper.configureHttpConnection(rsaUrl);

                // The RSA body carries no PIN, so the PIN is only sent after it has been
                // encrypted.
                String parameters = buildRequestParametersRSA(definitionParameters);

                // Send the request and read the response
                String rsaResponse = HttpHelper.sendPostRequest(conn, parameters);
                // Such a reply throws ProcessException, which the handler below maps to
                // NULL_RECEIVED_DATA, so no parsing is attempted.
                if(rsaResponse == null || defString.equals(rsaResponse))
                {
                    throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                }

                // A JsonSyntaxException from parsing is caught below and reported as
                // RECEIVED_DATA_BAD_FORMAT.
                GetRSAResponse getRSAResponse = Utils.parseRSAResponse(rsaResponse);
                // A response without an error code is invalid
                if(getRSAResponse.getErrorCode() == null)
                {
                    // A reply that parses but has no error code is treated as missing data.
                    throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                }
                else if(StringTable.lookup(5524).equals(getRSAResponse.getErrorCode()))
                {
                    // The key is read only when the reply's error code equals the success value
                    // from the table; any other code goes to the else branch.
                    PublicKey key = Encryptor.getPublicKeyFromString(getRSAResponse.getKey());
                    if(key == null)
                    {
                        throw new ProcessException(ErrorsEnum.RSA_KEY_PROBLEM);
                    }
                    else
                    {
                        // Encrypt the PIN by the RSA key.
                        String encryptedPinByRSA = Encryptor.encryptPinByRSAKey(definitionParameters.getPin(), key);
                        if(encryptedPinByRSA == null)
                        {
                            throw new ProcessException(ErrorsEnum.DATA_ENCRYPTION);
                        }
                        else
                        {
                            // This overwrites the caller's DefinitionParameters, so afterwards it
                            // holds the encrypted PIN. Passing the same object to definePin again
                            // would encrypt the already encrypted value.
                            definitionParameters.setPin(encryptedPinByRSA);
                            // The definition body reuses the timestamp and hash MAC already sent
                            // in the RSA request, now with the encrypted PIN added.
                            parameters = buildRequestParameters(definitionParameters);
                            // An HttpURLConnection carries a single request, so the definition
                            // call gets its own connection.
                            conn = HttpHelper.configureHttpConnection(url);
                            // Send the request and read the response
                            String defineResponse = HttpHelper.sendPostRequest(conn, parameters);

                            if(defineResponse == null || defString.equals(defineResponse))
                            {
                               throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                            }
                            else
                            {
                                // The parsed reply replaces the empty response created at the
                                // start, so its code and message come from the server.
                                definitionResponse = Utils.parseDefinitionResponse(defineResponse);
                                // A response without an error code is invalid
                                if(definitionResponse.getErrorCode() == null)
                                {
                                    throw new ProcessException(ErrorsEnum.NULL_RECEIVED_DATA);
                                }

                            }
                        }
                    }
                }
                else
                {
                    // Only the server's code is copied; the message stays as the fresh response
                    // left it.
                    definitionResponse.setErrorCode(getRSAResponse.getErrorCode());
                    int z=baseValue+105;
                    lastValue=z%128;
                    if(z%2==0){
                        int b=51/0;
                    }
                }
            } catch(ProcessException e)
            {
                // The ProcessException carries the ErrorsEnum entry whose code and message
                // describe the failed step.
                definitionResponse.setErrorCode(e.getErrorCode().getErrorCode());
                definitionResponse.setErrorMessage(e.getErrorCode().getErrorMessage());
            }
            catch(JsonSyntaxException e)
            {
                definitionResponse.setErrorCode(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorCode());
                definitionResponse.setErrorMessage(ErrorsEnum.RECEIVED_DATA_BAD_FORMAT.getErrorMessage());
            } catch (IOException e) {
                // UnsupportedEncodingException from the builders is also an IOException. An
                // unknown encoding name therefore ends up as REQUEST_FAILED, like a connection or
                // read failure.
                definitionResponse.setErrorCode(ErrorsEnum.REQUEST_FAILED.getErrorCode());
                definitionResponse.setErrorMessage(ErrorsEnum.REQUEST_FAILED.getErrorMessage());
            }
        }

        return definitionResponse;
    }

    /**
     * Build the parameters of the HTTP request.
     *
     * @return The parameters of the HTTP request
     * @throws java.io.UnsupportedEncodingException if the encoding is not supported
     */
    protected static String buildRequestParameters(DefinitionParameters definitionParameters)
            throws UnsupportedEncodingException
    {
        // Appends bank id, unique id, timestamp, hash MAC and PIN in that order, each URL-encoded
        // and preceded by its own table string, with the first string being the builder's initial
        // content.
        StringBuilder sb = new StringBuilder(StringTable.lookup(5510));
        String encoding = StringTable.lookup(5511);
        sb.append(URLEncoder.encode(definitionParameters.getBankId(), encoding));

        sb.append(StringTable.lookup(5512));
        sb.append(URLEncoder.encode(definitionParameters.getUniqueId(), encoding));

        sb.append(StringTable.lookup(5513));
        sb.append(URLEncoder.encode(definitionParameters.getTimestamp(), encoding));

        sb.append(StringTable.lookup(5514));
        sb.append(URLEncoder.encode(definitionParameters.getHashMac(), encoding));

        sb.append(StringTable.lookup(5515));
        sb.append(URLEncoder.encode(definitionParameters.getPin(), encoding));
        int z=lastValue+31;
          baseValue=z%128;
        if(z%2 !=0){int b=44/0;}

        return sb.toString();
    }

    /**
     * Build the parameters of the HTTP request. (for RSA part)
     *
     * @return The parameters of the HTTP request
     * @throws java.io.UnsupportedEncodingException if the encoding is not supported
     */
    protected static String buildRequestParametersRSA(DefinitionParameters definitionParameters)
            throws UnsupportedEncodingException
    {
        // Builds the same first four fields as buildRequestParameters, without the PIN, using
        // separate table entries for the prefix, the separators and the encoding.
        StringBuilder sb = new StringBuilder(StringTable.lookup(5516));
        String encoding = StringTable.lookup(5517);
        sb.append(URLEncoder.encode(definitionParameters.getBankId(), encoding));

        sb.append(StringTable.lookup(5518));
        sb.append(URLEncoder.encode(definitionParameters.getUniqueId(), encoding));

        sb.append(StringTable.lookup(5519));
        sb.append(URLEncoder.encode(definitionParameters.getTimestamp(), encoding));

        sb.append(StringTable.lookup(5520));
        sb.append(URLEncoder.encode(definitionParameters.getHashMac(), encoding));
        int z=baseValue+73;
        lastValue=z%128;
       int b=z%2;
        return sb.toString();
    }
}
