/*
 * Bridges JavaScript actions from a Cordova web view to one Encap client controller, turning each
 * action into a controller call and its result or error into JSON for the action's callback.
 * execute routes by action name. init must run first: every controller-backed action reports
 * NOT_INITED while the static controller is null. Activation, authentication, add-or-update and
 * recovery each run as a start call followed by a finish call whose parameters are parsed from the
 * request. Instance state links the steps: the token from a finished activation or authentication,
 * the token purpose applied to later finish calls, and the fingerprint popup with its cancellation
 * signal, which the error handlers consult before replying.
 */
package fi.cyvario.encap;

import android.os.CancellationSignal;
import android.util.Base64;
import android.util.Log;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AndroidControllerFactory;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.CancelSessionResult;
import com.ixlevan.encap.android.client.api.Content;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.DeactivateResult;
import com.ixlevan.encap.android.client.api.DeviceActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintAuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAuthParameter;
import com.ixlevan.encap.android.client.api.DevicePinActivationParameter;
import com.ixlevan.encap.android.client.api.DevicePinAuthParameter;
import com.ixlevan.encap.android.client.api.EncapConfig;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.EncapRecoveryParameter;
import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.FinishActivationResult;
import com.ixlevan.encap.android.client.api.FinishAddOrUpdateRecoveryResult;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.api.FinishDeleteRecoveryResult;
import com.ixlevan.encap.android.client.api.FinishRecoveryResult;
import com.ixlevan.encap.android.client.api.RecoveryMethod;
import com.ixlevan.encap.android.client.api.StartActivationResult;
import com.ixlevan.encap.android.client.api.StartAddOrUpdateRecoveryResult;
import com.ixlevan.encap.android.client.api.StartAddOrUpdateResult;
import com.ixlevan.encap.android.client.api.StartAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartDeleteRecoveryResult;
import com.ixlevan.encap.android.client.api.StartRecoveryResult;
import com.ixlevan.encap.android.client.api.TokenPurpose;
import com.ixlevan.encap.android.client.api.exception.AuthenticationFailedException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncapCordovaPlugin extends CordovaPlugin {

    static {
        // Runs once when the class is loaded, before any plugin method. If the named native
        // library cannot be found, the load throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary(StringTable.get(3713));
    }

    /**
     * Static, so it is shared by every plugin instance and by setPushToken. It is set by init and
     * reset to null when configuration fails, which makes later actions report NOT_INITED.
     */
    protected static Controller encapController = null;
    /**
     * The callback of the most recent init call, kept open with keepCallback so it can receive
     * further results; a new init closes the previous one first.
     */
    protected static CallbackContext initCallbackContext = null;
    /**
     * Set by storeToken after a finished activation or authentication and cleared by
     * clearEncapToken; startAddOrUpdateRecovery and startDeleteRecovery pass it to the controller.
     */
    private EncapToken encapToken;
    /**
     * Wall-clock milliseconds at which encapToken was stored, compared against TOKEN_VALID in
     * hasEncapToken.
     */
    private long tokenCreateTime;
    /**
     * 4 * 60 * 1000 = 240000 ms, so a token counts as present for four minutes after it is stored.
     */
    private final int TOKEN_VALID = 4 * 60 * 1000;

    /**
     * Held statically so a token that arrives before init is still applied when init builds its
     * config.
     */
    private static String pushToken;

    // Native fingerprint popup when used
    private FingerprintDialog fingerprintDialog;
    /**
     * Created fresh for each fingerprint parse; the previous signal is cancelled first, and
     * cancelFingerprint cancels the current one.
     */
    private CancellationSignal fingerprintCancellationSignal;

    /**
     * Set by requestRecoveryToken and applied by applyTokenPurpose to every later activation and
     * authentication finish until clearEncapToken resets it.
     */
    private TokenPurpose tokenPurpose;

    /**
     * Cordova creates plugins through a public no-argument constructor; all state is initialized
     * by field defaults or later by init.
     */
    public EncapCordovaPlugin() {
    }

    /**
     * Can be called at any time. Before init it only records the token, which init later copies
     * into its config. After init it rebuilds the current config with the new token. A failure to
     * apply the config is printed, and the stored token stays updated.
     */
    public static void setPushToken(String token){
        EncapCordovaPlugin.pushToken = token;
        if(encapController != null){
            try {
                encapController.setConfig(
                        new EncapConfig.Builder(encapController.getConfig())
                                .setPushToken(pushToken)
                                .build());
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each recognized action returns true after handing the callback to its method, which replies
     * either synchronously or later from a controller callback. Actions that take arguments read a
     * JSONObject at index 0, so a missing or non-object argument throws JSONException out of
     * execute. Unknown actions fall through to the base class.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (StringTable.get(3773).equals(action)) {
            init(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3774).equals(action)) {
            isActivated(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3775).equals(action)) {
            getRegistrationId(callbackContext);
        } else if (StringTable.get(3776).equals(action)) {
            getActivatedAuthMethods(callbackContext);
        } else if (StringTable.get(3777).equals(action)) {
            startActivation(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3778).equals(action)) {
            finishActivation(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3779).equals(action)) {
            startAddOrUpdateOfAuthMethod(callbackContext);
        } else if (StringTable.get(3780).equals(action)) {
            finishAddOrUpdateOfAuthMethod(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3781).equals(action)) {
            startAuthentication(callbackContext);
        } else if (StringTable.get(3782).equals(action)) {
            finishAuthentication(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3783).equals(action)) {
            cancelSession(callbackContext);
        } else if (StringTable.get(3784).equals(action)) {
            deactivate(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3785).equals(action)) {
            cancelFingerprint(callbackContext);
        } else if (StringTable.get(3786).equals(action)) {
            requestRecoveryToken(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3787).equals(action)) {
            clearEncapToken(callbackContext);
        } else if (StringTable.get(3788).equals(action)) {
            hasEncapToken(callbackContext);
        } else if (StringTable.get(3789).equals(action)) {
            isRecoveryActivated(callbackContext);
        } else if (StringTable.get(3790).equals(action)) {
            getActivatedRecoveryMethods(callbackContext);
        } else if (StringTable.get(3791).equals(action)) {
            startAddOrUpdateRecovery(callbackContext);
        } else if (StringTable.get(3792).equals(action)) {
            finishAddOrUpdateRecovery(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3793).equals(action)) {
            startRecovery(callbackContext);
        } else if (StringTable.get(3794).equals(action)) {
            finishRecovery(args.getJSONObject(0), callbackContext);
        } else if (StringTable.get(3795).equals(action)) {
            startDeleteRecovery(callbackContext);
        } else if (StringTable.get(3796).equals(action)) {
            finishDeleteRecovery(args.getJSONObject(0), callbackContext);
        } else {
            return super.execute(action, args, callbackContext);
        }

        return true;
    }

    /**
     * Initializes the Encap controller with the given configuration. A previously stored init
     * callback is released and replaced by the given one.
     */
    private void init(JSONObject config, final CallbackContext callbackContext) throws JSONException {
        // These keys name the optional config entries; each entry is copied into the builder only
        // if it is present, so absent entries keep the builder's defaults.
        String clientOnly = StringTable.get(3736);
        String connectionTimeout = StringTable.get(3737);
        String publicKeyHashes = StringTable.get(3738);
        String publicKeyBase64 = StringTable.get(3739);
        String applicationId = StringTable.get(3740);
        String serverUrl = StringTable.get(3741);

        // The earlier init callback was left open by its keepCallback result, so it gets a final
        // OK with keepCallback false before it is replaced.
        if(EncapCordovaPlugin.initCallbackContext != null){
            PluginResult result = new PluginResult(PluginResult.Status.OK,
                    StringTable.get(3742));
            result.setKeepCallback(false);
            EncapCordovaPlugin.initCallbackContext.sendPluginResult(result);
        }

        EncapCordovaPlugin.initCallbackContext = callbackContext;

        try {
            // The controller is assigned before configuration; the catch below resets it to null
            // so a half-configured controller is never used by other actions.
            encapController = AndroidControllerFactory.getInstance(cordova.getActivity().getBaseContext());

            EncapConfig.Builder builder = new EncapConfig.Builder();

            if (config.has(serverUrl)) {
                builder.setServerUrl(config.getString(serverUrl));
            }
            if (config.has(applicationId)) {
                builder.setApplicationId(config.getString(applicationId));
            }
            if (config.has(publicKeyBase64)) {
                builder.setPublicKeyBase64(config.getString(publicKeyBase64));
            }
            if (config.has(publicKeyHashes)) {
                builder.setPublicKeyHashes(getJSONAsStringArray(config.getJSONArray(publicKeyHashes)));
            }
            if (config.has(connectionTimeout)) {
                builder.setConnectionTimeout(config.getInt(connectionTimeout));
            }
            if (config.has(clientOnly)) {
                builder.setClientOnly(config.getBoolean(clientOnly));
            }
            // Always set, even when setPushToken has not been called and the stored token is still
            // null.
            builder.setPushToken(EncapCordovaPlugin.pushToken);

            encapController.setConfig(builder.build());
        } catch (ErrorCodeException ex) {
            encapController = null;
            // initCallbackContext was set to this call's callback above, so the error reaches the
            // caller of this init.
            error(initCallbackContext, ex);
            return;
        }

        JSONObject value = new JSONObject();
        value.put(StringTable.get(3743), StringTable.get(3744));
        PluginResult result = new PluginResult(PluginResult.Status.OK, value);
        // Keeping the callback open lets a later init send one more result to it before it is
        // replaced.
        result.setKeepCallback(true);
        EncapCordovaPlugin.initCallbackContext.sendPluginResult(result);
    }

    /**
     * With the method key present, only that auth method is checked; without it, the controller's
     * general activation state is reported.
     */
    private void isActivated(JSONObject config, CallbackContext callbackContext) throws JSONException {
        String method = StringTable.get(3745);
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            try {
                boolean activated;
                if (config.has(method)) {
                    String authMethodName = config.getString(method);
                    AuthMethod authMethod;
                    try {
                        // A name that is not an AuthMethod constant throws
                        // IllegalArgumentException and is reported as METHOD_INVALID. The
                        // controller call sits in the same try block, so an
                        // IllegalArgumentException raised there is reported the same way.
                        authMethod = AuthMethod.valueOf(authMethodName);
                        activated = encapController.isActivated(authMethod);
                    } catch (IllegalArgumentException ex) {
                        error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
                        return;
                    }
                } else {
                    activated = encapController.isActivated();
                }


                // The reply is one of two fixed strings rather than a JSON boolean.
                callbackContext.success(activated ? StringTable.get(3746) : StringTable.get(3747));
            } catch (ErrorCodeException ex) {
                error(callbackContext, ex);
            }
        }
    }

    /**
     * Replies synchronously with a one-field object holding the registration id as a string.
     */
    private void getRegistrationId(CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            String registrationId = encapController.getRegistrationId().toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTable.get(3734), registrationId);
            callbackContext.success(jsonObject);
        }
    }

    /**
     * Converts the controller's list into a JSON array of enum constant names, keeping the list's
     * order.
     */
    private void getActivatedAuthMethods(CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            try {
                List<AuthMethod> activatedAuthMethods = encapController.getActivatedAuthMethods();

                JSONArray jsonArray = new JSONArray();
                for (AuthMethod method : activatedAuthMethods) {
                    jsonArray.put(method.name());
                }
                callbackContext.success(jsonArray);
            } catch (ErrorCodeException ex) {
                error(callbackContext, ex);
            }
        }
    }

    /**
     * The reply is sent from the controller's asynchronous callback, so this method returns before
     * the session is cancelled.
     */
    private void cancelSession(final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            encapController.cancelSession(new AsyncCallback<CancelSessionResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(CancelSessionResult result) {
                    callbackContext.success();
                }
            });
        }
    }

    /**
     * Only acts while a popup is showing. Either way it replies success, so calling it with no
     * popup is harmless. The dismiss call receives true, which the listener set up in
     * showFingerprintPopup treats as a user dismissal.
     */
    private void cancelFingerprint(CallbackContext callbackContext) {
        if (fingerprintDialog != null) {
            fingerprintCancellationSignal.cancel();
            fingerprintDialog.dismiss(true);
        }
        callbackContext.success();
    }

    /**
     * Only records the purpose; it takes effect on the next finishActivation or
     * finishAuthentication. Any failure, whether the key is missing or the name is not a
     * TokenPurpose constant, is reported as RECOVERY_PURPOSE_INVALID.
     */
    private void requestRecoveryToken(JSONObject config, CallbackContext callbackContext) {
        try {
            tokenPurpose = TokenPurpose.valueOf(config.getString(StringTable.get(3770)));
            callbackContext.success();
        } catch (Exception e) {
            error(callbackContext, EncapCordovaErrorCode.RECOVERY_PURPOSE_INVALID);
        }
    }

    /**
     * Resets both pieces of recovery state so later finish calls carry no token purpose and
     * hasEncapToken reports false.
     */
    private void clearEncapToken(CallbackContext callbackContext) {
        tokenPurpose = null;
        encapToken = null;
        callbackContext.success();
    }

    /**
     * Reports true only if a token exists and is younger than TOKEN_VALID. For example, a token
     * stored at t reports true at t + 239999 ms and false from t + 240000 ms. The token itself is
     * not cleared when it expires.
     */
    private void hasEncapToken(CallbackContext callbackContext) throws JSONException {
        JSONObject response = new JSONObject();
        String hasTokenKey = StringTable.get(3735);

        if (encapToken != null) {
            long current = System.currentTimeMillis();
            long passedTime = current - this.tokenCreateTime;

            if(passedTime < TOKEN_VALID){
                response.put(hasTokenKey, true);
            }else{
                response.put(hasTokenKey, false);
            }
        } else {
            response.put(hasTokenKey, false);
        }
        callbackContext.success(response);
    }

    /**
     * Deactivate operation
     * <p>
     * Deactivates using the given boolean flag if present, otherwise the single given auth method.
     * If neither is given, METHOD_INVALID is reported.
     */
    private void deactivate(JSONObject config, final CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            String deleteAll = StringTable.get(3714);
            if (config.has(deleteAll)) {
                // The boolean is passed to the controller as given, so false still goes through
                // the controller's deactivate call rather than being rejected here.
                final boolean shouldDeleteAll = config.getBoolean(deleteAll);
                encapController.deactivate(shouldDeleteAll, new AsyncCallback<DeactivateResult>() {
                    @Override
                    public void onFailure(ErrorCodeException ex) {
                        error(callbackContext, ex);
                    }

                    @Override
                    public void onSuccess(DeactivateResult result) {
                        callbackContext.success();
                    }
                });
            } else {
                String deleteOne = StringTable.get(3715);
                if (config.has(deleteOne)) {
                    final AuthMethod authMethod;
                    try {
                        // An unknown method name is rejected before any controller call, so
                        // nothing is deactivated.
                        authMethod = AuthMethod.valueOf(config.getString(deleteOne));
                    } catch (IllegalArgumentException ex) {
                        error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
                        return;
                    }
                    encapController.deactivate(authMethod, new AsyncCallback<DeactivateResult>() {
                        @Override
                        public void onFailure(ErrorCodeException ex) {
                            error(callbackContext, ex);
                        }

                        @Override
                        public void onSuccess(DeactivateResult result) {
                            callbackContext.success();
                        }
                    });
                } else {
                    error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
                }
            }
        }
    }

    /**
     * The activation is started for a specific method only when one is given and it differs from a
     * fixed sentinel string. A missing key or the sentinel value both pass null to the controller.
     */
    private void startActivation(JSONObject request, final CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            String authMethodKey = StringTable.get(3771);
            String authMethod = request.has(authMethodKey)
                    ? !StringTable.get(3772).equals(request.getString(authMethodKey))
                    ? request.getString(authMethodKey) : null : null;

            encapController.startActivation(authMethod, new AsyncCallback<StartActivationResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(StartActivationResult result) {
                    // PIN limits, PIN type, registration id and the activatable method names go
                    // back to the caller; a JSON failure becomes UNEXPECTED_ERROR.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringTable.get(5378), result.getMinPinCodeLength());
                        jsonObject.put(StringTable.get(5379), result.getMaxPinCodeLength());
                        jsonObject.put(StringTable.get(5380), result.getPinCodeType());
                        jsonObject.put(StringTable.get(5381), result.getRegistrationId());
                        jsonObject.put(StringTable.get(5382), getAuthMethodNames(result.getAuthMethodsForActivation()));
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR);
                    }
                }
            });
        }
    }

    private void finishActivation(JSONObject request, final CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            // A null result means parseActivationParameter has already sent the error, so nothing
            // more is done.
            ActivationParameter param = parseActivationParameter(callbackContext, request);
            if (param != null) {
                // A purpose set by requestRecoveryToken is applied here, which is what lets the
                // token stored on success be used for recovery.
                param = applyTokenPurpose(param);
                encapController.finishActivation(param, new AsyncStateChangedCallback<FinishActivationResult>() {
                    @Override
                    public void onFailure(ErrorCodeException ex) {
                        error(callbackContext, ex);
                    }

                    @Override
                    public void onSuccess(FinishActivationResult result) {
                        EncapToken token = result.getEncapToken();
                        // The token and its timestamp are stored before success is sent, so a
                        // following hasEncapToken sees it.
                        EncapCordovaPlugin.this.storeToken(token);
                        callbackContext.success();
                    }

                    @Override
                    public void onStateChanged(final EncapController.State state) {
                        // Not in use atm.
                    }
                });
            }
        }
    }

    /**
     * Overwrites any earlier token and restarts its TOKEN_VALID window.
     */
    private void storeToken(EncapToken token) {
        this.encapToken = token;
        this.tokenCreateTime = System.currentTimeMillis();
    }

    private void startAddOrUpdateOfAuthMethod(final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            // Passes null as the first argument, unlike migrateToBiometricPrompt, which uses the
            // one-argument overload.
            encapController.startAddOrUpdate(null, new AsyncCallback<StartAddOrUpdateResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(StartAddOrUpdateResult result) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The activatable method names are written under two keys, together with
                        // the PIN limits, PIN type and registration id.
                        jsonObject.put(StringTable.get(5372), getAuthMethodNames(result.getAuthMethodsForActivation()));
                        jsonObject.put(StringTable.get(5373), result.getMinPinCodeLength());
                        jsonObject.put(StringTable.get(5374), result.getMaxPinCodeLength());
                        jsonObject.put(StringTable.get(5375), result.getPinCodeType());
                        jsonObject.put(StringTable.get(5376), result.getRegistrationId());
                        jsonObject.put(StringTable.get(5377), getAuthMethodNames(result.getAuthMethodsForActivation()));
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Authentication for the update is always by PIN, read from its own key. The new method is
     * parsed by parseActivationParameter, which may show the fingerprint popup.
     */
    private void finishAddOrUpdateOfAuthMethod(final JSONObject request, final CallbackContext callbackContext) throws JSONException {
        // Parsing may show the fingerprint popup, so this runs on the UI thread.
        cordova.getActivity().runOnUiThread(() -> {
            if (encapController == null) {
                error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
            } else {
                AuthParameter authParameter;
                ActivationParameter activationParameter;
                try {
                    authParameter = new DevicePinAuthParameter(request.getString(StringTable.get(3749)));
                    activationParameter = parseActivationParameter(callbackContext, request);
                } catch (JSONException e) {
                    error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR, e);
                    return;
                }
                if (activationParameter != null) {
                    encapController.finishAddOrUpdate(authParameter, activationParameter, new AsyncStateChangedCallback<FinishAuthenticationResult>() {
                        @Override
                        public void onFailure(ErrorCodeException ex) {
                            error(callbackContext, ex);
                        }

                        @Override
                        public void onSuccess(FinishAuthenticationResult result) {
                            // When the new method was fingerprint, the popup is told of the
                            // success before the reply is sent.
                            if (fingerprintDialog != null) {
                                EncapCordovaPlugin.this.handleFingerprintSuccess();
                            }
                            callbackContext.success();
                        }

                        @Override
                        public void onStateChanged(final EncapController.State state) {
                            // Not in use atm.
                        }
                    });
                }
            }
        });
    }

    private void startAddOrUpdateRecovery(final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else if (encapToken == null) {
            error(callbackContext, EncapCordovaErrorCode.NO_ACTIVE_TOKEN);
        } else {
            encapController.startAddOrUpdateRecovery(encapToken, new AsyncCallback<StartAddOrUpdateRecoveryResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(StartAddOrUpdateRecoveryResult result) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Returns the available recovery method names and the input constraints
                        // (minimum length, maximum length and input type) that the recovery secret
                        // must follow.
                        jsonObject.put(StringTable.get(4642), getRecoveryMethods(result.getRecoveryMethods()));
                        jsonObject.put(StringTable.get(4643), result.getInputConfig().getMinLength());
                        jsonObject.put(StringTable.get(4644), result.getInputConfig().getMaxLength());
                        jsonObject.put(StringTable.get(4645), result.getInputConfig().getInputType());
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Needs no token. The reply lists the allowed auth methods and the server-configured ones, so
     * the caller can choose a method for finishRecovery.
     */
    private void startRecovery(final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            encapController.startRecovery(new AsyncCallback<StartRecoveryResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(StartRecoveryResult result) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringTable.get(4646), getAuthMethodNames(result.getAllowedAuthMethods()));
                        jsonObject.put(StringTable.get(4647), getAuthMethodNames(result.getServerConfiguredAuthMethods()));
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR);
                    }
                }
            });
        }
    }

    private void finishRecovery(JSONObject config, final CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            // The recovery parameter is built before the activation parameter, so a missing key or
            // an unknown RecoveryMethod name fails before any fingerprint popup is shown. Those
            // failures throw out of execute instead of being reported through error.
            EncapRecoveryParameter recoveryParameter = new EncapRecoveryParameter(
                    RecoveryMethod.valueOf(config.getString(StringTable.get(3731))),
                    config.getString(StringTable.get(3732)));
            ActivationParameter activationParameter = parseActivationParameter(callbackContext, config);
            // parseActivationParameter has already reported why it returned null.
            if (activationParameter == null) {
                return;
            }
            encapController.finishRecovery(recoveryParameter, activationParameter, new AsyncCallback<FinishRecoveryResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(FinishRecoveryResult result) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // On success the reply is a single flag set to true, rather than an empty
                        // success.
                        jsonObject.put(StringTable.get(1278), true);
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Passes the current token, which may be null or older than TOKEN_VALID, and replies with an
     * empty JSON object on success.
     */
    private void startDeleteRecovery(final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            encapController.startDeleteRecovery(encapToken, new AsyncCallback<StartDeleteRecoveryResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(StartDeleteRecoveryResult result) {
                    JSONObject jsonObject = new JSONObject();
                    callbackContext.success(jsonObject);
                }
            });
        }
    }

    private void finishDeleteRecovery(JSONObject config, final CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            // Only the recovery method comes from the request; the second value is a fixed string
            // from the table.
            EncapRecoveryParameter encapRecoveryParameter = new EncapRecoveryParameter(
                    RecoveryMethod.valueOf(config.getString(StringTable.get(3729))),
                    StringTable.get(3730));

            encapController.finishDeleteRecovery(encapRecoveryParameter, new AsyncCallback<FinishDeleteRecoveryResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(FinishDeleteRecoveryResult result) {
                    callbackContext.success();
                }
            });
        }
    }

    private void finishAddOrUpdateRecovery(JSONObject config, final CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            // Both the recovery method and its secret come from the request; an unknown method
            // name throws IllegalArgumentException out of execute.
            EncapRecoveryParameter encapRecoveryParameter = new EncapRecoveryParameter(
                    RecoveryMethod.valueOf(config.getString(StringTable.get(3727))),
                    config.getString(StringTable.get(3728)));

            encapController.finishAddOrUpdateRecovery(encapRecoveryParameter, new AsyncCallback<FinishAddOrUpdateRecoveryResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(FinishAddOrUpdateRecoveryResult result) {
                    callbackContext.success();
                }
            });
        }
    }


    /**
     * Synchronous; the controller's boolean is wrapped in a one-field object.
     */
    private void isRecoveryActivated(CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringTable.get(3748), encapController.isRecoveryActivated());
                callbackContext.success(jsonObject);
            } catch (ErrorCodeException ex) {
                error(callbackContext, ex);
            }
        }
    }

    /**
     * The controller's list is converted with getRecoveryMethods, which expects a non-null list.
     */
    private void getActivatedRecoveryMethods(CallbackContext callbackContext) throws JSONException {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringTable.get(3733), getRecoveryMethods(encapController.getActivatedRecoveryMethods()));
                callbackContext.success(jsonObject);
            } catch (ErrorCodeException ex) {
                error(callbackContext, ex);
            }
        }
    }

    /**
     * Start authentication session.
     *
     * @param callbackContext
     */
    private void startAuthentication(final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            encapController.startAuthentication(new AsyncCallback<StartAuthenticationResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                // Sends PIN limits, PIN type and the methods usable for authentication. Optional
                // content adds its title and type, then its data: a JSON object when the type
                // matches a fixed string, otherwise Base64 text.
                @Override
                public void onSuccess(StartAuthenticationResult result) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringTable.get(1137), result.getMinPinCodeLength());
                        jsonObject.put(StringTable.get(1138), result.getMaxPinCodeLength());
                        jsonObject.put(StringTable.get(1139), result.getPinCodeType());
                        jsonObject.put(StringTable.get(1140), getAuthMethodNames(result.getAuthMethodsForAuthentication()));
                        Content content = result.getContent();
                        if (content != null && content.hasData()) {
                            jsonObject.put(StringTable.get(1141), content.getTitle());
                            jsonObject.put(StringTable.get(1142), content.getType());
                            try {
                                if (content.getType().equals(StringTable.get(1143))) {
                                    // The bytes are decoded with the platform default charset and
                                    // must form a JSON object; otherwise the exception is logged
                                    // below.
                                    jsonObject.put(StringTable.get(1144), new JSONObject(new String(content.getData())));
                                } else {
                                    // Base64.DEFAULT inserts line breaks into longer output, so a
                                    // reader must accept wrapped Base64.
                                    jsonObject.put(StringTable.get(1144), Base64.encodeToString(content.getData(), Base64.DEFAULT));
                                }
                            } catch (Exception ex) {
                                Log.e(StringTable.get(1145), StringTable.get(1146), ex);
                            }
                        }
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR);
                    }
                }
            });
        }
    }


    /**
     * Finishes authentication and stores the resulting Encap token. A fingerprint authentication is
     * additionally migrated to the biometric prompt.
     *
     * @param request Object parameter in cordova
     * @throws JSONException
     */
    private void finishAuthentication(final JSONObject request, final CallbackContext callbackContext) throws JSONException {

        // Parsing may show the fingerprint popup, so this runs on the UI thread.
        cordova.getActivity().runOnUiThread(() -> {
            // Checked inside the lambda because this code runs later on the UI thread, after
            // execute has returned.
            if (encapController == null) {
                error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
            } else {
                AuthParameter authParameter;
                try {
                    authParameter = parseAuthParameter(callbackContext, request);
                } catch (JSONException e) {
                    error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR, e);
                    return;
                }

                if (authParameter != null) {
                    // The return value is not needed because applyTokenPurpose changes the
                    // parameter object in place and returns the same object.
                    applyTokenPurpose(authParameter);
                    encapController.finishAuthentication(authParameter, new AsyncStateChangedCallback<FinishAuthenticationResult>() {
                        @Override
                        public void onFailure(ErrorCodeException ex) {
                            error(callbackContext, ex);
                        }

                        @Override
                        public void onSuccess(FinishAuthenticationResult result) {
                            // A fingerprint authentication also triggers a move to the biometric
                            // prompt. It reuses the current cancellation signal and reads the
                            // prompt's title, description and negative-button text from a nested
                            // object in the request.
                            if (authParameter.getAuthMethod().equals(AuthMethod.DEVICE_ANDROID_FINGERPRINT)) {
                                DeviceAndroidFingerprintAuthParameter afp;
                                ActivationParameter biometricPromptActivationParameter;
                                try {
                                    afp = new DeviceAndroidFingerprintAuthParameter(fingerprintCancellationSignal);
                                    biometricPromptActivationParameter = (ActivationParameter) new DeviceAndroidBiometricPromptActivationParameter(cordova.getContext(), cordova.getActivity())
                                            .setSingleBiometricPromptEnabled(true)
                                            .setTitle(request.getJSONObject(StringTable.get(1038)).getString(StringTable.get(1039)))
                                            .setDescription(request.getJSONObject(StringTable.get(1038)).getString(StringTable.get(1040)))
                                            .setNegativeButtonText(request.getJSONObject(StringTable.get(1038)).getString(StringTable.get(1041)));
                                } catch (JSONException e) {
                                    // Returning here skips storeToken and success, so a request
                                    // without the prompt texts ends in an error even though
                                    // authentication itself succeeded.
                                    error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR, e);
                                    return;
                                }
                                // The migration runs asynchronously. The token is stored and
                                // success is sent below without waiting for it, so any later
                                // migration error goes to the same callback.
                                EncapCordovaPlugin.this.migrateToBiometricPrompt(afp, biometricPromptActivationParameter, callbackContext);
                            }
                            EncapCordovaPlugin.this.storeToken(result.getEncapToken());
                            callbackContext.success();
                        }

                        @Override
                        public void onStateChanged(final EncapController.State state) {
                            // Not in use atm.
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the activation parameter for the requested method, or null after it has sent
     * METHOD_INVALID or PIN_CODE_MISSING itself. Callers must therefore stop on null without
     * replying again. A missing nested parameters object throws JSONException to the caller.
     */
    private ActivationParameter parseActivationParameter(CallbackContext callbackContext, JSONObject request) throws JSONException {
        String sAuthMethod = StringTable.get(3750);
        if (request.has(sAuthMethod)) {
            String authMethod = request.getString(sAuthMethod);

            String sParameters = StringTable.get(3755);
            ActivationParameter activationParameter;
            if (authMethod.equals(StringTable.get(3752))) {
                String pin = StringTable.get(3756);
                if (request.has(pin)) {
                    activationParameter = new DevicePinActivationParameter(request.getString(pin));
                } else {
                    error(callbackContext, EncapCordovaErrorCode.PIN_CODE_MISSING);
                    return null;
                }
            } else if (authMethod.equals(StringTable.get(3751))) {
                activationParameter = new DeviceActivationParameter();
            } else if (authMethod.equals(StringTable.get(3753))) {
                // Allow only one "sensor" at a time.
                if (fingerprintCancellationSignal != null) {
                    fingerprintCancellationSignal.cancel();
                }
                // This signal is shared with the popup and the controller, so cancelFingerprint or
                // a later parse can stop both.
                fingerprintCancellationSignal = new CancellationSignal();

                JSONObject paramsActFp = request.getJSONObject(sParameters);

                // showFingerprintPopup returns the signal it was given, so this assignment leaves
                // the field unchanged.
                fingerprintCancellationSignal = showFingerprintPopup(fingerprintCancellationSignal, callbackContext,
                        paramsActFp);
                activationParameter = new DeviceAndroidFingerprintActivationParameter(fingerprintCancellationSignal);
            } else if (authMethod.equals(StringTable.get(3754))) {
                JSONObject paramsBio = request.getJSONObject(sParameters);
                // The builder setters return a type that is cast back to ActivationParameter. The
                // three prompt texts are all required, and a missing one throws JSONException.
                activationParameter = (ActivationParameter) new DeviceAndroidBiometricPromptActivationParameter(cordova.getContext(), cordova.getActivity())
                        .setTitle(paramsBio.getString(StringTable.get(3757)))
                        .setDescription(paramsBio.getString(StringTable.get(3758)))
                        .setNegativeButtonText(paramsBio.getString(StringTable.get(3759)));
            } else {
                error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
                return null;
            }
            return activationParameter;

        } else {
            error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
            return null;
        }
    }

    /**
     * Mirrors parseActivationParameter with its own set of keys. It returns null after reporting
     * METHOD_INVALID or PIN_CODE_MISSING, and throws JSONException for a missing nested object or
     * prompt text.
     */
    private AuthParameter parseAuthParameter(CallbackContext callbackContext, JSONObject request) throws JSONException {
        String sAuthMethod = StringTable.get(3760);
        if (request.has(sAuthMethod)) {
            String authMethod = request.getString(sAuthMethod);

            String sParameters = StringTable.get(3765);
            AuthParameter parameter;
            if (authMethod.equals(StringTable.get(3762))) {
                String pin = StringTable.get(3766);
                if (request.has(pin)) {
                    parameter = new DevicePinAuthParameter(request.getString(pin));
                } else {
                    error(callbackContext, EncapCordovaErrorCode.PIN_CODE_MISSING);
                    return null;
                }
            } else if (authMethod.equals(StringTable.get(3761))) {
                parameter = new DeviceAuthParameter();
            } else if (authMethod.equals(StringTable.get(3763))) {
                // Allow only one "sensor" at a time.
                if (fingerprintCancellationSignal != null) {
                    fingerprintCancellationSignal.cancel();
                }
                fingerprintCancellationSignal = new CancellationSignal();

                JSONObject paramsActFp = request.getJSONObject(sParameters);
                fingerprintCancellationSignal = showFingerprintPopup(fingerprintCancellationSignal, callbackContext,
                        paramsActFp);
                // The popup is requested before the controller receives this parameter, so the
                // user sees it while the sensor waits.
                parameter = new DeviceAndroidFingerprintAuthParameter(fingerprintCancellationSignal);
            } else if (authMethod.equals(StringTable.get(3764))) {
                JSONObject paramsBio = request.getJSONObject(sParameters);
                parameter = new DeviceAndroidBiometricPromptAuthParameter(cordova.getContext(), cordova.getActivity())
                        .setTitle(paramsBio.getString(StringTable.get(3767)))
                        .setDescription(paramsBio.getString(StringTable.get(3768)))
                        .setNegativeButtonText(paramsBio.getString(StringTable.get(3769)));
            } else {
                error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
                return null;
            }
            return parameter;

        } else {
            error(callbackContext, EncapCordovaErrorCode.METHOD_INVALID);
            return null;
        }
    }

    /**
     * Chains three controller calls, each started from the previous success: start add-or-update,
     * finish with the fingerprint auth parameter and the biometric-prompt activation parameter,
     * then deactivate a method named by a fixed string. Any failure along the chain goes through
     * error to the given callback. Success of the final deactivation sends nothing.
     */
    private void migrateToBiometricPrompt(final AuthParameter authParameter, final ActivationParameter activationParameter, final CallbackContext callbackContext) {
        if (encapController == null) {
            error(callbackContext, EncapCordovaErrorCode.NOT_INITED);
        } else {
            encapController.startAddOrUpdate(new AsyncCallback<StartAddOrUpdateResult>() {
                @Override
                public void onFailure(ErrorCodeException ex) {
                    error(callbackContext, ex);
                }

                @Override
                public void onSuccess(StartAddOrUpdateResult result) {
                    encapController.finishAddOrUpdate(authParameter, activationParameter, new AsyncStateChangedCallback<FinishAuthenticationResult>() {
                        @Override
                        public void onFailure(ErrorCodeException ex) {
                            error(callbackContext, ex);
                        }

                        @Override
                        public void onSuccess(FinishAuthenticationResult result) {
                            // The popup, if still showing, is closed through its success path
                            // before the deactivation starts.
                            if (fingerprintDialog != null) {
                                EncapCordovaPlugin.this.handleFingerprintSuccess();
                            }

                            // valueOf throws IllegalArgumentException if the fixed string is not
                            // an AuthMethod constant.
                            encapController.deactivate(AuthMethod.valueOf(StringTable.get(6830)), new AsyncCallback<DeactivateResult>() {
                                @Override
                                public void onFailure(ErrorCodeException ex) {
                                    error(callbackContext, ex);
                                }

                                @Override
                                public void onSuccess(DeactivateResult result) {

                                }
                            });
                        }

                        @Override
                        public void onStateChanged(final EncapController.State state) {
                            // Not in use atm.
                        }
                    });
                }
            });
        }
    }

    /**
     * Generic so it serves both auth and activation parameters; ActivationParameter satisfies the
     * AuthParameter bound. With no stored purpose the parameter is returned untouched. The purpose
     * is not cleared afterwards, so it repeats on every later finish call.
     */
    private <T extends AuthParameter> T applyTokenPurpose(T parameter){
        if (tokenPurpose != null) {
            parameter.setTokenPurpose(tokenPurpose);
        }

        return parameter;
    }

    /**
     * A null list yields an empty array instead of an exception.
     */
    private JSONArray getAuthMethodNames(List<AuthMethod> list) {
        JSONArray jsonArray = new JSONArray();
        if (list != null) {
            for (AuthMethod method : list) {
                jsonArray.put(method.name());
            }
        }
        return jsonArray;
    }

    /**
     * Iterates without a null check, so the caller must pass a list.
     */
    private JSONArray getRecoveryMethods(List<RecoveryMethod> recoveryMethods) {
        JSONArray response = new JSONArray();
        for (RecoveryMethod recoveryMethod : recoveryMethods) {
            response.put(recoveryMethod.name());
        }

        return response;
    }

    /**
     * Sends the controller's error as JSON: error number, message, the recoverable flag, a stack
     * trace when the cause is another exception, and remaining attempts for authentication
     * failures. While a fingerprint popup is showing, handleFingerprintError runs first.
     */
    private void error(CallbackContext callbackContext, ErrorCodeException ex) {
        Log.e(StringTable.get(3716), StringTable.get(3717), ex);

        boolean keepCallback = false;
        if (fingerprintDialog != null) {
            this.handleFingerprintError(ex);

            // Recoverable errors are left to the fingerprint dialog
            if (ex.isRecoverableError() && ex.getErrorCode() != ErrorCode.serverErrorAuthenticationFailed) {
                return;
            }
            if (ex.isRecoverableError() && ex.getErrorCode() != ErrorCode.serverErrorAuthenticationFailed) {
                keepCallback = true;
            }
        }

        try {
            JSONObject response = new JSONObject();
            response.put(StringTable.get(3718), ex.getErrorCode().getErrorCodeNumber());
            response.put(StringTable.get(3719), ex.getMessage());
            response.put(StringTable.get(3720), ex.isRecoverableError());

            // The stack trace is added only when there is a distinct cause; exceptionToString
            // prints the whole chain.
            if (ex.getCause() != null && ex.getCause() != ex) {
                response.put(StringTable.get(3721), exceptionToString(ex));
            }

            if (ex instanceof AuthenticationFailedException) {
                int attemptsLeft = ((AuthenticationFailedException) ex).getRemainingAttempts();
                response.put(StringTable.get(3722), attemptsLeft);
            }

            // The keep flag is sent both in the JSON and on the PluginResult, so the JavaScript
            // side can tell whether more results will follow.
            response.put(StringTable.get(3723), keepCallback);
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, response);
            pluginResult.setKeepCallback(keepCallback);
            callbackContext.sendPluginResult(pluginResult);
        } catch (JSONException e) {
            // A failure to build this JSON falls back to the code-based variant as
            // UNEXPECTED_ERROR, which has its own last-resort reply.
            error(callbackContext, EncapCordovaErrorCode.UNEXPECTED_ERROR, e);
        }
    }

    /**
     * Reports a plugin-level code with no message or trace.
     */
    private void error(CallbackContext callbackContext, EncapCordovaErrorCode code) {
        error(callbackContext, code, null);
    }

    /**
     * Always closes the callback through callbackContext.error. A throwable adds its message, plus
     * a stack trace when it has a distinct cause.
     */
    private void error(CallbackContext callbackContext, EncapCordovaErrorCode code, Throwable throwable) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringTable.get(3724), code.getErrorCode());
            if (throwable != null) {
                response.put(StringTable.get(3725), throwable.getMessage());
                if (throwable.getCause() != null && throwable.getCause() != throwable) {
                    response.put(StringTable.get(3726), exceptionToString(throwable));
                }
            }

            callbackContext.error(response);
        } catch (JSONException e) {
            // Well can't do a lot more anyway.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        }
    }

    // Convert json array to string array
    private String[] getJSONAsStringArray(JSONArray array) throws JSONException {
        // Element order is kept; an empty array gives an empty String array, which is still passed
        // to the builder.
        String[] strings = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            strings[i] = array.getString(i);
        }
        return strings;
    }

    /**
     * Captures the full printed stack trace, including causes, as one string for the error JSON.
     */
    private String exceptionToString(Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    private CancellationSignal showFingerprintPopup(CancellationSignal cancellationSignal, CallbackContext callbackContext, final JSONObject json) {
        // The dialog is created and shown inside runOnUiThread. On the UI thread, as in
        // finishAuthentication, this runs before the method returns; from another thread it is
        // only queued, so fingerprintDialog may still be null when the parameter reaches the
        // controller.
        cordova.getActivity().runOnUiThread(() -> {
            // The listener clears the field whenever the popup closes, and reports
            // FINGERPRINT_CANCELLED to the callback only when the close counts as a dismissal.
            fingerprintDialog = new FingerprintDialog(cordova.getActivity(), cancellationSignal, dismissed -> {
                fingerprintDialog = null;
                if (dismissed) {
                    error(callbackContext, EncapCordovaErrorCode.FINGERPRINT_CANCELLED);
                }
            }, json);

            fingerprintDialog.show();
        });

        // The same signal object is returned that was passed in.
        return cancellationSignal;
    }

    /**
     * Any exception from the popup is printed and swallowed, so the caller still sends its success
     * reply.
     */
    private void handleFingerprintSuccess() {
        try {
            fingerprintDialog.onFingerprintSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A recoverable error other than serverErrorAuthenticationFailed is shown in the popup, which
     * stays open. Any other error closes the popup and clears the field, so error treats the reply
     * as final.
     */
    private void handleFingerprintError(ErrorCodeException ex) {
        if (ex.isRecoverableError() && ex.getErrorCode() != ErrorCode.serverErrorAuthenticationFailed) {
            try {
                fingerprintDialog.onFingerprintRecoverableError(ex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fingerprintDialog.dismiss();
            fingerprintDialog = null;
        }
    }
}
