/*
 * Cordova plugin with four actions that call the card companion SDK's PIN distribution and PIN
 * definition requests. Each action reads string fields from the first argument object, builds the
 * matching SDK parameter object and sends the request with the application context and a
 * caller-supplied token. It then returns the SDK error codes, and for the captcha actions also a
 * session id, through callbackContext.success. The two captcha actions send a follow-up notify
 * request only when the first error code equals one specific table value. computeHMAC turns a
 * string into a hex-encoded MAC keyed by the given key.
 */
package fi.cyvario.welrotec;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionTokenParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.NotifyParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.ProvisioningParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.TokenNotifyParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.TokenProvisioningParameters;
import com.welrotec.cardcompanionsdk.beans.response.DefinitionResponse;
import com.welrotec.cardcompanionsdk.beans.response.GetPinTokenResponse;
import com.welrotec.cardcompanionsdk.beans.response.NotifyResponse;
import com.welrotec.cardcompanionsdk.beans.response.ProvisioningResponse;
import com.welrotec.cardcompanionsdk.beans.response.TokenNotifyResponse;
import com.welrotec.cardcompanionsdk.requests.PINDefinition;
import com.welrotec.cardcompanionsdk.requests.PINDistribution;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelrotecCordovaPlugin extends CordovaPlugin {

    protected static CallbackContext initCallbackContext;
    private static List<JSONObject> initCallbackCalls = new ArrayList<>();

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {

        if (StringTable.get(3358).equals(action)) {
            this.postDataForGetPin(args.getJSONObject(0), callbackContext);
            return true;
        }
        if (StringTable.get(3359).equals(action)) {
            this.getPinTokenCaptcha(args.getJSONObject(0), callbackContext);
            return true;
        }
        if (StringTable.get(3360).equals(action)) {
            this.definePin(args.getJSONObject(0), callbackContext);
            return true;
        }
        if (StringTable.get(3361).equals(action)) {
            this.definePinToken(args.getJSONObject(0), callbackContext);
            return true;
        }
        return super.execute(action, args, callbackContext);
    }

    /**
     * Every field is read with getString, which throws on a missing key, so all six must be
     * present.
     */
    private void postDataForGetPin(JSONObject jsonData, CallbackContext callbackContext) throws JSONException {

        String clientId = jsonData.getString(StringTable.get(3347));
        String userId = jsonData.getString(StringTable.get(3348));
        String deviceId = jsonData.getString(StringTable.get(3349));
        String applicationId = jsonData.getString(StringTable.get(3350));
        String serviceId = jsonData.getString(StringTable.get(3351));
        String token = jsonData.getString(StringTable.get(3352));

        ProvisioningParameters _provisioningParameters = new ProvisioningParameters(clientId, userId, deviceId, applicationId, serviceId);
        ProvisioningResponse _response = PINDistribution.postGetPINCaptchaRequest(this.getApplicationContext(), _provisioningParameters, token);

        JSONObject reply = new JSONObject();

        reply.put(StringTable.get(3353), _response.getErrorCode());

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The captcha bitmap is written as PNG, which is lossless, so the quality value 100 has no
        // effect. Base64 flag 0 is DEFAULT, whose output contains line breaks.
        _response.getCaptcha().compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, 0);

        reply.put(StringTable.get(3354), encoded);
        reply.put(StringTable.get(3355), _response.getSessionId());

        // Only when the first error code matches this entry is the notify request sent and its
        // error code added to the reply; otherwise that key is absent.
        if (_response.getErrorCode().equals(StringTable.get(3356))) {
            // The session id from the first response links the notify request to the captcha
            // request.
            NotifyParameters _notifyParameters = new NotifyParameters(_response.getSessionId(), clientId, userId, 0);

            NotifyResponse _NotifyResponse = PINDistribution.postNotifyRequest(this.getApplicationContext(), _notifyParameters, token);

            reply.put(StringTable.get(3357), _NotifyResponse.getErrorCode());
        }

        callbackContext.success(reply);
    }

    /**
     * This token-based captcha flow needs only the client id, user id and token, and its reply
     * holds an error code and session id but no image.
     */
    private void getPinTokenCaptcha(JSONObject jsonData, CallbackContext callbackContext) throws JSONException {

        String clientId = jsonData.getString(StringTable.get(3340));
        String userId = jsonData.getString(StringTable.get(3341));
        String token = jsonData.getString(StringTable.get(3342));

        TokenProvisioningParameters tokenProvisioningParameters = new TokenProvisioningParameters(clientId, userId);
        GetPinTokenResponse getPinTokenResponse = PINDistribution.postGetPINCaptchaTokenRequest(this.getApplicationContext(), tokenProvisioningParameters, token);

        JSONObject reply = new JSONObject();

        reply.put(StringTable.get(3343), getPinTokenResponse.getErrorCode());
        reply.put(StringTable.get(3344), getPinTokenResponse.getSessionId());

        if(StringTable.get(3345).equals(getPinTokenResponse.getErrorCode())){
            // The same table entry is used both as the error code to match and as the third
            // argument of TokenNotifyParameters.
            TokenNotifyParameters tokenNotifyParameters= new TokenNotifyParameters(clientId, getPinTokenResponse.getSessionId(), StringTable.get(3345));

            TokenNotifyResponse response = PINDistribution.postNotifyTokenRequest(this.getApplicationContext(), tokenNotifyParameters, token);

            reply.put(StringTable.get(3346), response.getErrorCode());
        }

        callbackContext.success(reply);
    }

    /**
     * success is called whatever the SDK error code is, so the JavaScript side must check the
     * returned code to tell whether the PIN was defined.
     */
    private void definePin(JSONObject jsonData, CallbackContext callbackContext) throws JSONException {
        String pin = jsonData.getString(StringTable.get(3328));
        String clientId = jsonData.getString(StringTable.get(3329));
        String userId = jsonData.getString(StringTable.get(3330));
        String deviceId = jsonData.getString(StringTable.get(3331));
        String applicationId = jsonData.getString(StringTable.get(3332));
        String token = jsonData.getString(StringTable.get(3333));


        DefinitionParameters definitionParameters = new DefinitionParameters(clientId, userId, deviceId, applicationId, pin);
        DefinitionResponse definitionResponse = PINDefinition.postDefinePINRequest(this.getApplicationContext(), definitionParameters, token);

        JSONObject reply = new JSONObject();
        reply.put(StringTable.get(3334), definitionResponse.getErrorCode());
        callbackContext.success(reply);
    }

    /**
     * Same as definePin but without the device and application ids, and it uses
     * postDefinePINECDHRequest; only the error code is returned.
     */
    private void definePinToken(JSONObject jsonData, CallbackContext callbackContext) throws JSONException {
        String pin = jsonData.getString(StringTable.get(3335));
        String clientId = jsonData.getString(StringTable.get(3336));
        String userId = jsonData.getString(StringTable.get(3337));
        String token = jsonData.getString(StringTable.get(3338));

        DefinitionTokenParameters definitionTokenParameters = new DefinitionTokenParameters(clientId, userId, pin);
        DefinitionResponse definitionResponse = PINDefinition.postDefinePINECDHRequest(this.getApplicationContext(), definitionTokenParameters, token);

        JSONObject reply = new JSONObject();
        reply.put(StringTable.get(3339), definitionResponse.getErrorCode());
        callbackContext.success(reply);
    }

    /**
     * Depends on cordova.getActivity(), so it is only valid while the plugin is attached to an
     * activity.
     */
    private Context getApplicationContext(){
        return this.cordova.getActivity().getApplicationContext();
    }

    /**
     * First the value's bytes, in the platform default charset, are hex-encoded and uppercased.
     * That hex text is then encoded in the ENC charset and passed through the MAC named by
     * MAC_NAME, keyed with the key's bytes in the same charset. The three checked exceptions are
     * caught and printed.
     */
    private static String computeHMAC(String key, String value) {
        byte[] bytes = null;
        String ENC = StringTable.get(3326);
        String MAC_NAME = StringTable.get(3327);

        try {
            // For example, "z" is byte 0x7a, which gives "7a" and then "7A" after uppercasing;
            // digits stay as they are.
            String hex5 = new String(Hex.encodeHex(value.getBytes()));
            hex5 = hex5.toUpperCase();

            Mac mac = Mac.getInstance(MAC_NAME);
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(ENC), MAC_NAME);
            mac.init(secret_key);

            bytes = mac.doFinal(hex5.getBytes(ENC));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {
            e.printStackTrace();
        }

        // Hex.encodeHex gives lowercase digits, so the result is lowercase even though the MAC
        // input was uppercase hex.
        return new String(Hex.encodeHex(bytes));
    }
}
