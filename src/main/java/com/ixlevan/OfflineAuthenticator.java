/*
 * Auth service for the offline-device method, where activate and authenticate report success at
 * once with an empty envelope. isSupported and isEnabled return true and notReadyException returns
 * null. Activation state lives in session storage: isActivated asks whether this method is in the
 * stored list, and deactivate clears the storage and removes this method from that list.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OfflineAuthenticator implements AuthService {

    public final PrefsStoreAdapter storage;
    public final AuthMethod method;

    public OfflineAuthenticator(AuthMethod method, ServiceRegistry authContext) {
        this.method = method;
        this.storage = authContext.getSessionHelper();
    }


    @Override
    public final boolean supports(AuthMethod authMethod) {
        // Only OFFLINE_DEVICE is supported, whatever method was passed to the constructor.
        return Arrays.asList(AuthMethod.OFFLINE_DEVICE).contains(authMethod);
    }

    @Override
    public final void activate(ActivationParameter activationParameter, ActivationListener activationListener) throws ErrorCodeException {
        activationListener.onSuccess(new Envelope(null));
    }

    @Override
    public final void activate(ActivationParameter activationParameter, AsyncCallback<Envelope> authResultAsyncCallback) throws ErrorCodeException {
        authResultAsyncCallback.onSuccess(new Envelope(null));
    }

    @Override
    public final void deactivate() throws PersistentStorageException, IntegrityViolatedException {
        try {
            // Clearing runs before the stored method list is read back and rewritten.
            storage.clearAll();
            AuthMethod authMethod = this.method;
            PrefsStoreAdapter sessionHelper = this.storage;
            String key = StringConstants.KEY_AUTH_METHODS;
            List<AuthMethod> authMethods;
            byte[] raw = ((EncryptedStorage) sessionHelper.store).getValue(key);
            String value = new String(raw);
            // The stored value is one string of method names joined by a string-table separator,
            // split here and turned back into AuthMethod values.
            String[] tmp = value.split(app.nativebridge.StringTable.get(6336));
            authMethods = AuthMethod.createAuthMethods(Arrays.asList(tmp));
            UniqueArrayList<AuthMethod> methodList = new UniqueArrayList<>(authMethods);
            // Drops this authenticator's method, and the remaining names are written back under
            // the same key.
            methodList.remove(authMethod);
            List<String> result = new ArrayList<>();
            for (AuthMethod method : methodList) {
                result.add(method.toString());
            }
            sessionHelper.putList(key, result);
            sessionHelper.reset();
        } finally {
            // Flushing sits in finally, so it runs even when reading or parsing the list throws.
            storage.flush();
        }
    }

    @Override
    public final void authenticate(AuthParameter authParameter, AsyncCallback<Envelope> authResultAsyncCallback) throws ErrorCodeException {
        authResultAsyncCallback.onSuccess(new Envelope(null));
    }

    @Override
    public final AuthMethod getAuthMethod() {
        return this.method;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final ErrorCodeException notReadyException() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isActivated() throws IntegrityViolatedException, PersistentStorageException {
        return StoredMethodsChecker.isMethodStored(method, storage);
    }

}
