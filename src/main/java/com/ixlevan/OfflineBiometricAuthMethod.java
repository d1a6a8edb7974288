/*
 * Offline authentication handler backed by a keystore key held by KeystoreAuthenticator, which
 * also holds the method identity and its storage. Activation gets or creates the key, builds an
 * encrypting cipher, and either runs ActivationRunnable at once or hands it to a biometric prompt
 * that must unlock the cipher first. Authentication builds a decrypting cipher and hands an
 * OfflineAuthTask to the prompt. If the cipher cannot be built, the prompt instead gets a
 * BiometricAuthTask along with the error. Which prompt implementation is used depends on whether a
 * named class can be found at runtime.
 */
package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;
import com.ixlevan.encap.android.client.util.ClassUtil;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class OfflineBiometricAuthMethod extends OfflineAuthenticationHandler
{
    public final KeystoreAuthenticator authenticator;

    /**
     * Built around this handler in the constructor; it shares the handler's authenticator.
     */
    public final Wrapper activationHelper;

    public OfflineBiometricAuthMethod(final Context context, final ServiceRegistry registry, final CharSequence rpId)
    {
        this.authenticator = new KeystoreAuthenticator(context, AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, registry, rpId, StringConstants.KEYSTORE_KEY_NAME, StringConstants.KEYSTORE_KEY_ALIAS_PREFIX);
        this.activationHelper = new Wrapper(this);
    }

    @Override
    public AuthMethod getAuthMethod()
    {
        return this.authenticator.authMethod;
    }

    @Override
    public ErrorCodeException notReadyException()
    {
        return new UnexpectedException(app.nativebridge.StringTable.get(8769));
    }

    @Override
    public boolean isActivated() throws PersistentStorageException, IntegrityViolatedException
    {
        final KeystoreAuthenticator authenticator = this.authenticator;
        // Activation is decided by whether the method is recorded in the authenticator's storage,
        // not by whether the key exists.
        return StoredMethodsChecker.isMethodStored(authenticator.authMethod, authenticator.storage);
    }

    @Override
    public boolean isEnabled()
    {
        return this.authenticator.isAvailable();
    }

    @Override
    public void deactivate() throws ErrorCodeException
    {
        this.authenticator.removeEnrollment();
    }

    @Override
    public void activate(final ActivationParameter activationParmeters, final ActivationListener listener) throws ErrorCodeException {
        // Any other parameter type fails this cast with ClassCastException.
        final DeviceAndroidBiometricPromptActivationParameter parameters = (DeviceAndroidBiometricPromptActivationParameter)activationParmeters;

        // The single-prompt flag is passed to key creation and also chooses the branch below, so
        // the key and the flow stay matched.
        final SecretKey key = this.authenticator.getOrCreateKey(parameters.isSingleBiometricPromptEnabled());
        final Cipher cipher = KeystoreAuthenticator.getEncryptCipher(key);
        // The prompt implementation is picked per call, by looking the class up by name.
        final AuthFallbackHandler androidBiometricPrompt = ClassUtil.isClassFound(StringConstants.BIOMETRIC_PROMPT_CLASS) ? new BiometricAuthenticator() : new BiometricAuthImpl();
        
        final ActivationRunnable callback = new ActivationRunnable(this, cipher, listener);
        // In single-prompt mode no prompt is shown here, and the activation runnable receives the
        // cipher directly.
        if(parameters.isSingleBiometricPromptEnabled()){
            callback.run();
        }else{
        	androidBiometricPrompt.authenticateWithCipher(cipher, parameters, listener, callback);        	
        }
    }

    @Override
    public void authenticate(final AsyncCallback callback, final AuthParameter authenticationParametersAndroidBiometricPrompt, final StartOfflineAuthenticationResult startOfflineAuthenticationResult) throws ErrorCodeException
    {
        final DeviceAndroidBiometricPromptAuthParameter authenticationParameters = (DeviceAndroidBiometricPromptAuthParameter)authenticationParametersAndroidBiometricPrompt;

        final AuthFallbackHandler androidBiometricPrompt = ClassUtil.isClassFound(StringConstants.BIOMETRIC_PROMPT_CLASS) ? new BiometricAuthenticator() : new BiometricAuthImpl();
        
        try
        {
            // getDecryptCipher throws ErrorCodeException when the key cannot give a cipher, which
            // sends control to the catch below.
            final Cipher cipher = this.authenticator.getDecryptCipher();
            androidBiometricPrompt.authenticateWithCipher(cipher, authenticationParameters, callback, new OfflineAuthTask(this, authenticationParametersAndroidBiometricPrompt, callback, cipher, startOfflineAuthenticationResult));
        }
        catch (ErrorCodeException e)
        {
            // The error is handed to the prompt with a task that has no cipher, so the prompt
            // decides how to continue after the failure.
            androidBiometricPrompt.authenticateAfterError(authenticationParameters, callback, new BiometricAuthTask(this, authenticationParametersAndroidBiometricPrompt, callback, startOfflineAuthenticationResult, androidBiometricPrompt, authenticationParameters), e);
        }
    }


}
