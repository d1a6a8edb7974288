/*
 * Implements the device-PIN authentication method. Activation and authentication both turn the
 * caller's PIN into a validated UTF-8 byte payload, wrap it in an Envelope and hand it to the
 * supplied callback or listener on the calling thread. Length limits come from the controller's
 * current InputConfig, read under the controller's lock, so the controller must be an
 * AndroidControllerImpl or a ClassCastException follows. Activation state lives in the session
 * store: isActivated checks the stored method list, and deactivate rewrites that list without
 * DEVICE_PIN.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.DevicePinActivationParameter;
import com.ixlevan.encap.android.client.api.DevicePinAuthParameter;
import com.ixlevan.encap.android.client.api.InputConfig;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;
import com.ixlevan.encap.android.client.util.ByteUtil;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DevicePinAuthMethod implements AuthService {
    public final Controller controller;
    public final PrefsStoreAdapter storage;
    public final AuthMethod authMethod;

    /**
     * The session helper from the registry backs both isActivated and deactivate.
     */
    public DevicePinAuthMethod(ServiceRegistry serviceRegistry, Controller controller) {
        this.controller = controller;
        authMethod = AuthMethod.DEVICE_PIN;
        storage = serviceRegistry.getSessionHelper();
    }

    /**
     * Reports enabled and supported without any device check.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean supports(AuthMethod authMethod) {
        // The list is rebuilt on every call, and seven methods match, including the offline and
        // biometric ones, not only DEVICE_PIN.
        ArrayList<AuthMethod> authMethods = new ArrayList<>();
        authMethods.add(AuthMethod.OFFLINE_DEVICE);
        authMethods.add(AuthMethod.OFFLINE_PIN);
        authMethods.add(AuthMethod.DEVICE_PIN);
        authMethods.add(AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT);
        authMethods.add(AuthMethod.DEVICE_ANDROID_FINGERPRINT);
        authMethods.add(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT);
        authMethods.add(AuthMethod.OFFLINE_ANDROID_FINGERPRINT);
        return authMethods.contains(authMethod);
    }

    @Override
    public final boolean isActivated() throws IntegrityViolatedException, PersistentStorageException {
        return StoredMethodsChecker.isMethodStored(authMethod, storage);
    }

    @Override
    public final void activate(ActivationParameter activationParameter, AsyncCallback<Envelope> payloadCallback) throws ErrorCodeException {
        byte[] pin;
        // Throws ClassCastException if the caller passes any other activation parameter type.
        DevicePinActivationParameter devicePinActivationParameter = (DevicePinActivationParameter) activationParameter;
        AndroidControllerImpl controller = (AndroidControllerImpl) this.controller;
        InputConfig inputConfig;
        // The controller's lock guards inputConfig, so the reference is read under it before its
        // limits are used.
        synchronized (controller) {
            inputConfig = controller.inputConfig;
        }

        CharSequence charSequence = devicePinActivationParameter.getPinCode();
        int minLength = inputConfig.getMinLength();
        int maxLength = inputConfig.getMaxLength();
        // A null PIN skips validation and produces an Envelope with a null payload.
        if (charSequence == null) {
            pin = null;
        } else {
            // The config's min and max lengths are checked before the PIN is encoded to bytes.
            AuthChallengeParser.validatePin(charSequence, minLength, maxLength);
            pin = ByteUtil.getBytesUtf8Secure(charSequence);
        }

        byte[] payload = pin;
        // The callback runs synchronously; if validation throws, the exception leaves activate and
        // the callback is never called.
        payloadCallback.onSuccess(new Envelope(payload));
    }

    @Override
    public final void activate(ActivationParameter activationParameter, ActivationListener activationListener) throws ErrorCodeException {
        byte[] pin;
        DevicePinActivationParameter devicePinActivationParameter = (DevicePinActivationParameter) activationParameter;
        AndroidControllerImpl controller = (AndroidControllerImpl) this.controller;
        InputConfig inputConfig;
        synchronized (controller) {
            inputConfig = controller.inputConfig;
        }

        CharSequence charSequence = devicePinActivationParameter.getPinCode();
        int minLength = inputConfig.getMinLength();
        int maxLength = inputConfig.getMaxLength();
        if (charSequence == null) {
            pin = null;
        } else {
            AuthChallengeParser.validatePin(charSequence, minLength, maxLength);
            pin = ByteUtil.getBytesUtf8Secure(charSequence);
        }

        byte[] payload = pin;
        activationListener.onSuccess(new Envelope(payload));
    }

    @Override
    public final void authenticate(AuthParameter authParameter, AsyncCallback<Envelope> payloadCallback) throws ErrorCodeException {
        byte[] pin;
        AndroidControllerImpl controller = (AndroidControllerImpl) this.controller;
        InputConfig inputConfig;
        synchronized (controller) {
            inputConfig = controller.inputConfig;
        }

        CharSequence charSequence = ((DevicePinAuthParameter)authParameter).getPinCode();
        int minLength = inputConfig.getMinLength();
        int maxLength = inputConfig.getMaxLength();
        if (charSequence == null) {
            pin = null;
        } else {
            AuthChallengeParser.validatePin(charSequence, minLength, maxLength);
            pin = ByteUtil.getBytesUtf8Secure(charSequence);
        }

        byte[] payload = pin;
        payloadCallback.onSuccess(new Envelope(payload));
    }

    @Override
    public final void deactivate() throws PersistentStorageException, IntegrityViolatedException {
        // Deactivating a method that is not stored is a no-op.
        if (!isActivated()) {
            return;
        }
        String arraysKey = StringConstants.KEY_AUTH_METHODS;
        Object authMethod = this.authMethod;

        PrefsStoreAdapter adapter = storage;
        // Every store step runs inside the try, so flush still happens if reading or rewriting the
        // list throws.
        try {
            adapter.clearAll();
            // The raw method list is read from the encrypted store and decoded with the platform's
            // default charset.
            byte[] storedBytes = ((EncryptedStorage)adapter.store).getValue(arraysKey);
            String[] methodNames = new String(storedBytes).split(app.nativebridge.StringTable.a(6286));
            List<AuthMethod> methods = AuthMethod.createAuthMethods(Arrays.asList(methodNames));
            ArrayList<AuthMethod> uniqueMethods = new UniqueArrayList<>(methods);
            // For example, a stored list of DEVICE_PIN and OFFLINE_PIN is written back as
            // OFFLINE_PIN alone.
            uniqueMethods.remove(authMethod);
            ArrayList<String> remainingNames = new ArrayList<>();
            for (AuthMethod method : uniqueMethods) {
                remainingNames.add(method.toString());
            }
            // The remaining methods are saved under the same key as their toString names.
            adapter.putList(arraysKey, remainingNames);
            adapter.reset();

        } finally {
            adapter.flush();
        }
    }

    @Override
    public final AuthMethod getAuthMethod() {
        return authMethod;
    }

    @Override
    public final ErrorCodeException notReadyException() {
        // Returns null rather than an exception object.
        return null;
    }
}
