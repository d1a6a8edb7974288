/*
 * Handles client registration, online and offline authentication, recovery setup and session
 * control by turning each public call into a request to one of the RecoveryManager's services,
 * then turning that service's answer into a typed result. Construction builds the services from a
 * properties file and registers one AuthBase per AuthMethod, whose enabled and activated flags
 * then narrow the method lists the server returns. Finish calls check their parameters against the
 * list and InputConfig saved by the matching start, then hand the work to
 * ControllerRequestHandler. On failure, failWithState or failWithRecovery chooses between
 * reopening an AWAITING_* state for retryable input and closing the flow in an ERROR_* state.
 */
package com.ixlevan.encap.android.client.internal;

import android.content.Context;
import android.util.AttributeSet;

import app.nativebridge.StringTable;

import com.ixlevan.PrefsStoreAdapter;
import com.ixlevan.DeactivationCallbackAdapter;
import com.ixlevan.ControllerLifecycle;
import com.ixlevan.ControllerRequestHandler;
import com.ixlevan.OfflineChallenge;
import com.ixlevan.DevicePinAuthMethod;
import com.ixlevan.StorageFlagReader;
import com.ixlevan.OfflineFingerprintAuthenticator;
import com.ixlevan.ErrorMapper;
import com.ixlevan.OfflineAuthenticationHandler;
import com.ixlevan.SessionWrapper;
import com.ixlevan.AuthRequest;
import com.ixlevan.ContextAdapter;
import com.ixlevan.AuthChallengeParser;
import com.ixlevan.InputConfigParser;
import com.ixlevan.ContextInitializer;
import com.ixlevan.AuthService;
import com.ixlevan.DeviceBiometricPromptAuthenticator;
import com.ixlevan.AuthController;
import com.ixlevan.MainThreadDispatcher;
import com.ixlevan.RecoveryManager;
import com.ixlevan.TokenHolder;
import com.ixlevan.RecoveryInfo;
import com.ixlevan.AuthBase;
import com.ixlevan.AuthResponse;
import com.ixlevan.ResultBase;
import com.ixlevan.KeyBytes;
import com.ixlevan.RecoveryMethodType;
import com.ixlevan.OfflineAuthenticator;
import com.ixlevan.DeactivationTask;
import com.ixlevan.OfflinePinAuthenticator;
import com.ixlevan.DeviceFingerprintAuthenticator;
import com.ixlevan.BaseAttribute;
import com.ixlevan.SessionTask;
import com.ixlevan.StorageHandle;
import com.ixlevan.DisabledAuthMethodState;
import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.CancelSessionResult;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.DeactivateResult;
import com.ixlevan.encap.android.client.api.DevicePinActivationParameter;
import com.ixlevan.encap.android.client.api.DevicePinAuthParameter;
import com.ixlevan.encap.android.client.api.DeviceStatusController;
import com.ixlevan.encap.android.client.api.EncapConfig;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.EncapRecoveryParameter;
import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.FinishActivationResult;
import com.ixlevan.encap.android.client.api.FinishAddOrUpdateRecoveryResult;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.api.FinishDeleteRecoveryResult;
import com.ixlevan.encap.android.client.api.FinishOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.FinishRecoveryResult;
import com.ixlevan.encap.android.client.api.InputConfig;
import com.ixlevan.encap.android.client.api.InputType;
import com.ixlevan.encap.android.client.api.LoadConfigResult;
import com.ixlevan.encap.android.client.api.OfflinePinActivationParameter;
import com.ixlevan.encap.android.client.api.RecoveryMethod;
import com.ixlevan.encap.android.client.api.RiskParameterServerConfig;
import com.ixlevan.encap.android.client.api.StartActivationResult;
import com.ixlevan.encap.android.client.api.StartAddOrUpdateRecoveryResult;
import com.ixlevan.encap.android.client.api.StartAddOrUpdateResult;
import com.ixlevan.encap.android.client.api.StartAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartDeleteRecoveryResult;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartRecoveryResult;
import com.ixlevan.encap.android.client.api.exception.AuthenticationMethodNotAllowedException;
import com.ixlevan.encap.android.client.api.exception.ClientNotActivatedException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.InputFormatException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.api.exception.StateException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;
import com.ixlevan.ServiceRegistry;
import com.ixlevan.JsonResponse;
import com.ixlevan.StartAuthenticationCallback;
import com.ixlevan.OfflineBiometricAuthMethod;
import com.ixlevan.ActionTask;
import com.ixlevan.ClientRequest;
import com.ixlevan.CancelSessionResponse;
import com.ixlevan.RecoveryMethodsMessage;
import com.ixlevan.EncryptedStorage;
import com.ixlevan.AuthStartCallback;
import com.ixlevan.StorageUtils;
import com.ixlevan.AuthMethodRegistry;
import com.ixlevan.OfflineAuthMethod;
import com.ixlevan.CredentialResult;
import com.ixlevan.Constants;
import com.ixlevan.StringConstants;
import com.ixlevan.StackTraceFormatter;
import com.ixlevan.StateChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the public Controller API as one state machine held in state. Every public entry
 * point is synchronized on this instance. Results, failures and state changes are posted through
 * MainThreadDispatcher instead of being called inline. Each start/finish pair passes data through the
 * Start*Result fields, and a finish runs only in its matching AWAITING_* state.
 */
public class AndroidControllerImpl implements Controller, InternalController, ControllerLifecycle {
    /**
     * Its readFlag tells whether the client is registered, and its storage handle holds the
     * registration id read by getRegistrationId and the stored client version compared by
     * rejectIfDowngraded.
     */
    public final StorageFlagReader registrationStorage;
    
    /**
     * Holds the per-flow services (registration, authentication, recovery and plain request) plus
     * the storage, risk-parameter state and recovery-method list this controller reads; built once
     * from the ServiceRegistry in the constructor.
     */
    public final RecoveryManager serviceClient;
    
    /**
     * Holds one implementation per AuthMethod, filled once by initAuthMethods; every activation,
     * support and enabled check in this class goes through its getMethod.
     */
    public final AuthMethodRegistry authMethodRegistry;
    
    /**
     * Runs the method-specific part of the finish calls (activate, authenticate, recover,
     * authenticateWithActivation); it is assigned in initAuthMethods rather than in the
     * constructor, so it cannot be final.
     */
    public ControllerRequestHandler authenticator;
    
    /**
     * Current step of the state machine; null until initAuthMethods sets READY, and within this
     * class written only by setState so that the listener and per-call callbacks hear each change.
     */
    public EncapController.State state;
    
    /**
     * Stamped as coreVersion on every AuthRequest this class builds and returned unchanged by
     * getApiVersion.
     */
    public final String apiVersion = StringTable.get(8666);
    
    /**
     * Set only by startAuth when update is true and read by finishAddOrUpdate; every startAuth
     * call clears it first, so after a plain startAuthentication it stays null.
     */
    public StartAddOrUpdateResult addOrUpdateResult;
    
    /**
     * Passed to each new AuthRequest; setConfig replaces this object instead of changing it, so
     * requests built before a setConfig keep the previous object.
     */
    public ClientRequest currentConfig = new ClientRequest();
    
    /**
     * Optional global listener that setState notifies on every change; null means no global
     * notification.
     */
    public EncapController.StateChangedListener stateChangedListener;
    
    /**
     * Result of the last startActivation; finishActivation validates the chosen method against its
     * server-configured list, cancelSession takes the registration id from it while it exists, and
     * startAuth clears it.
     */
    public StartActivationResult activationResult;
    
    /**
     * Result of the last non-update startAuth; requireAuthenticationResult throws a wrong-state
     * error while it is null.
     */
    public StartAuthenticationResult authenticationResult;
    
    /**
     * Start result saved by startOfflineAuthentication and handed to the handler in
     * finishOfflineAuthentication; no code in this class sets it back to null, so a later start
     * simply overwrites it.
     */
    public StartOfflineAuthenticationResult offlineAuthenticationResult;
    
    /**
     * Recovery-code format and offered recovery methods from startAddOrUpdateRecovery, used to
     * validate the input given to finishAddOrUpdateRecovery.
     */
    public StartAddOrUpdateRecoveryResult addOrUpdateRecoveryResult;
    
    public StartDeleteRecoveryResult deleteRecoveryResult;
    
    /**
     * Recovery-code and PIN formats plus the allowed methods from startRecovery; finishRecovery
     * validates against all three.
     */
    public StartRecoveryResult recoveryResult;
    
    /**
     * Input rules from the latest start (activation, authentication, add-or-update, or the PIN
     * rules of a recovery); finishAddOrUpdate checks every PIN length against it, so the value
     * must come from the matching startAddOrUpdate.
     */
    public InputConfig inputConfig;
    
    /**
     * The six recovery callback fields hold the caller's callback between a start or finish call
     * and the service's asynchronous answer, which is delivered through the field; notifySuccess
     * and notifyFailure set all six to null on every notification of any operation, so the answer
     * goes to whatever the field holds when it arrives.
     */
    public AsyncCallback<FinishAddOrUpdateRecoveryResult> finishAddOrUpdateRecoveryCallback;
    
    public AsyncCallback<StartAddOrUpdateRecoveryResult> startAddOrUpdateRecoveryCallback;
    
    public AsyncCallback<StartRecoveryResult> startRecoveryCallback;
    
    public AsyncCallback<FinishRecoveryResult> finishRecoveryCallback;
    
    public AsyncCallback<StartDeleteRecoveryResult> startDeleteRecoveryCallback;
    
    public AsyncCallback<FinishDeleteRecoveryResult> finishDeleteRecoveryCallback;

    /**
     * Uses the default properties file name from the string table; the attribute set is passed on
     * unchanged.
     */
    private AndroidControllerImpl(Context context, AttributeSet attributeSet) throws ErrorCodeException {
        this(context, StringTable.get(8665), attributeSet);
    }
    
    private AndroidControllerImpl(Context context, String propertiesFilename, AttributeSet attributeSet) throws ErrorCodeException {
        // Only the application context is handed to the initializer, the registry and the auth
        // methods, so none of them receives the Activity or Service context the caller passed in.
        Context appContext = context.getApplicationContext();
        ContextInitializer.init(appContext);
        ServiceRegistry factory;
        
        // Any RuntimeException while building the registry, token helper or recovery manager is
        // converted by ErrorMapper into an ErrorCodeException, so the constructor reports only its
        // declared exception type.
        try {
            factory = new ServiceRegistry(appContext, propertiesFilename);
            registrationStorage = factory.getTokenHelper();
            serviceClient = new RecoveryManager(factory);
        } catch (RuntimeException e) {
            throw ErrorMapper.map(e);
        }
        
        // The registry must exist before initAuthMethods, which stores the method list in it,
        // creates the request handler and sets the first state.
        authMethodRegistry = new AuthMethodRegistry();
        initAuthMethods(appContext, factory, propertiesFilename);
    }
    
    /**
     * Registers 18 entries: nine DisabledAuthMethodState placeholders and nine other
     * implementations, two of them OfflineAuthenticator instances for DEVICE and
     * DEVICE_NO_INTERACTION. The offline PIN and offline device methods get their own key alias
     * and data key constants, and several implementations receive this controller so they can call
     * back into it. Adding an AuthMethod constant requires adding an entry here, or the size check
     * below fails.
     */
    public final void initAuthMethods(Context context, ServiceRegistry registry, CharSequence storageFileName) throws UnexpectedException {
        ArrayList<AuthBase> methodList = new ArrayList<>();
        
        methodList.add(new OfflineAuthenticator(AuthMethod.DEVICE, registry));
        methodList.add(new DevicePinAuthMethod(registry, this));
        methodList.add(new DeviceFingerprintAuthenticator(context, registry, storageFileName));
        methodList.add(new DeviceBiometricPromptAuthenticator(context, registry, storageFileName));
        methodList.add(new DisabledAuthMethodState(AuthMethod.DEVICE_TOUCH_ID));
        methodList.add(new DisabledAuthMethodState(AuthMethod.DEVICE_SAMSUNG_FINGERPRINT));
        methodList.add(new DisabledAuthMethodState(AuthMethod.SERVER_OTP));
        methodList.add(new DisabledAuthMethodState(AuthMethod.DEVICE_STRONG_TOUCH_ID));
        methodList.add(new DisabledAuthMethodState(AuthMethod.TOTP));
        methodList.add(new DisabledAuthMethodState(AuthMethod.DEVICE_IOS_FACE_ID));
        methodList.add(new OfflineAuthenticator(AuthMethod.DEVICE_NO_INTERACTION, registry));
        methodList.add(new OfflineAuthMethod(AuthMethod.OFFLINE_DEVICE, this, registry, storageFileName, StringConstants.OFFLINE_DEVICE_KEY_ALIAS, StringConstants.OFFLINE_DEVICE_DATA_KEY));
        methodList.add(new OfflinePinAuthenticator(AuthMethod.OFFLINE_PIN, this, registry, storageFileName, StringConstants.OFFLINE_PIN_KEY_ALIAS, StringConstants.OFFLINE_PIN_DATA_KEY));
        methodList.add(new OfflineBiometricAuthMethod(context, registry, storageFileName));
        methodList.add(new OfflineFingerprintAuthenticator(context, registry, storageFileName));
        methodList.add(new DisabledAuthMethodState(AuthMethod.OFFLINE_TOUCH_ID));
        methodList.add(new DisabledAuthMethodState(AuthMethod.OFFLINE_STRONG_TOUCH_ID));
        methodList.add(new DisabledAuthMethodState(AuthMethod.OFFLINE_IOS_FACE_ID));

        // The registry and request handler are installed before the size check, so when that check
        // throws they are already replaced but state has not been set to READY.
        authMethodRegistry.methods = methodList;
        authenticator = new ControllerRequestHandler(this);
        
        // With the 18 entries above, AuthMethod must declare exactly 18 constants; only the sizes
        // are compared, so which methods are present is not checked here.
        if (methodList.size() != AuthMethod.values().length) {
            throw new UnexpectedException(StringConstants.AUTH_METHOD_COUNT_MISMATCH);
        }
        
        // When reached from the constructor no listener can have been set yet, so this only sets
        // the field; the null callback means no per-call notification.
        setState(EncapController.State.READY, null);
    }

    @Override
    public final synchronized boolean isActivated() throws ErrorCodeException {
        // Activation as a whole is read from the stored registration flag, not derived from the
        // individual AuthMethod entries.
        return registrationStorage.readFlag();
    }

    @Override
    public final synchronized boolean isActivated(AuthMethod authMethod) throws ErrorCodeException {
        return authMethodRegistry.getMethod(authMethod).isActivated();
    }
    
    @Override
    public final synchronized List<AuthMethod> getActivatedAuthMethods() throws ErrorCodeException {
        ArrayList<AuthMethod> activatedAuthMethodList = new ArrayList<>();
        
        // Walks the AuthMethod constants in declaration order, so the returned list follows that
        // order; an ErrorCodeException from any single lookup aborts the whole call instead of
        // skipping that method.
        for (AuthMethod method : AuthMethod.values()) {
            if (isActivated(method)) {
                activatedAuthMethodList.add(method);
            }
        }
        
        return activatedAuthMethodList;
    }
    
    @Override
    public final synchronized boolean isRecoveryActivated() throws ErrorCodeException {
        List<RecoveryMethod> recoveryMethodList = serviceClient.getRecoveryMethods();
        
        // True as soon as the recovery manager lists at least one recovery method; an empty list
        // means no recovery is set up.
        return recoveryMethodList.size() > 0;
    }
    
    @Override
    public final synchronized List<RecoveryMethod> getActivatedRecoveryMethods() throws ErrorCodeException {
        return serviceClient.getRecoveryMethods();
    }

    @Override
    public final synchronized CharSequence getRegistrationId() {
        StorageFlagReader tokenHelper = registrationStorage;
        // Returned when the client is not registered, when the stored value cannot be read, or
        // when reading it fails.
        String defaultRegistrationId = StringTable.get(8679);
        KeyBytes registrationId = null;
        
        try {
            // The stored value is read only while the registration flag is set; the storage must
            // be a PrefsStoreAdapter over EncryptedStorage, otherwise the casts throw
            // ClassCastException, which nothing here catches.
            if (tokenHelper.readFlag()) {
                StorageHandle storage = tokenHelper.storage;
                PrefsStoreAdapter prefs = (PrefsStoreAdapter) storage;
                registrationId = new KeyBytes(((EncryptedStorage) prefs.store).getValue(StringConstants.KEY_SESSION));
            }
        } catch (PersistentStorageException | IntegrityViolatedException e) {
            // Persistent-storage and integrity failures are logged and swallowed, so this getter
            // does not throw for them and the caller gets the default id instead.
            Logger.getLogger(StorageFlagReader.class.getName()).log(Level.SEVERE, null, e);
        }
        
        return registrationId != null ? new String(registrationId.value) : defaultRegistrationId;
    }

    @Override
    public final synchronized boolean isOperationInProgress() {
        // The state enum decides which states count as busy; the start and finish calls use this
        // same test to refuse an overlapping operation.
        return state.isOperationInProgress();
    }

    @Override
    public final synchronized String getApiVersion() {
        return apiVersion;
    }
    
    @Override
    public final synchronized RiskParameterServerConfig getEnabledRiskParameters() {
        HashMap<String, BaseAttribute> stateMap = serviceClient.getStateMap();
        RiskParameterServerConfig.Builder builder = new RiskParameterServerConfig.Builder();
        
        // A null or empty map leaves every flag at the builder's default. Otherwise each flag is
        // true only when its key is present and that attribute is marked dirty; for example a map
        // holding only a dirty emulator attribute yields setEmulator(true) and every other setter
        // false.
        if (stateMap != null && !stateMap.isEmpty()) {
            // Location counts as enabled when any one of latitude, longitude, altitude or accuracy
            // is dirty, so a dirty latitude alone is enough; each other setter depends on exactly
            // one key.
            builder
                    .setApplicationHash(stateMap.get(StringConstants.PACKAGE_HASH_KEY) != null && stateMap.get(StringConstants.PACKAGE_HASH_KEY).dirty)
                    .setBatteryLevel(stateMap.get(StringConstants.BATTERY_LEVEL) != null && stateMap.get(StringConstants.BATTERY_LEVEL).dirty)
                    .setDeviceManufacturer(stateMap.containsKey(StringConstants.MANUFACTURER_KEY) && stateMap.get(StringConstants.MANUFACTURER_KEY).dirty)
                    .setDeviceModel(stateMap.containsKey(StringConstants.MODEL_KEY) && stateMap.get(StringConstants.MODEL_KEY).dirty)
                    .setInputMethod(stateMap.containsKey(StringConstants.INPUT_METHOD) && stateMap.get(StringConstants.INPUT_METHOD).dirty)
                    .setDebugEnabled(stateMap.containsKey(StringConstants.DEBUGGABLE_KEY) && stateMap.get(StringConstants.DEBUGGABLE_KEY).dirty)
                    .setDebuggable(stateMap.containsKey(StringConstants.DEBUG_TOOL_KEY) && stateMap.get(StringConstants.DEBUG_TOOL_KEY).dirty)
                    .setDebuggerConnected(stateMap.containsKey(StringConstants.DEBUGGER_KEY) && stateMap.get(StringConstants.DEBUGGER_KEY).dirty)
                    .setEmulator(stateMap.containsKey(StringConstants.EMULATOR_KEY) && stateMap.get(StringConstants.EMULATOR_KEY).dirty)
                    .setPowerConnected(stateMap.containsKey(StringConstants.POWER_CONNECTED_KEY) && stateMap.get(StringConstants.POWER_CONNECTED_KEY).dirty)
                    .setRootAvailable(stateMap.containsKey(StringConstants.ROOTED_KEY) && stateMap.get(StringConstants.ROOTED_KEY).dirty)
                    .setSecureScreenLockEnabled(stateMap.containsKey(StringConstants.SECURE_SCREEN_LOCK_ENABLED) && stateMap.get(StringConstants.SECURE_SCREEN_LOCK_ENABLED).dirty)
                    .setUnknownSourcesEnabled(stateMap.containsKey(StringConstants.UNKNOWN_SOURCES_ENABLED) && stateMap.get(StringConstants.UNKNOWN_SOURCES_ENABLED).dirty)
                    .setLocationEnabled(
                            (stateMap.containsKey(StringConstants.LATITUDE_KEY) && stateMap.get(StringConstants.LATITUDE_KEY).dirty) ||
                                    (stateMap.containsKey(StringConstants.LONGITUDE_KEY) && stateMap.get(StringConstants.LONGITUDE_KEY).dirty) ||
                                    (stateMap.containsKey(StringConstants.ALTITUDE_KEY) && stateMap.get(StringConstants.ALTITUDE_KEY).dirty) ||
                                    (stateMap.containsKey(StringConstants.ACCURACY_KEY) && stateMap.get(StringConstants.ACCURACY_KEY).dirty))
                    .setOperatingSystemFingerprint(stateMap.containsKey(StringConstants.FINGERPRINT_KEY) && stateMap.get(StringConstants.FINGERPRINT_KEY).dirty)
                    .setOperatingSystemVersion(stateMap.containsKey(StringConstants.OS_VERSION_KEY) && stateMap.get(StringConstants.OS_VERSION_KEY).dirty)
                    .setSignerHashes(stateMap.containsKey(StringConstants.SIGNATURE_HASH_KEY) && stateMap.get(StringConstants.SIGNATURE_HASH_KEY).dirty)
                    .setUserAgent(stateMap.containsKey(StringConstants.USER_AGENT) && stateMap.get(StringConstants.USER_AGENT).dirty);
        }
        
        return builder.build();
    }

    @Override
    public final synchronized EncapConfig getConfig() {
        // Rebuilds a fresh public EncapConfig from the internal ClientRequest on every call, with
        // the application id falling back to its default; changes must go through setConfig, which
        // starts from these same values.
        EncapConfig.Builder builder = new EncapConfig.Builder()
                .setApplicationId(currentConfig.getApplicationIdOrDefault())
                .setClientOnly(currentConfig.clientOnly)
                .setConnectionTimeout(currentConfig.connectionTimeout)
                .setPublicKeyBase64(currentConfig.publicKeyBase64)
                .setPublicKeyHashes(currentConfig.publicKeyHashes)
                .setPushToken(currentConfig.pushToken);
        
        // The stored server URL is passed through its codec's decode before it is exposed, and
        // setConfig hands the decoded form back when rebuilding.
        return builder.setServerUrl(currentConfig.serverUrl.urlCodec.decode(currentConfig.serverUrl.url)).setAllowDebugData(currentConfig.allowDebugData).build();
    }

    @Override
    public final synchronized void startActivation(CharSequence deviceId, final AsyncCallback<StartActivationResult> callback) {
        // When the stored client version is newer than this build, rejectIfDowngraded has already
        // notified the callback, so this returns without touching state.
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        // A busy controller only reports the failure and keeps its state. Any state the enum does
        // not count as busy may start activation; the AWAITING_START_ACTIVATION state reached by
        // loadConfig is not required.
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_START_ACTIVATION));
            return;
        }
        
        // The state is set before validation, so a bad device id below still produces a PROCESSING
        // notification followed by ERROR_ACTIVATION through the catch.
        setState(EncapController.State.PROCESSING_START_ACTIVATION, callback);
        
        try {
            // Cleared so a failed start leaves no stale result; while it is null, cancelSession
            // falls back to the stored registration id.
            activationResult = null;
            AuthRequest startRequest = new AuthRequest(currentConfig);
            startRequest.coreVersion = apiVersion;
            startRequest.deviceId = deviceId == null ? null : deviceId.toString();
            boolean clientOnly = currentConfig.clientOnly;
            // The device id rule depends on the client-only setting: a client-only config must not
            // send a non-empty id, and any other config must send one. For example clientOnly true
            // with "abc" and clientOnly false with "" both throw IllegalArgumentException, which
            // the catch maps and ends in ERROR_ACTIVATION.
            boolean deviceIdGiven = deviceId != null && deviceId.length() > 0;
            
            if (clientOnly && deviceIdGiven) {
                throw new IllegalArgumentException(StringConstants.DEVICE_ID_NOT_ALLOWED);
            }
            
            if (!clientOnly && !deviceIdGiven) {
                throw new IllegalArgumentException(StringConstants.DEVICE_ID_REQUIRED);
            }
            
            AsyncCallback<ResultBase> startCallback = new AsyncCallback<ResultBase>() {
                @Override
                public void onSuccess(final ResultBase authResponse) {
                    StartActivationResult result = new StartActivationResult();
                    // The methods the server offers are narrowed to those whose local
                    // implementation reports itself enabled; this narrowed list is what the caller
                    // may choose from.
                    List<AuthMethod> serverConfigured = AuthMethod.createAuthMethods(authResponse.options);
                    ArrayList<AuthMethod> enabledAuthMethods = new ArrayList<>();
                    
                    for (AuthMethod method : serverConfigured) {
                        if (authMethodRegistry.getMethod(method).isEnabled()) {
                            enabledAuthMethods.add(method);
                        }
                    }
                    
                    result.setAuthMethodsForActivation(enabledAuthMethods);
                    // The unfiltered server list is stored separately, and finishActivation
                    // validates against this one, so a method the server allows but the client
                    // marks disabled still passes that first check.
                    List<AuthMethod> serverConfiguredAuthMethods = AuthMethod.createAuthMethods(authResponse.options);
                    result.setServerConfiguredAuthMethods(serverConfiguredAuthMethods);
                    // Stored in the shared field as well as in the result, replacing whatever
                    // input rules an earlier start left there.
                    inputConfig = InputConfigParser.parse(authResponse.properties);
                    result.setInputConfig(inputConfig);
                    // The registration id comes from the server properties under the name key;
                    // cancelSession sends it while this result exists.
                    result.setRegistrationId(authResponse.properties.getProperty(StringConstants.NAME_KEY));
                    activationResult = result;
                    // The state moves before the success is posted, so a caller reacting to the
                    // result can call finishActivation immediately.
                    setState(EncapController.State.AWAITING_FINISH_ACTIVATION, callback);
                    notifySuccess(callback, activationResult);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    failWithState(callback, e, EncapController.State.ERROR_ACTIVATION);
                }
            };
            
            // The registration service is reset before each new request, and its answer comes back
            // through startCallback rather than as a return value.
            serviceClient.registrationService.reset();
            serviceClient.registrationService.processRequest(startRequest, startCallback);
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_ACTIVATION);
        }
    }

    @Override
    public final synchronized void finishActivation(ActivationParameter parameter, final AsyncCallback<FinishActivationResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        // The busy test comes first, so a call during processing reports operation-in-progress
        // rather than wrong state; only AWAITING_FINISH_ACTIVATION, reached by a successful
        // startActivation or a retryable failure, lets the call continue.
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_FINISH_ACTIVATION));
            return;
        }
        
        if (state != EncapController.State.AWAITING_FINISH_ACTIVATION) {
            notifyFailure(callback, wrongStateError(StringConstants.OPERATION_FINISH_ACTIVATION));
            return;
        }
        
        // The state is set before validation so every refusal below reports a move out of this
        // processing state to the state failWithState chooses.
        setState(EncapController.State.PROCESSING_AUTH_METHOD_ACTIVATION, callback);
        
        try {
            String authMethodName = parameter.getAuthMethod().toString();
            List<AuthMethod> serverConfiguredAuthMethods = activationResult.getServerConfiguredAuthMethods();
            
            // The method is matched by converting it to its name and parsing it back, against the
            // unfiltered server list saved by startActivation; a method missing from that list is
            // refused with clientErrorAuthMethodNotAllowed.
            if (serverConfiguredAuthMethods == null || !serverConfiguredAuthMethods.contains(AuthMethod.parseAuthMethod(authMethodName))) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.ACTIVATION_METHOD_NOT_ALLOWED + authMethodName, null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            AuthMethod authMethod = parameter.getAuthMethod();
            AuthBase method = authMethodRegistry.getMethod(authMethod);
            
            // An unsupported implementation is refused before the cast; the cast assumes every
            // supported entry is an AuthService, and a ClassCastException would end in
            // ERROR_ACTIVATION through the RuntimeException catch.
            if (!method.isSupported()) {
                throw new AuthenticationMethodNotAllowedException(StringTable.get(8668) + authMethod + StringTable.get(8669), ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            final AuthService service = (AuthService) method;
            authenticator.activate(service, parameter, new AsyncStateChangedCallback<FinishActivationResult>() {
                @Override
                public void onStateChanged(EncapController.State state) {
                    // Intermediate states reported by the handler are forwarded only to the
                    // caller's own callback; they do not change this.state or reach the global
                    // listener.
                    if (callback instanceof AsyncStateChangedCallback) {
                        notifyStateChanged((AsyncStateChangedCallback) callback, state);
                    }
                }
                
                @Override
                public void onSuccess(FinishActivationResult result) {
                    // Success is posted first; the cleanup below runs afterwards and cannot turn
                    // it into a failure.
                    notifySuccess(callback, result);
                    
                    try {
                        // After a method other than fingerprint or biometric prompt is activated,
                        // both of those are deactivated; activating DEVICE_PIN or an offline
                        // method deactivates both, while activating DEVICE_ANDROID_FINGERPRINT
                        // touches neither. If either lookup fails the exception is swallowed
                        // before any deactivation, so neither is removed.
                        AuthMethod fingerprintMethod = AuthMethod.DEVICE_ANDROID_FINGERPRINT;
                        AuthBase fingerprintBase = authMethodRegistry.getMethod(fingerprintMethod);
                        
                        if (!fingerprintBase.isSupported()) {
                            throw new AuthenticationMethodNotAllowedException(StringTable.get(5272) + fingerprintMethod + StringTable.get(5271), ErrorCode.clientErrorAuthMethodNotAllowed);
                        }
                        
                        AuthService fingerprintService = (AuthService) fingerprintBase;
                        AuthMethod biometricMethod = AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT;
                        AuthBase biometricBase = authMethodRegistry.getMethod(biometricMethod);
                        
                        if (!biometricBase.isSupported()) {
                            throw new AuthenticationMethodNotAllowedException(StringTable.get(5272) + biometricMethod + StringTable.get(5271), ErrorCode.clientErrorAuthMethodNotAllowed);
                        }
                        
                        AuthService deviceBiometricService = (AuthService) biometricBase;
                        
                        if (service != fingerprintService && service != deviceBiometricService) {
                            fingerprintService.deactivate();
                            deviceBiometricService.deactivate();
                        }
                    } catch (ErrorCodeException ignored) {
                    }
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    EncapController.State resultState;
                    
                    // A retryable error returns to AWAITING_FINISH_ACTIVATION so the caller can
                    // call finishActivation again with new input; any other error closes the
                    // activation in ERROR_ACTIVATION.
                    if (e.isRecoverableError()) {
                        resultState = EncapController.State.AWAITING_FINISH_ACTIVATION;
                    } else {
                        resultState = EncapController.State.ERROR_ACTIVATION;
                    }
                    
                    failWithState(callback, e, resultState);
                }
            });
        } catch (InputFormatException e) {
            // Malformed input keeps the activation open for another attempt, while other checked
            // and runtime failures close it.
            failWithState(callback, e, EncapController.State.AWAITING_FINISH_ACTIVATION);
        } catch (ErrorCodeException e) {
            failWithState(callback, e, EncapController.State.ERROR_ACTIVATION);
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_ACTIVATION);
        }
    }

    @Override
    public final synchronized void deactivate(AuthMethod method, AsyncCallback<DeactivateResult> callback) {
        try {
            // Only an activated method other than DEVICE can be removed on its own; null, DEVICE
            // or an inactive method fail at once with clientErrorAuthMethodNotAllowed and no state
            // change, and a failing lookup is reported as it is.
            if (method == null || method == AuthMethod.DEVICE || !getActivatedAuthMethods().contains(method)) {
                notifyFailure(callback, new AuthenticationMethodNotAllowedException(StringConstants.DEACTIVATION_NOT_ALLOWED + method, null, ErrorCode.clientErrorAuthMethodNotAllowed));
                return;
            }
        } catch (ErrorCodeException e) {
            notifyFailure(callback, e);
            return;
        }
        
        // The downgrade check comes after the argument checks here, so a bad method is reported
        // even on a downgraded install.
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        // Removal runs as an authenticated session: startAuth applies checkReady, sends the
        // DEACTIVATE action and posts the resulting StartAuthenticationResult to DeactivationTask,
        // which also receives the method to remove.
        DeactivationTask deactivationCallback = new DeactivationTask(this, callback, method);
        AuthRequest deactivationRequest = new AuthRequest(currentConfig);
        deactivationRequest.action = Constants.DEACTIVATE_ACTION;
        deactivationRequest.coreVersion = apiVersion;
        startAuth(null, deactivationRequest, deactivationCallback, false);
    }

    @Override
    public final synchronized void deactivate(boolean force, AsyncCallback<DeactivateResult> callback) {
        try {
            // A forced deactivation skips the downgrade, activation and busy checks, moves to
            // PROCESSING_DEACTIVATION and passes every registered method to startSignOut after
            // resetting the registration service.
            if (force) {
                setState(EncapController.State.PROCESSING_DEACTIVATION, callback);
                AuthRequest deactivationRequest = new AuthRequest(currentConfig);
                deactivationRequest.action = Constants.DEACTIVATE_ACTION;
                deactivationRequest.coreVersion = apiVersion;
                List<AuthBase> authMethods = authMethodRegistry.methods;
                DeactivationCallbackAdapter deactivationCallback = new DeactivationCallbackAdapter(this, callback);
                serviceClient.registrationService.reset();
                serviceClient.registrationService.startSignOut(deactivationRequest, authMethods, deactivationCallback);
            } else {
                // Without force, an activated client must first authenticate through the same
                // startAuth path as startAuthentication, with the DEACTIVATE action and
                // StartAuthenticationCallback receiving the start result.
                if (registrationStorage.readFlag()) {
                    if (rejectIfDowngraded(callback)) {
                        return;
                    }
                    
                    StartAuthenticationCallback startAuthCallback = new StartAuthenticationCallback(this, callback);
                    AuthRequest startAuthRequest = new AuthRequest(currentConfig);
                    startAuthRequest.action = Constants.DEACTIVATE_ACTION;
                    startAuthRequest.coreVersion = apiVersion;
                    startAuth(null, startAuthRequest, startAuthCallback, false);
                } else {
                    // A client that is not registered has nothing to remove, so success is posted
                    // at once with an empty result and the state is left unchanged.
                    notifySuccess(callback, new DeactivateResult());
                }
            }
        } catch (IntegrityViolatedException e) {
            // Only integrity failures are caught here, and they are reported without any state
            // change in this handler.
            notifyFailure(callback, e);
        }
    }

    @Override
    public final synchronized void startAuthentication(AsyncCallback<StartAuthenticationResult> callback) {
        // A null nonce is passed on, so the request's nonce stays null.
        startAuthentication(null, callback);
    }

    @Override
    public final synchronized void startAuthentication(String nonce, AsyncCallback<StartAuthenticationResult> callback) {
        // Builds the authenticate request; the shared startAuth does the checks and builds the
        // result, with update false so that finishAuthentication later finds authenticationResult
        // set.
        AuthRequest startRequest = new AuthRequest(currentConfig);
        startRequest.action = StringConstants.ACTION_AUTHENTICATE;
        startRequest.coreVersion = apiVersion;
        startAuth(nonce, startRequest, callback, false);
    }

    @Override
    public final synchronized void finishAuthentication(AuthParameter parameter, final AsyncCallback<FinishAuthenticationResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.wrongStateFinishAuthentication));
            return;
        }
        
        // Both startAuthentication and startAddOrUpdate lead to this state; the start-result
        // lookup further down is what tells them apart.
        if (state != EncapController.State.AWAITING_FINISH_AUTHENTICATION) {
            notifyFailure(callback, wrongStateError(StringConstants.wrongStateFinishAuthentication));
            return;
        }
        
        setState(EncapController.State.PROCESSING_AUTH_METHOD_AUTHENTICATION, callback);
        
        try {
            AuthMethod authMethod = parameter.getAuthMethod();
            AuthBase method = authMethodRegistry.getMethod(authMethod);
            
            // Checks run in this order: activated, supported, then offered at start, so an
            // inactive method is reported as inactive even when the server did not offer it.
            if (!method.isActivated()) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ACTIVATED + method.getAuthMethod(), null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            if (!method.isSupported()) {
                throw new AuthenticationMethodNotAllowedException(StringTable.get(8672) + authMethod + StringTable.get(8673), ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            AuthService service = (AuthService) method;
            String authMethodName = parameter.getAuthMethod().toString();
            // Throws a wrong-state StateException when the preceding start was startAddOrUpdate,
            // because that path stores addOrUpdateResult and leaves authenticationResult null.
            List<AuthMethod> authMethodsForAuthentication = requireAuthenticationResult().getAuthMethodsForAuthentication();
            
            // Only a method that the server offered and that was enabled and activated when the
            // start answer arrived passes this check.
            if (authMethodsForAuthentication == null || !authMethodsForAuthentication.contains(AuthMethod.parseAuthMethod(authMethodName))) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ALLOWED + authMethodName, null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            authenticator.authenticate(service, parameter, new AsyncStateChangedCallback<FinishAuthenticationResult>() {
                @Override
                public void onStateChanged(EncapController.State state) {
                    if (callback instanceof AsyncStateChangedCallback) {
                        notifyStateChanged((AsyncStateChangedCallback) callback, state);
                    }
                }
                
                @Override
                public void onSuccess(FinishAuthenticationResult result) {
                    notifySuccess(callback, result);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    EncapController.State resultState;
                    
                    // A retryable error returns to AWAITING_FINISH_AUTHENTICATION for another
                    // attempt; anything else closes the session in ERROR_AUTHENTICATION.
                    if (e.isRecoverableError()) {
                        resultState = EncapController.State.AWAITING_FINISH_AUTHENTICATION;
                    } else {
                        resultState = EncapController.State.ERROR_AUTHENTICATION;
                    }
                    
                    failWithState(callback, e, resultState);
                }
            });
        } catch (InputFormatException e) {
            // Malformed input leaves the session open for another attempt with the same start
            // result.
            failWithState(callback, e, EncapController.State.AWAITING_FINISH_AUTHENTICATION);
        } catch (ErrorCodeException e) {
            // Synchronous failures go through failWithRecovery, which for
            // clientErrorAuthDataInvalidated also starts deactivating an activated biometric
            // method before setting the error state.
            failWithRecovery(callback, e, EncapController.State.ERROR_AUTHENTICATION);
        } catch (RuntimeException e) {
            failWithRecovery(callback, ErrorMapper.map(e), EncapController.State.ERROR_AUTHENTICATION);
        }
    }

    @Override
    public final synchronized void startOfflineAuthentication(String nonce, final AsyncCallback<StartOfflineAuthenticationResult> callback) {
        // This call neither checks nor changes state, so it can run while another operation is
        // busy; it still refuses a downgraded install.
        if (rejectIfDowngraded(callback)) {
            return;
        }
    
        try {
            // When StorageUtils reports that the registration data needs an upgrade, the call
            // fails with clientErrorRegistrationDataTooOld; storage errors during that check are
            // reported as they are.
            if (StorageUtils.needsUpgrade(serviceClient.storage)) {
                notifyFailure(callback, new PersistentStorageException(ErrorCode.clientErrorRegistrationDataTooOld));
                return;
            }
        } catch (PersistentStorageException | IntegrityViolatedException e) {
            notifyFailure(callback, e);
            return;
        }
    
        try {
            // The nonce is parsed into an offline challenge that names the auth method, so the
            // method used here comes from the challenge rather than from the caller.
            OfflineChallenge offlineAuthRequest = new OfflineChallenge(nonce);
            AuthMethod authMethod = offlineAuthRequest.authMethod;
            AuthBase method = authMethodRegistry.getMethod(authMethod);
        
            if (!method.isActivated()) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ACTIVATED + method.getAuthMethod(), null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
        
            if (method.isSupported()) {
                throw new AuthenticationMethodNotAllowedException(StringTable.get(8683) + authMethod + StringTable.get(8684), ErrorCode.clientErrorAuthMethodNotAllowed);
            }
        
            // The start result is kept for finishOfflineAuthentication and also posted to the
            // caller; a later start overwrites it.
            offlineAuthenticationResult = ((OfflineAuthenticationHandler) method).startOfflineAuthentication(offlineAuthRequest, registrationStorage);
            notifySuccess(callback, offlineAuthenticationResult);
        } catch (Exception e) {
            // Every exception, checked or unchecked, is mapped to an ErrorCodeException before it
            // reaches the callback.
            notifyFailure(callback, ErrorMapper.map(e));
        }
    }

    @Override
    public final synchronized void finishOfflineAuthentication(AuthParameter parameter, final AsyncCallback<FinishOfflineAuthenticationResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        // Token purposes are refused for offline authentication, and this check runs before the
        // start-result check.
        if (parameter.getTokenPurpose() != null) {
            notifyFailure(callback, new ErrorCodeException(StringConstants.TOKEN_PURPOSE_NOT_SUPPORTED, ErrorCode.clientErrorTokenPurposeNotSupported));
            return;
        }
        
        try {
            // Fails with clientErrorWrongState when no offline start has succeeded on this
            // controller.
            if (offlineAuthenticationResult == null) {
                throw new StateException(StringTable.get(8674), ErrorCode.clientErrorWrongState);
            }
            
            // Here the method comes from the parameter, not from the challenge, and it must be
            // activated.
            AuthMethod requestedMethod = parameter.getAuthMethod();
            AuthBase method = authMethodRegistry.getMethod(requestedMethod);
            
            if (!method.isActivated()) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ACTIVATED + method.getAuthMethod(), null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            if (method.isSupported()) {
                throw new AuthenticationMethodNotAllowedException(StringTable.get(8675) + requestedMethod + StringTable.get(8676), ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            final OfflineAuthenticationHandler authMethod = (OfflineAuthenticationHandler) method;
            // The handler receives the caller's callback directly and reports the outcome itself,
            // so this method posts nothing on success.
            authMethod.authenticate(callback, parameter, offlineAuthenticationResult);
        } catch (ErrorCodeException e) {
            // ErrorCodeException is passed on unchanged; any other exception is mapped first.
            notifyFailure(callback, e);
        } catch (Exception e) {
            notifyFailure(callback, ErrorMapper.map(e));
        }
    }

    @Override
    public final synchronized void startRecovery(final AsyncCallback<StartRecoveryResult> callback) {
        // Unlike the other starts it checks neither downgrade nor activation; it only refuses to
        // overlap a busy operation.
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_START_RECOVERY));
            return;
        }
        
        setState(EncapController.State.PROCESSING_START_RECOVERY, callback);
        // The callback is parked in startRecoveryCallback and the answer is delivered through that
        // field, which any notifySuccess or notifyFailure in between clears.
        startRecoveryCallback = callback;
        recoveryResult = null;
        
        try {
            AuthRequest startRequest = new AuthRequest(currentConfig);
            startRequest.coreVersion = apiVersion;
            AsyncCallback<SessionWrapper> startCallback = new AsyncCallback<SessionWrapper>() {
                @Override
                public void onSuccess(SessionWrapper wrapper) {
                    // The server sends two input formats, one for the recovery code and one for
                    // the PIN; each InputConfig copies the type name and the minimum and maximum
                    // length from its format.
                    RecoveryInfo recoveryInfo = wrapper.command.getRecoveryInfo();
                    StartRecoveryResult result = new StartRecoveryResult();
                    InputConfig recoveryCodeInputConfig = new InputConfig();
                    recoveryCodeInputConfig.setInputType(InputType.create(recoveryInfo.getRecoveryCode().getFormat().getType().name()));
                    recoveryCodeInputConfig.setMinLength(recoveryInfo.getRecoveryCode().getFormat().getMinLength());
                    recoveryCodeInputConfig.setMaxLength(recoveryInfo.getRecoveryCode().getFormat().getMaxLength());
                    result.setRecoveryCodeInputConfig(recoveryCodeInputConfig);
                    InputConfig pinCodeInputConfig = new InputConfig();
                    pinCodeInputConfig.setInputType(InputType.create(recoveryInfo.getPin().getFormat().getType().name()));
                    pinCodeInputConfig.setMinLength(recoveryInfo.getPin().getFormat().getMinLength());
                    pinCodeInputConfig.setMaxLength(recoveryInfo.getPin().getFormat().getMaxLength());
                    result.setPinCodeInputConfig(pinCodeInputConfig);
                    // Allowed methods are the PIN methods the server names, narrowed to those
                    // enabled locally; unlike activation, finishRecovery checks against this
                    // narrowed list, while the unfiltered list is stored beside it.
                    List<AuthMethod> dirtyAuthMethods = AuthMethod.createAuthMethods(recoveryInfo.getPin().getMethodNames());
                    ArrayList<AuthMethod> enabledAuthMethods = new ArrayList<>();
                    
                    for (AuthMethod method : dirtyAuthMethods) {
                        if (authMethodRegistry.getMethod(method).isEnabled()) {
                            enabledAuthMethods.add(method);
                        }
                    }
                    
                    result.setAllowedAuthMethods(enabledAuthMethods);
                    result.setServerConfiguredAuthMethods(AuthMethod.createAuthMethods(recoveryInfo.getPin().getMethodNames()));
                    recoveryResult = result;
                    // The PIN rules become the shared inputConfig, replacing the rules from any
                    // earlier start.
                    inputConfig = recoveryResult.getPinCodeInputConfig();
                    setState(EncapController.State.AWAITING_FINISH_RECOVERY, startRecoveryCallback);
                    notifySuccess(startRecoveryCallback, recoveryResult);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    // A failed start closes the flow in ERROR_RECOVERY; there is no retryable path
                    // at this step.
                    failWithState(startRecoveryCallback, e, EncapController.State.ERROR_RECOVERY);
                }
            };
            
            serviceClient.recoveryService.reset();
            serviceClient.recoveryService.startSetup(startRequest, startCallback);
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_RECOVERY);
        }
    }
    
    @Override
    public final synchronized void finishRecovery(final EncapRecoveryParameter recoveryParameter, final ActivationParameter parameter, final AsyncCallback<FinishRecoveryResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_FINISH_RECOVERY));
            return;
        }
        
        // The callback is stored before the state check; a wrong-state failure below clears it
        // again through notifyFailure.
        finishRecoveryCallback = callback;
        
        if (state != EncapController.State.AWAITING_FINISH_RECOVERY) {
            notifyFailure(callback, wrongStateError(StringConstants.OPERATION_FINISH_RECOVERY));
            return;
        }
        
        setState(EncapController.State.PROCESSING_AUTH_METHOD_RECOVERY, callback);
        
        try {
            // The recovery code is validated against the minimum and maximum the server sent for
            // recovery codes; a failure thrown as InputFormatException or IllegalArgumentException
            // keeps AWAITING_FINISH_RECOVERY for another attempt.
            AuthChallengeParser.validatePin(recoveryParameter.getRecoveryCode(), recoveryResult.getRecoveryCodeInputConfig().getMinLength(), recoveryResult.getRecoveryCodeInputConfig().getMaxLength());
            String authMethodName = parameter.getAuthMethod().toString();
            List<AuthMethod> allowedAuthMethods = recoveryResult.getAllowedAuthMethods();
            
            // The chosen method must be in the enabled subset of the server's list, not merely in
            // the server list.
            if (allowedAuthMethods == null || !allowedAuthMethods.contains(AuthMethod.parseAuthMethod(authMethodName))) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ALLOWED + authMethodName, null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            // Only DEVICE_PIN carries a PIN here; it is checked against the PIN bounds from
            // startRecovery, and the cast assumes a DEVICE_PIN parameter is a
            // DevicePinActivationParameter.
            if (parameter.getAuthMethod().equals(AuthMethod.DEVICE_PIN)) {
                AuthChallengeParser.validatePin(((DevicePinActivationParameter) parameter).getPinCode(), recoveryResult.getPinCodeInputConfig().getMinLength(), recoveryResult.getPinCodeInputConfig().getMaxLength());
            }
            
            AuthMethod authMethod = parameter.getAuthMethod();
            AuthBase method = authMethodRegistry.getMethod(authMethod);
            
            if (!method.isSupported()) {
                throw new AuthenticationMethodNotAllowedException(StringTable.get(8677) + authMethod + StringTable.get(8678), ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            AuthService service = (AuthService) method;
            authenticator.recover(service, recoveryParameter, parameter, new AsyncStateChangedCallback<TokenHolder>() {
                @Override
                public void onStateChanged(EncapController.State state) {
                    if (callback instanceof AsyncStateChangedCallback) {
                        notifyStateChanged((AsyncStateChangedCallback) callback, state);
                    }
                }
    
                @Override
                public void onSuccess(TokenHolder tokenHolder) {
                    // On success the state becomes FINISHED_RECOVERY and the caller receives the
                    // token the handler returned.
                    setState(EncapController.State.FINISHED_RECOVERY, finishRecoveryCallback);
                    FinishRecoveryResult result = new FinishRecoveryResult();
                    result.setEncapToken(tokenHolder.token);
                    notifySuccess(finishRecoveryCallback, result);
                }
    
                @Override
                public void onFailure(ErrorCodeException e) {
                    // Retryable errors reopen the recovery at AWAITING_FINISH_RECOVERY; any other
                    // error closes it with ERROR_RECOVERY.
                    if (e.isRecoverableError()) {
                        failWithState(finishRecoveryCallback, e, EncapController.State.AWAITING_FINISH_RECOVERY);
                    } else {
                        failWithState(finishRecoveryCallback, e, EncapController.State.ERROR_RECOVERY);
                    }
                }
            });
        } catch (InputFormatException | IllegalArgumentException e) {
            // Input errors, including IllegalArgumentException from the parameter checks, keep the
            // recovery open; other failures go through failWithRecovery.
            failWithState(callback, ErrorMapper.map(e), EncapController.State.AWAITING_FINISH_RECOVERY);
        } catch (ErrorCodeException e) {
            failWithRecovery(callback, e, EncapController.State.ERROR_RECOVERY);
        } catch (RuntimeException e) {
            failWithRecovery(callback, ErrorMapper.map(e), EncapController.State.ERROR_RECOVERY);
        }
    }
    
    @Override
    public final synchronized void startAddOrUpdateRecovery(EncapToken token, final AsyncCallback<StartAddOrUpdateRecoveryResult> callback) {
        // Requires a registered, up-to-date, non-downgraded client that is not busy; on refusal
        // checkReady has already notified the reason and the state is unchanged.
        if (!checkReady(StringConstants.OPERATION_START_ADD_OR_UPDATE_RECOVERY, callback)) {
            return;
        }
        
        setState(EncapController.State.PROCESSING_START_ADD_OR_UPDATE_RECOVERY, callback);
        startAddOrUpdateRecoveryCallback = callback;
        addOrUpdateRecoveryResult = null;
        
        try {
            AuthRequest startRequest = new AuthRequest(currentConfig);
            startRequest.token = token;
            startRequest.coreVersion = apiVersion;
            AsyncCallback<SessionWrapper> startCallback = new AsyncCallback<SessionWrapper>() {
                @Override
                public void onSuccess(SessionWrapper wrapper) {
                    RecoveryMethodsMessage recoveryMethods = wrapper.command.getRecoveryMethods();
                    StartAddOrUpdateRecoveryResult result = new StartAddOrUpdateRecoveryResult();
                    InputConfig recoveryCodeInputConfig = new InputConfig();
                    // Only recovery-code rules are built in this flow; the start answer carries no
                    // PIN format.
                    recoveryCodeInputConfig.setInputType(InputType.create(recoveryMethods.getRecoveryCodeFormat().getType().name()));
                    recoveryCodeInputConfig.setMinLength(recoveryMethods.getRecoveryCodeFormat().getMinLength());
                    recoveryCodeInputConfig.setMaxLength(recoveryMethods.getRecoveryCodeFormat().getMaxLength());
                    result.setInputConfig(recoveryCodeInputConfig);
                    List<RecoveryMethodType> availableRecoveryMethodTypes = recoveryMethods.getAvailableRecoveryMethods();
                    ArrayList<RecoveryMethod> recoveryMethodList = new ArrayList<>();
        
                    // Each available type is mapped by name to the public RecoveryMethod enum;
                    // valueOf throws IllegalArgumentException for a name with no matching
                    // constant, and nothing in this callback catches it.
                    for (RecoveryMethodType recoveryMethodType : availableRecoveryMethodTypes) {
                        recoveryMethodList.add(RecoveryMethod.valueOf(recoveryMethodType.name()));
                    }
        
                    result.setRecoveryMethods(recoveryMethodList);
                    addOrUpdateRecoveryResult = result;
        
                    // The state moves before the success is posted, so finishAddOrUpdateRecovery
                    // may be called as soon as the result arrives.
                    setState(EncapController.State.AWAITING_FINISH_ADD_OR_UPDATE_RECOVERY, startAddOrUpdateRecoveryCallback);
        
                    notifySuccess(startAddOrUpdateRecoveryCallback, addOrUpdateRecoveryResult);
                }
    
                @Override
                public void onFailure(ErrorCodeException ex) {
                    failWithState(startAddOrUpdateRecoveryCallback, ex, EncapController.State.ERROR_ADD_OR_UPDATE_RECOVERY);
                }
            };
            
            serviceClient.recoveryService.reset();
            serviceClient.recoveryService.startCreate(startRequest, startCallback);
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_ADD_OR_UPDATE_RECOVERY);
        }
    }
    
    @Override
    public final synchronized void finishAddOrUpdateRecovery(EncapRecoveryParameter recoveryParameter, AsyncCallback<FinishAddOrUpdateRecoveryResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_FINISH_ADD_OR_UPDATE_RECOVERY));
            return;
        }
        
        // Stored before the state check, and a wrong-state failure below clears it again through
        // notifyFailure.
        finishAddOrUpdateRecoveryCallback = callback;
        
        if (state != EncapController.State.AWAITING_FINISH_ADD_OR_UPDATE_RECOVERY) {
            notifyFailure(callback, wrongStateError(StringConstants.OPERATION_FINISH_ADD_OR_UPDATE_RECOVERY));
            return;
        }
        
        setState(EncapController.State.PROCESSING_FINISH_ADD_OR_UPDATE_RECOVERY, callback);
        
        try {
            // The code must fit the bounds from the start result, and the chosen recovery method
            // must be one that result offered; a failure of either thrown as InputFormatException
            // or IllegalArgumentException keeps AWAITING_FINISH_ADD_OR_UPDATE_RECOVERY for another
            // attempt.
            AuthChallengeParser.validatePin(recoveryParameter.getRecoveryCode(), addOrUpdateRecoveryResult.getInputConfig().getMinLength(), addOrUpdateRecoveryResult.getInputConfig().getMaxLength());
            AuthChallengeParser.validateRecoveryMethod(recoveryParameter.getRecoveryMethod(), addOrUpdateRecoveryResult.getRecoveryMethods());
            AsyncCallback<TokenHolder> handleCallback = new AsyncCallback<TokenHolder>() {
                @Override
                public void onSuccess(TokenHolder tokenHolder) {
                    setState(EncapController.State.FINISHED_ADD_OR_UPDATE_RECOVERY, finishAddOrUpdateRecoveryCallback);
                    FinishAddOrUpdateRecoveryResult result = new FinishAddOrUpdateRecoveryResult();
                    result.setEncapToken(tokenHolder.token);
                    notifySuccess(finishAddOrUpdateRecoveryCallback, result);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    // Every asynchronous failure closes this flow in ERROR_ADD_OR_UPDATE_RECOVERY,
                    // without the retryable distinction that finishRecovery makes.
                    failWithState(finishAddOrUpdateRecoveryCallback, e, EncapController.State.ERROR_ADD_OR_UPDATE_RECOVERY);
                }
            };
            serviceClient.recoveryService.startRecoveryWithCallback(recoveryParameter, handleCallback);
        } catch (InputFormatException | IllegalArgumentException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.AWAITING_FINISH_ADD_OR_UPDATE_RECOVERY);
        } catch (ErrorCodeException e) {
            failWithRecovery(callback, e, EncapController.State.ERROR_ADD_OR_UPDATE_RECOVERY);
        } catch (RuntimeException e) {
            failWithRecovery(callback, ErrorMapper.map(e), EncapController.State.ERROR_ADD_OR_UPDATE_RECOVERY);
        }
    }
    
    @Override
    public final synchronized void startDeleteRecovery(EncapToken token, final AsyncCallback<StartDeleteRecoveryResult> callback) {
        // Same gate as startAddOrUpdateRecovery: registered, up to date, not downgraded and not
        // busy.
        if (!checkReady(StringConstants.OPERATION_START_DELETE_RECOVERY, callback)) {
            return;
        }
        
        setState(EncapController.State.PROCESSING_START_DELETE_RECOVERY, callback);
        startDeleteRecoveryCallback = callback;
        deleteRecoveryResult = null;
        
        try {
            AuthRequest startRequest = new AuthRequest(currentConfig);
            startRequest.token = token;
            startRequest.coreVersion = apiVersion;
            AsyncCallback<SessionWrapper> startCallback = new AsyncCallback<SessionWrapper>() {
                @Override
                public void onSuccess(SessionWrapper wrapper) {
                    // The answer's content is not read; an empty result is created, stored and
                    // posted after the state moves to AWAITING_FINISH_DELETE_RECOVERY.
                    deleteRecoveryResult = new StartDeleteRecoveryResult();
                    setState(EncapController.State.AWAITING_FINISH_DELETE_RECOVERY, startDeleteRecoveryCallback);
                    notifySuccess(startDeleteRecoveryCallback, deleteRecoveryResult);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    failWithState(startDeleteRecoveryCallback, e, EncapController.State.ERROR_DELETE_RECOVERY);
                }
            };
            
            serviceClient.recoveryService.reset();
            serviceClient.recoveryService.startRecoverSession(startRequest, startCallback);
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_DELETE_RECOVERY);
        }
    }
    
    @Override
    public final synchronized void finishDeleteRecovery(EncapRecoveryParameter recoveryParameter, AsyncCallback<FinishDeleteRecoveryResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_FINISH_DELETE_RECOVERY));
            return;
        }
        
        finishDeleteRecoveryCallback = callback;
        
        if (state != EncapController.State.AWAITING_FINISH_DELETE_RECOVERY) {
            notifyFailure(callback, wrongStateError(StringConstants.OPERATION_FINISH_RECOVERY));
            return;
        }
        
        setState(EncapController.State.PROCESSING_FINISH_DELETE_RECOVERY, callback);
        
        try {
            // No input is validated before the service call; the recovery parameter goes straight
            // to the recovery service, and every asynchronous failure closes the flow in
            // ERROR_DELETE_RECOVERY.
            AsyncCallback<TokenHolder> handleCallback = new AsyncCallback<TokenHolder>() {
                @Override
                public void onSuccess(TokenHolder tokenHolder) {
                    setState(EncapController.State.FINISHED_DELETE_RECOVERY, finishDeleteRecoveryCallback);
                    FinishDeleteRecoveryResult result = new FinishDeleteRecoveryResult();
                    result.setEncapToken(tokenHolder.token);
                    notifySuccess(finishDeleteRecoveryCallback, result);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    failWithState(finishDeleteRecoveryCallback, e, EncapController.State.ERROR_DELETE_RECOVERY);
                }
            };
            serviceClient.recoveryService.startRecoveryWithParameter(recoveryParameter, handleCallback);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException keeps the flow at AWAITING_FINISH_DELETE_RECOVERY; any
            // other runtime failure goes through failWithRecovery.
            failWithState(callback, ErrorMapper.map(e), EncapController.State.AWAITING_FINISH_DELETE_RECOVERY);
        } catch (RuntimeException e) {
            failWithRecovery(callback, ErrorMapper.map(e), EncapController.State.ERROR_DELETE_RECOVERY);
        }
    }

    @Override
    public final synchronized void startAddOrUpdate(AsyncCallback<StartAddOrUpdateResult> callback) {
        startAddOrUpdate(null, callback);
    }

    @Override
    public final synchronized void startAddOrUpdate(String nonce, AsyncCallback<StartAddOrUpdateResult> callback) {
        AuthRequest addOrUpdateRequest = new AuthRequest(currentConfig);
        addOrUpdateRequest.action = StringConstants.ACTION_ADD_OR_UPDATE;
        addOrUpdateRequest.coreVersion = apiVersion;
        // The raw cast lets a StartAddOrUpdateResult callback pass through startAuth's
        // StartAuthenticationResult signature; update true makes startAuth post addOrUpdateResult
        // to it instead.
        startAuth(nonce, addOrUpdateRequest, (AsyncCallback) callback, true);
    }

    @Override
    public final synchronized void finishAddOrUpdate(AuthParameter authParameter, ActivationParameter parameter, final AsyncCallback<FinishAuthenticationResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.wrongStateFinishAuthentication));
            return;
        }
        
        // Token purposes are refused before the state check, so a call in the wrong state that
        // carries a purpose reports the purpose error.
        if (authParameter.getTokenPurpose() != null) {
            notifyFailure(callback, new ErrorCodeException(StringConstants.TOKEN_PURPOSE_NOT_SUPPORTED, ErrorCode.clientErrorTokenPurposeNotSupported));
            return;
        }
        
        // As in finishAuthentication, both start flows reach this state, but only startAddOrUpdate
        // sets the addOrUpdateResult read below.
        if (state != EncapController.State.AWAITING_FINISH_AUTHENTICATION) {
            notifyFailure(callback, wrongStateError(StringConstants.wrongStateFinishAuthentication));
            return;
        }
        
        setState(EncapController.State.PROCESSING_AUTH_METHOD_AUTHENTICATION, callback);
        
        try {
            // The authenticating method is limited to DEVICE, DEVICE_PIN,
            // DEVICE_ANDROID_FINGERPRINT and DEVICE_ANDROID_BIOMETRIC_PROMPT; any other throws
            // IllegalArgumentException, which keeps AWAITING_FINISH_AUTHENTICATION. Only
            // DEVICE_PIN has its PIN validated, against the shared inputConfig.
            switch (authParameter.getAuthMethod()) {
                case DEVICE:
                    break;
                case DEVICE_PIN:
                    DevicePinAuthParameter pinParameter = (DevicePinAuthParameter) authParameter;
                    AuthChallengeParser.validatePin(pinParameter.getPinCode(), inputConfig.getMinLength(), inputConfig.getMaxLength());
                    break;
                case DEVICE_ANDROID_FINGERPRINT:
                    break;
                case DEVICE_ANDROID_BIOMETRIC_PROMPT:
                    break;
                default:
                    throw new IllegalArgumentException(StringConstants.UNSUPPORTED_AUTH_PARAMETER + authParameter.getClass().getSimpleName());
            }
            
            // The method to add may also be offline; the DEVICE_PIN and OFFLINE_PIN codes are
            // checked against the same inputConfig as the authenticating PIN, so authenticating
            // with DEVICE_PIN and adding OFFLINE_PIN validates both codes against one set of
            // bounds.
            switch (parameter.getAuthMethod()) {
                case DEVICE:
                case OFFLINE_DEVICE:
                    break;
                case DEVICE_PIN:
                    DevicePinActivationParameter pinParameter = (DevicePinActivationParameter) parameter;
                    AuthChallengeParser.validatePin(pinParameter.getPinCode(), inputConfig.getMinLength(), inputConfig.getMaxLength());
                    break;
                case DEVICE_ANDROID_FINGERPRINT:
                    break;
                case DEVICE_ANDROID_BIOMETRIC_PROMPT:
                    break;
                case OFFLINE_PIN:
                    OfflinePinActivationParameter offlinePinParameter = (OfflinePinActivationParameter) parameter;
                    AuthChallengeParser.validatePin(offlinePinParameter.getPinCode(), inputConfig.getMinLength(), inputConfig.getMaxLength());
                    break;
                case OFFLINE_ANDROID_FINGERPRINT:
                    break;
                case OFFLINE_ANDROID_BIOMETRIC_PROMPT:
                    break;
                default:
                    throw new IllegalArgumentException(StringConstants.UNSUPPORTED_ACTIVATION_PARAMETER + parameter.getClass().getSimpleName());
            }
            
            String authMethodName = authParameter.getAuthMethod().toString();
            // The authenticating method must be in the list that was offered, enabled and
            // activated when the start answer arrived.
            List<AuthMethod> authMethodsForAuthentication = addOrUpdateResult.getAuthMethodsForAuthentication();
            
            if (authMethodsForAuthentication == null || !authMethodsForAuthentication.contains(AuthMethod.parseAuthMethod(authMethodName))) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ALLOWED + authMethodName, null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            String activationMethodName = parameter.getAuthMethod().toString();
            // The method to add is checked against the unfiltered server list, not against the
            // enabled subset also stored in the result.
            List<AuthMethod> serverConfiguredAuthMethods = addOrUpdateResult.getServerConfiguredAuthMethods();
            
            if (serverConfiguredAuthMethods == null || !serverConfiguredAuthMethods.contains(AuthMethod.parseAuthMethod(activationMethodName))) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.ACTIVATION_METHOD_NOT_ALLOWED + activationMethodName, null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            // Activation and support are checked for the authenticating method only; the method to
            // add reaches the handler as its registry entry without these checks.
            AuthMethod requestedMethod = authParameter.getAuthMethod();
            AuthBase authMethod = authMethodRegistry.getMethod(requestedMethod);
            
            if (!authMethod.isActivated()) {
                throw new AuthenticationMethodNotAllowedException(StringConstants.AUTH_METHOD_NOT_ACTIVATED + authMethod.getAuthMethod(), null, ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            if (!authMethod.isSupported()) {
                throw new AuthenticationMethodNotAllowedException(StringTable.get(8670) + requestedMethod + StringTable.get(8671), ErrorCode.clientErrorAuthMethodNotAllowed);
            }
            
            AuthService service = (AuthService) authMethod;
            AuthBase activationMethod = authMethodRegistry.getMethod(parameter.getAuthMethod());
            // The handler receives the authenticating method as an AuthService and the method to
            // add as a plain AuthBase together with its parameter.
            authenticator.authenticateWithActivation(service, authParameter, activationMethod, parameter, new AsyncStateChangedCallback<FinishAuthenticationResult>() {
                @Override
                public void onStateChanged(EncapController.State state) {
                    if (callback instanceof AsyncStateChangedCallback) {
                        notifyStateChanged((AsyncStateChangedCallback) callback, state);
                    }
                }
                
                @Override
                public void onSuccess(FinishAuthenticationResult result) {
                    notifySuccess(callback, result);
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    EncapController.State resultState;
                    
                    // A retryable error returns to AWAITING_FINISH_AUTHENTICATION with both
                    // parameters to be sent again; any other error closes the session in
                    // ERROR_AUTHENTICATION.
                    if (e.isRecoverableError()) {
                        resultState = EncapController.State.AWAITING_FINISH_AUTHENTICATION;
                    } else {
                        resultState = EncapController.State.ERROR_AUTHENTICATION;
                    }
                    
                    failWithState(callback, e, resultState);
                }
            });
        } catch (InputFormatException | IllegalArgumentException e) {
            // Input errors keep the session open; other checked and runtime failures go through
            // failWithRecovery.
            failWithState(callback, ErrorMapper.map(e), EncapController.State.AWAITING_FINISH_AUTHENTICATION);
        } catch (ErrorCodeException e) {
            failWithRecovery(callback, e, EncapController.State.ERROR_AUTHENTICATION);
        } catch (RuntimeException e) {
            failWithRecovery(callback, ErrorMapper.map(e), EncapController.State.ERROR_AUTHENTICATION);
        }
    }

    @Override
    public final synchronized void setRiskParameter(DeviceStatusController.RiskParameter riskParameter, boolean enabled) throws NullPointerException, IllegalStateException {
        // Only IS_ROOT_AVAILABLE can be changed; any other value, including null, throws
        // IllegalArgumentException. The flag is written to the recovery manager's risk parameters,
        // and this method sends nothing itself.
        DeviceStatusController.RiskParameter rootAvailable = DeviceStatusController.RiskParameter.IS_ROOT_AVAILABLE;
        
        if (riskParameter != rootAvailable) {
            throw new IllegalArgumentException(StringConstants.RISK_PARAMETER_NOT_SUPPORTED);
        }
        
        RecoveryManager client = serviceClient;
        
        if (riskParameter != rootAvailable) {
            throw new IllegalArgumentException(StringConstants.RISK_PARAMETER_NOT_SUPPORTED);
        }
        
        client.riskParameters.cachedFlag = enabled;
    }

    @Override
    public final synchronized void setStateChangedListener(EncapController.StateChangedListener listener) {
        // Read afresh by each setState, so a newly set listener hears the next change, not the
        // current state; null stops global notifications.
        this.stateChangedListener = listener;
    }

    @Override
    public final synchronized void cancelSession(final AsyncCallback<CancelSessionResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_CANCEL_SESSION));
            return;
        }
        
        // The state is set before building the request, so a failure while building it moves
        // straight from PROCESSING_CANCEL_SESSION to ERROR_CANCEL_SESSION.
        setState(EncapController.State.PROCESSING_CANCEL_SESSION, callback);
        
        try {
            AuthRequest cancelRequest = new AuthRequest(currentConfig);
            cancelRequest.coreVersion = apiVersion;
            // The registration id comes from a pending activation result when one exists,
            // otherwise from storage, or the default that getRegistrationId returns for an
            // unregistered client.
            cancelRequest.registrationId = activationResult != null ? activationResult.getRegistrationId() : getRegistrationId().toString();
            ContextAdapter requestService = serviceClient.requestService;
            final AsyncCallback<CancelSessionResponse> sessionCallback = new AsyncCallback<CancelSessionResponse>() {
                @Override
                public void onSuccess(CancelSessionResponse apiResponse) {
                    CredentialResult response = apiResponse;
                    
                    // The answer only counts while the state is still PROCESSING_CANCEL_SESSION;
                    // otherwise the caller gets a wrong-state failure and the state is left as it
                    // is.
                    if (state == EncapController.State.PROCESSING_CANCEL_SESSION) {
                        // Status 0 means success and returns the controller to READY; any other
                        // status fails with the error carried in the response and sets
                        // ERROR_CANCEL_SESSION.
                        if (response.status == 0) {
                            CancelSessionResult result = new CancelSessionResult();
                            setState(EncapController.State.READY, callback);
                            notifySuccess(callback, result);
                        } else {
                            failWithState(callback, response.error, EncapController.State.ERROR_CANCEL_SESSION);
                        }
                    } else {
                        notifyFailure(callback, wrongStateError(StringConstants.OPERATION_CANCEL_SESSION));
                    }
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    failWithState(callback, e, EncapController.State.ERROR_CANCEL_SESSION);
                }
            };
            
            requestService.authRequest = null;
            requestService.authRequest = cancelRequest;
            
            try {
                // The request is placed on the shared request service and run on a thread started
                // here, so this method returns before the answer arrives.
                new Thread(new SessionTask(requestService, sessionCallback)).start();
            } catch (RuntimeException e) {
                // If the thread cannot be started, the failure goes through the same callback and
                // ends in ERROR_CANCEL_SESSION.
                sessionCallback.onFailure(ErrorMapper.map(e));
            }
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_CANCEL_SESSION);
        }
    }

    @Override
    public final synchronized void loadConfig(final AsyncCallback<LoadConfigResult> callback) {
        if (rejectIfDowngraded(callback)) {
            return;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(StringConstants.OPERATION_LOAD_CONFIG));
            return;
        }
        
        setState(EncapController.State.PROCESSING_LOAD_CONFIG, callback);
        
        try {
            AuthRequest loadConfigRequest = new AuthRequest(currentConfig);
            loadConfigRequest.coreVersion = apiVersion;
            ContextAdapter requestService = serviceClient.requestService;
            final AsyncCallback<JsonResponse> loadConfigCallback = new AsyncCallback<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse jsonResponse) {
                    if (state == EncapController.State.PROCESSING_LOAD_CONFIG) {
                        // Status 0 yields a fixed-length input rule: minimum and maximum are both
                        // secondaryCount, so a secondaryCount of 6 gives minimum 6 and maximum 6,
                        // and the input type comes from primaryCount.
                        if (jsonResponse.status == 0) {
                            InputType inputType = InputType.create(jsonResponse.primaryCount);
                            // This local InputConfig shadows the field, so loadConfig does not
                            // change the rules later finish calls validate against.
                            InputConfig inputConfig = new InputConfig();
                            inputConfig.setInputType(inputType);
                            inputConfig.setMinLength(jsonResponse.secondaryCount);
                            inputConfig.setMaxLength(jsonResponse.secondaryCount);
                            LoadConfigResult result = new LoadConfigResult();
                            result.setInputConfig(inputConfig);
                            // Success leads to AWAITING_START_ACTIVATION; a non-zero status goes
                            // to ERROR_LOAD_CONFIG with the server's error, and a response
                            // arriving in another state is refused.
                            setState(EncapController.State.AWAITING_START_ACTIVATION, callback);
                            notifySuccess(callback, result);
                        } else {
                            failWithState(callback, jsonResponse.error, EncapController.State.ERROR_LOAD_CONFIG);
                        }
                    } else {
                        notifyFailure(callback, wrongStateError(StringConstants.OPERATION_LOAD_CONFIG));
                    }
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    failWithState(callback, e, EncapController.State.ERROR_LOAD_CONFIG);
                }
            };
            
            requestService.authRequest = null;
            requestService.authRequest = loadConfigRequest;
            
            try {
                // Runs the request on a new thread; a failure to start it is routed through the
                // same callback and ends in ERROR_LOAD_CONFIG.
                new Thread(new ActionTask(requestService, loadConfigCallback)).start();
            } catch (RuntimeException e) {
                loadConfigCallback.onFailure(ErrorMapper.map(e));
            }
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_LOAD_CONFIG);
        }
    }

    @Override
    public final synchronized void setConfig(EncapConfig config) throws ErrorCodeException {
        // Starts from the current values exactly as getConfig does, then overrides only the fields
        // the argument marks as set; for example a config with only the server URL set keeps the
        // current timeout, keys, push token and application id.
        EncapConfig.Builder builder = new EncapConfig.Builder()
                .setApplicationId(currentConfig.getApplicationIdOrDefault())
                .setClientOnly(currentConfig.clientOnly)
                .setConnectionTimeout(currentConfig.connectionTimeout)
                .setPublicKeyBase64(currentConfig.publicKeyBase64)
                .setPublicKeyHashes(currentConfig.publicKeyHashes)
                .setPushToken(currentConfig.pushToken);
        EncapConfig.Builder updatedBuilder = builder.setServerUrl(currentConfig.serverUrl.urlCodec.decode(currentConfig.serverUrl.url)).setAllowDebugData(currentConfig.allowDebugData);
        
        if (config.isClientOnlySet()) {
            updatedBuilder.setClientOnly(config.isClientOnly());
        }
        
        if (config.isServerUrlSet()) {
            updatedBuilder.setServerUrl(config.getServerUrl());
        }
    
        if (config.isApplicationIdSet()) {
            updatedBuilder.setApplicationId(config.getApplicationId());
        }
    
        if (config.isConnectionTimeoutSet()) {
            updatedBuilder.setConnectionTimeout(config.getConnectionTimeout());
        }
    
        if (config.isPublicHashesSet()) {
            updatedBuilder.setPublicKeyHashes(config.getPublicKeyHashes());
        }
    
        if (config.isPublicKeyBase64Set()) {
            updatedBuilder.setPublicKeyBase64(config.getPublicKeyBase64());
        }
    
        if (config.isPushTokenSet()) {
            updatedBuilder.setPushToken(config.getPushToken());
        }

        if (config.isAllowDebugDataSet()) {
            updatedBuilder.setAllowDebugData(config.getAllowDebugData());
        }
    
        EncapConfig newConfig = updatedBuilder.build();
        // The ClientRequest is replaced rather than changed and the state is not checked, so
        // requests built before this call keep the previous object.
        currentConfig = new ClientRequest(newConfig);
        serviceClient.triggerSetConfig();
    }

    /**
     * Shared start for authentication, add-or-update and the deactivation flows. It runs
     * checkReady, clears all three start results so no finish call can use one from an earlier
     * session, and sends startRequest through the authentication service. The answer becomes a
     * StartAddOrUpdateResult when update is true, otherwise a StartAuthenticationResult, and
     * either way the state moves to AWAITING_FINISH_AUTHENTICATION.
     */
    public final void startAuth(String nonce, AuthRequest startRequest, final AsyncCallback<StartAuthenticationResult> callback, final boolean update) {
        if (!checkReady(StringConstants.OPERATION_START_AUTHENTICATION, callback)) {
            return;
        }
        
        setState(EncapController.State.PROCESSING_START_AUTHENTICATION, callback);
        activationResult = null;
        authenticationResult = null;
        addOrUpdateResult = null;
        
        try {
            startRequest.nonce = nonce;
            RecoveryManager client = serviceClient;
            AsyncCallback<AuthResponse> authResponseCallback = new AsyncCallback<AuthResponse>() {
                @Override
                public void onSuccess(AuthResponse authResponse) {
                    try {
                        if (update) {
                            addOrUpdateResult = buildStartAddOrUpdateResult(authResponse);
                        } else {
                            // Offered methods are filtered twice, first to enabled and then to
                            // activated; if the server offers DEVICE_PIN and
                            // DEVICE_ANDROID_FINGERPRINT and only the PIN is activated, the list
                            // holds DEVICE_PIN alone.
                            StartAuthenticationResult result = new StartAuthenticationResult(authResponse.meta);
                            List<AuthMethod> dirtyAuthenticationMethods = AuthMethod.createAuthMethods(authResponse.authMethods);
                            ArrayList<AuthMethod> enabledAuthMethods = new ArrayList<>();
                            
                            for (AuthMethod method : dirtyAuthenticationMethods) {
                                if (authMethodRegistry.getMethod(method).isEnabled()) {
                                    enabledAuthMethods.add(method);
                                }
                            }
                            
                            ArrayList<AuthMethod> activatedAuthMethods = new ArrayList<>();
                            
                            for (AuthMethod method : enabledAuthMethods) {
                                if (authMethodRegistry.getMethod(method).isActivated()) {
                                    activatedAuthMethods.add(method);
                                }
                            }
                            
                            result.setAuthMethodsForAuthentication(activatedAuthMethods);
                            inputConfig = InputConfigParser.parse(authResponse.properties);
                            result.setInputConfig(inputConfig);
                            result.setRegistrationId(authResponse.properties.getProperty(StringConstants.NAME_KEY));
                            authenticationResult = result;
                        }
                        
                        // The state moves before the result is posted, so a finish call may follow
                        // at once; the raw cast lets one callback parameter receive either result
                        // class.
                        setState(EncapController.State.AWAITING_FINISH_AUTHENTICATION, callback);
                        notifySuccess((AsyncCallback) callback, update ? addOrUpdateResult : authenticationResult);
                    } catch (IntegrityViolatedException | PersistentStorageException e) {
                        // Storage failures while checking activation still leave the state at
                        // AWAITING_FINISH_AUTHENTICATION, with the result field for this path left
                        // null.
                        failWithState(callback, ErrorMapper.map(e), EncapController.State.AWAITING_FINISH_AUTHENTICATION);
                    }
                }
                
                @Override
                public void onFailure(ErrorCodeException e) {
                    failWithState(callback, e, EncapController.State.ERROR_AUTHENTICATION);
                }
            };
            
            AuthController authenticationService = client.authenticationService;
            
            // Clears the previous session's request, session, challenge, keys and account id while
            // holding the service's monitor, so code synchronized on that service sees the fields
            // cleared together.
            synchronized (authenticationService) {
                authenticationService.authRequest = null;
                authenticationService.session = null;
                authenticationService.challenge = null;
                authenticationService.clientKey = null;
                authenticationService.sessionKey.set(null);
                authenticationService.accountId = null;
            }
            
            AuthController startService = client.authenticationService;
            // The new request is assigned only after the clear; start then sends it and later
            // calls authResponseCallback with the answer.
            startService.authRequest = startRequest;
            startService.start(authResponseCallback);
        } catch (RuntimeException e) {
            failWithState(callback, ErrorMapper.map(e), EncapController.State.ERROR_AUTHENTICATION);
        }
    }

    /**
     * Builds two lists from one answer: methods to authenticate with (offered, enabled and
     * activated) and methods that may be added (server options that are enabled). The unfiltered
     * options are stored too, and finishAddOrUpdate validates against those. It also replaces the
     * shared inputConfig, which finishAddOrUpdate uses for every PIN bound.
     */
    public final StartAddOrUpdateResult buildStartAddOrUpdateResult(AuthResponse authResponse) throws IntegrityViolatedException, PersistentStorageException {
        StartAddOrUpdateResult result = new StartAddOrUpdateResult();
        List<AuthMethod> dirtyAuthenticationMethods = AuthMethod.createAuthMethods(authResponse.authMethods);
        ArrayList<AuthMethod> enabledAuthenticationMethods = new ArrayList<>();
        
        for (AuthMethod method : dirtyAuthenticationMethods) {
            if (authMethodRegistry.getMethod(method).isEnabled()) {
                enabledAuthenticationMethods.add(method);
            }
        }
        
        ArrayList<AuthMethod> activatedAuthenticationMethods = new ArrayList<>();
        
        for (AuthMethod method : enabledAuthenticationMethods) {
            if (authMethodRegistry.getMethod(method).isActivated()) {
                activatedAuthenticationMethods.add(method);
            }
        }
        
        result.setAuthMethodsForAuthentication(activatedAuthenticationMethods);
        List<AuthMethod> dirtyServerMethods = AuthMethod.createAuthMethods(authResponse.options);
        ArrayList<AuthMethod> enabledServerMethods = new ArrayList<>();
        
        for (AuthMethod method : dirtyServerMethods) {
            if (authMethodRegistry.getMethod(method).isEnabled()) {
                enabledServerMethods.add(method);
            }
        }
        
        result.setAuthMethodsForActivation(enabledServerMethods);
        result.setServerConfiguredAuthMethods(AuthMethod.createAuthMethods(authResponse.options));
        inputConfig = InputConfigParser.parse(authResponse.properties);
        result.setInputConfig(inputConfig);
        result.setRegistrationId(authResponse.properties.getProperty(StringConstants.NAME_KEY));
        return result;
    }

    // Fails the callback when the stored client version is newer than this one
    public final boolean rejectIfDowngraded(AsyncCallback callback) {
        // The pattern must yield exactly three groups, read as major, minor and release. It passes
        // only when the running version is not lower than the stored one, compared in that order; for example,
        // stored 1.2.3 and running 1.2.4 pass. When no version is stored, this returns false. A
        // stored value that does not match throws IllegalArgumentException, which is not caught
        // here.
        String currentVersionRegex = StringTable.get(8681);
        
        try {
            StorageFlagReader tokenHelper = registrationStorage;
            StorageHandle storage = tokenHelper.storage;
            String lastVersionKey = StringConstants.FORMAT_KEY;
            
            // Nothing is compared until a version has been stored under the format key, so an
            // install with no stored version passes.
            if (((PrefsStoreAdapter) storage).contains(lastVersionKey)) {
                String lastVersion = ((PrefsStoreAdapter) tokenHelper.storage).getString(lastVersionKey);
                Matcher versionMatcher = Pattern.compile(currentVersionRegex).matcher(lastVersion);
                
                if (!versionMatcher.lookingAt() || versionMatcher.groupCount() != 3) {
                    throw new IllegalArgumentException();
                }
                
                // The running version comes from the string table and is parsed with the same
                // pattern; if it does not match, the IllegalArgumentException leaves this method.
                String finalVersion = StringTable.get(8682);
                Matcher finalMatcher = Pattern.compile(currentVersionRegex).matcher(finalVersion);
                
                if (!finalMatcher.lookingAt() || finalMatcher.groupCount() != 3) {
                    throw new IllegalArgumentException();
                }
                
                String currentMajorText = finalMatcher.lookingAt() && finalMatcher.groupCount() == 3 ? finalMatcher.group(1) : null;
                int currentMajor = currentMajorText != null ? Integer.parseInt(currentMajorText) : 0;
                String lastMajorText = versionMatcher.lookingAt() && versionMatcher.groupCount() == 3 ? versionMatcher.group(1) : null;
                int lastMajor = lastMajorText != null ? Integer.parseInt(lastMajorText) : 0;
                
                // Major is compared first, then minor, then release: stored 2.0.0 with running
                // 1.9.9 fails at the major step and falls through to the failure, stored 1.3.0
                // with running 1.2.9 fails at the minor step, and stored 1.9.9 with running 2.0.0
                // passes because the running major is larger.
                if (currentMajor >= lastMajor) {
                    String currentMinorText = finalMatcher.lookingAt() && finalMatcher.groupCount() == 3 ? finalMatcher.group(2) : null;
                    int currentMinor = currentMinorText != null ? Integer.parseInt(currentMinorText) : 0;
                    String lastMinorText = versionMatcher.lookingAt() && versionMatcher.groupCount() == 3 ? versionMatcher.group(2) : null;
                    int lastMinor = lastMinorText != null ? Integer.parseInt(lastMinorText) : 0;
                    
                    if (currentMajor > lastMajor || currentMinor >= lastMinor) {
                        String currentReleaseText = finalMatcher.lookingAt() && finalMatcher.groupCount() == 3 ? finalMatcher.group(3) : null;
                        int currentRelease = currentReleaseText != null ? Integer.parseInt(currentReleaseText) : 0;
                        String lastReleaseText = versionMatcher.lookingAt() && versionMatcher.groupCount() == 3 ? versionMatcher.group(3) : null;
                        int lastRelease = lastReleaseText != null ? Integer.parseInt(lastReleaseText) : 0;
                        
                        if (currentMajor > lastMajor || currentMinor > lastMinor || currentRelease >= lastRelease) {
                            return false;
                        }
                    }
                }
    
                // Reported as clientErrorDowngradeDetected; when this returns true the caller must
                // return without touching state, since the callback has already been notified.
                notifyFailure(callback, new PersistentStorageException(StringConstants.DOWNGRADE_DETECTED, ErrorCode.clientErrorDowngradeDetected));
                return true;
            }
        } catch (ErrorCodeException ignored) {
        }
        
        // A storage error while reading the stored version is swallowed and the call is allowed to
        // proceed.
        return false;
    }

    /**
     * Guards finishAuthentication: throws clientErrorWrongState when no plain authentication start
     * result is stored, for example after startAddOrUpdate or a failed start.
     */
    public final StartAuthenticationResult requireAuthenticationResult() throws ErrorCodeException {
        if (authenticationResult == null) {
            throw new StateException(StringConstants.AUTHENTICATION_NOT_STARTED, null, ErrorCode.clientErrorWrongState);
        }
        
        return authenticationResult;
    }

    /**
     * Clears all six recovery callback fields on every failure, whichever operation it belongs to,
     * then posts the failure. A null error is logged with a stack trace but is still delivered as
     * null.
     */
    public final <E> void notifyFailure(AsyncCallback<E> callback, ErrorCodeException error) {
        startAddOrUpdateRecoveryCallback = null;
        finishAddOrUpdateRecoveryCallback = null;
        startRecoveryCallback = null;
        finishRecoveryCallback = null;
        startDeleteRecoveryCallback = null;
        finishDeleteRecoveryCallback = null;
        
        if (error == null) {
            Logger.getLogger(StringTable.get(8680)).log(Level.SEVERE, String.format(StringConstants.MISSING_ERROR_FORMAT, StackTraceFormatter.format(new NullPointerException())));
        }
        
        MainThreadDispatcher.post(new FailureCallbackRunnable<>(callback, error), false);
    }

    /**
     * Clears the same six recovery callback fields as notifyFailure, then posts the result to the
     * callback.
     */
    public final <E> void notifySuccess(AsyncCallback<E> callback, E result) {
        startAddOrUpdateRecoveryCallback = null;
        finishAddOrUpdateRecoveryCallback = null;
        startRecoveryCallback = null;
        finishRecoveryCallback = null;
        startDeleteRecoveryCallback = null;
        finishDeleteRecoveryCallback = null;
        MainThreadDispatcher.post(new SuccessCallbackRunnable<>(callback, result), false);
    }

    /**
     * Gate for starts that need a registered client, in this order: downgrade, registration flag,
     * storage upgrade, then busy state. On refusal it has already notified the callback and
     * returns false without changing state; on true the caller sets a PROCESSING state next.
     */
    public final <E> boolean checkReady(String operation, AsyncCallback<E> callback) {
        if (rejectIfDowngraded(callback)) {
            return false;
        }
        
        try {
            if (!registrationStorage.readFlag()) {
                notifyFailure(callback, ErrorMapper.map(new ClientNotActivatedException(StringConstants.CLIENT_NOT_ACTIVATED)));
                return false;
            }
            
            if (StorageUtils.needsUpgrade(serviceClient.storage)) {
                notifyFailure(callback, new PersistentStorageException(ErrorCode.clientErrorRegistrationDataTooOld));
                return false;
            }
        } catch (PersistentStorageException | IntegrityViolatedException e) {
            notifyFailure(callback, ErrorMapper.map(e));
            return false;
        }
        
        if (state.isOperationInProgress()) {
            notifyFailure(callback, operationInProgressError(operation));
            return false;
        }
        
        return true;
    }

    /**
     * Being static, it only posts onStateChanged and never touches the controller's state field or
     * the global listener.
     */
    public static void notifyStateChanged(final AsyncStateChangedCallback callback, final EncapController.State state) {
        MainThreadDispatcher.post(new Runnable() {
            @Override
            public void run() {
                callback.onStateChanged(state);
            }
        }, false);
    }

    /**
     * For clientErrorAuthDataInvalidated, a DEACTIVATE authentication start is launched for the
     * first activated biometric method through startAuth, with AuthStartCallback receiving that
     * method. The start runs before failWithState, so its own checks and state change happen first
     * and errorState then overwrites the state. Other error codes go straight to failWithState.
     */
    public final <E> void failWithRecovery(AsyncCallback<E> callback, ErrorCodeException error, EncapController.State errorState) {
        if (ErrorCode.clientErrorAuthDataInvalidated.equals(error.getErrorCode())) {
            AuthMethod[] biometricMethods = {AuthMethod.DEVICE_ANDROID_FINGERPRINT, AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT};
            AuthMethod activatedMethod = null;
            
            // the first activated biometric method, or none if the lookup fails
            try {
                // Fingerprint is chosen over biometric prompt when both are activated, because the
                // loop stops at the first match.
                for (AuthMethod method : biometricMethods) {
                    if (isActivated(method)) {
                        activatedMethod = method;
                        break;
                    }
                }
            } catch (ErrorCodeException ignored) {
                // A lookup failure skips the deactivation, but the original error is still
                // reported below.
                activatedMethod = null;
            }
            
            if (activatedMethod != null) {
                AuthStartCallback startCallback = new AuthStartCallback(this, activatedMethod);
                AuthRequest startRequest = new AuthRequest(currentConfig);
                startRequest.action = Constants.DEACTIVATE_ACTION;
                startRequest.coreVersion = apiVersion;
                startAuth(null, startRequest, startCallback, false);
            }
        }
        
        failWithState(callback, error, errorState);
    }

    /**
     * Sets the target state before posting the failure, so a caller retrying from onFailure
     * already sees that state. A null error is logged with both the current and target states and
     * still passed on.
     */
    public final <E> void failWithState(AsyncCallback<E> callback, ErrorCodeException error, EncapController.State resultState) {
        if (error == null) {
            Logger.getLogger(StringTable.get(8667)).log(Level.SEVERE, String.format(StringConstants.MISSING_ERROR_STATE_FORMAT, state, resultState));
        }
        
        setState(resultState, callback);
        notifyFailure(callback, error);
    }

    /**
     * The field changes at once; notifications are posted, to the call's own callback when it is
     * an AsyncStateChangedCallback and to the global listener when one is set.
     */
    public final <E> void setState(EncapController.State newState, AsyncCallback<E> callback) {
        state = newState;
        
        if (callback instanceof AsyncStateChangedCallback) {
            notifyStateChanged((AsyncStateChangedCallback) callback, newState);
        }
        
        // Read once into a local, so the listener that passes the null check is the same one that
        // is posted to.
        EncapController.StateChangedListener listener = stateChangedListener;
        
        if (listener != null) {
            MainThreadDispatcher.post(new StateChangedNotifier(listener, newState), false);
        }
    }

    /**
     * The message is the prefix, operation name, infix and current state, with
     * clientErrorOperationInProgress; wrongStateError builds the same message with
     * clientErrorWrongState and an IllegalStateException as its cause.
     */
    public final StateException operationInProgressError(String operation) {
        return new StateException(StringConstants.STATE_ERROR_PREFIX + operation + StringConstants.STATE_ERROR_INFIX + state, null, ErrorCode.clientErrorOperationInProgress);
    }

    public final StateException wrongStateError(String operation) {
        IllegalStateException e = new IllegalStateException(StringConstants.STATE_ERROR_PREFIX + operation + StringConstants.STATE_ERROR_INFIX + state);
        return new StateException(e.getMessage(), e, ErrorCode.clientErrorWrongState);
    }
}
