/*
 * Handles offline PIN authentication. activate makes a random 32-byte secret, encrypts it with a
 * keystore key and passes both to the listener in an Envelope. authenticate decrypts the stored
 * secret and derives a one-time password from it, the PIN, the challenge and the stored OTP
 * algorithm. Both methods check the PIN against the configured length limits, turn it into UTF-8
 * bytes, and name the key prefix + alias + a counter read from storage. When a CryptoException
 * stops key access, both fall back to the secret without encryption.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.FinishOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.InputConfig;
import com.ixlevan.encap.android.client.api.OfflinePinActivationParameter;
import com.ixlevan.encap.android.client.api.OfflinePinAuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;
import com.ixlevan.encap.android.client.util.ByteUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import app.nativebridge.StringTable;

public final class OfflinePinAuthenticator extends OfflineAuthMethod {
    public OfflinePinAuthenticator(AuthMethod authMethod, Controller offlineStorage, ServiceRegistry serviceRegistry, CharSequence charSequence, String str, String str2) {
        super(authMethod, offlineStorage, serviceRegistry, charSequence, str, str2);
    }

    @Override
    public final void activate(ActivationParameter activationParameter, ActivationListener activationListener) throws ErrorCodeException {
        // Throws NullPointerException before any work if cryptoHelper is null.
        this.cryptoHelper.getClass();
        byte[] randomBytes = RandomSource.getInstance().randomBytes(32);
        AndroidControllerImpl androidControllerImpl = (AndroidControllerImpl) this.context;
        InputConfig inputConfig;
        // The input config is read while holding the controller's lock.
        synchronized (androidControllerImpl) {
            inputConfig = androidControllerImpl.inputConfig;
        }
        CharSequence pinCode = ((OfflinePinActivationParameter) activationParameter).getPinCode();
        int minLength = inputConfig.getMinLength();
        int maxLength = inputConfig.getMaxLength();
        byte[] bArr = null;
        // A null PIN skips validation and leaves the Envelope's PIN bytes null.
        if (pinCode != null) {
            AuthChallengeParser.validatePin(pinCode, minLength, maxLength);
            bArr = ByteUtil.getBytesUtf8Secure(pinCode);
        }
        try {
            // The stored counter becomes the suffix of the key alias, so authenticate must later
            // read the same counter to find this key.
            int readInvertedFlag = FlagParser.readInvertedFlag(this.storage, this.counterAlias);
            String str = this.prefix + this.alias + readInvertedFlag;
            String str2 = Constants.KEY_ALGORITHM;
            try {
                SecretKey load = KeystoreKeyFactory.createKey(str);
                try {
                    Cipher instance = Cipher.getInstance(Constants.KEY_ALGORITHM + StringTable.decode(5967) + Constants.BLOCK_MODES + StringTable.decode(5968) + Constants.ENCRYPTION_PADDINGS);
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    instance.init(1, load);
                    // The Envelope gets the PIN bytes, the ciphertext, both aliases and the plain
                    // secret.
                    activationListener.onSuccess(new Envelope(bArr, instance.doFinal(randomBytes), this.alias, this.counterAlias, randomBytes));
                } catch (GeneralSecurityException e) {
                    throw new CryptoException(e.getMessage(), e);
                }
            } catch (IOException | GeneralSecurityException e2) {
                throw new CryptoException(e2.getMessage(), e2);
            }
        } catch (CryptoException unused) {
            // On any CryptoException the plain secret takes the place of the ciphertext.
            activationListener.onSuccess(new Envelope(bArr, randomBytes, this.alias, this.counterAlias, randomBytes));
        }
    }

    @Override
    public final void authenticate(AsyncCallback asyncCallback, AuthParameter authParameter, StartOfflineAuthenticationResult startOfflineAuthenticationResult) throws ErrorCodeException {
        String separator = StringTable.decode(5969);
        try {
            byte[] bytesUtf8Secure;
            CharSequence pinCode = ((OfflinePinAuthParameter) authParameter).getPinCode();
            // The length limits come from the start result here, not from the controller as in
            // activate.
            InputConfig inputConfig = startOfflineAuthenticationResult.getInputConfig();
            int minLength = inputConfig.getMinLength();
            int maxLength = inputConfig.getMaxLength();
            if (pinCode != null) {
                AuthChallengeParser.validatePin(pinCode, minLength, maxLength);
                bytesUtf8Secure = ByteUtil.getBytesUtf8Secure(pinCode);
            } else {
                bytesUtf8Secure = null;
            }
            CryptoHelper cryptoHelper = this.cryptoHelper;
            byte[] challenge = startOfflineAuthenticationResult.getChallenge();
            byte[] contextContent = startOfflineAuthenticationResult.getContextContent();
            int otpLength = startOfflineAuthenticationResult.getOtpLength();
            // The OTP algorithm name comes from stored properties, decoded with the platform
            // default charset.
            byte[] configBytes = ((EncryptedStorage) this.storage.store).getValue(StringConstants.KEY_PROPERTIES);
            String str2 = new String(configBytes, 0, configBytes.length);
            String str3 = new XmlProperties(str2).getProperty(StringConstants.OTP_ALGORITHM);
            byte[] secret;
            try {
                int counter;
                // The counter is stored as decimal text. Text that does not parse gives
                // Integer.MIN_VALUE and a missing entry gives -99, so the alias ends in
                // "-2147483648" or "-99".
                if (this.storage.contains(this.counterAlias)) {
                    Integer parsed;
                    try {
                        parsed = Integer.parseInt(new String(((EncryptedStorage) this.storage.store).getValue(this.counterAlias)));
                    } catch (NumberFormatException unused) {
                        parsed = Integer.MIN_VALUE;
                    }
                    counter = parsed;
                } else {
                    counter = -99;
                }
                String keyAlias = this.prefix + this.alias + counter;
                String algorithm = Constants.KEY_ALGORITHM;
                SecretKey secretKey;
                try {
                    KeyStore keyStore = KeyStore.getInstance(StringTable.decode(5970));
                    // load(null) prepares a keystore that needs no input stream. getKey with a
                    // null password returns null when the alias is absent.
                    keyStore.load(null);
                    Key key = keyStore.getKey(keyAlias, null);
                    secretKey = (SecretKey) key;
                } catch (GeneralSecurityException | IOException | RuntimeException e) {
                    throw new CryptoException(e.getMessage(), e);
                }
                byte[] encrypted = ((EncryptedStorage) this.storage.store).getValue(this.alias);
                try {
                    Cipher instance = Cipher.getInstance(Constants.KEY_ALGORITHM + separator + Constants.BLOCK_MODES + separator + Constants.ENCRYPTION_PADDINGS);
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    instance.init(2, secretKey);
                    secret = instance.doFinal(encrypted);
                } catch (GeneralSecurityException e) {
                    // A secret that its stored key cannot decrypt is an error, not a secret stored as is.
                    if (secretKey != null) {
                        // Goes past the CryptoException handler to the outer catch, which reports
                        // it through onFailure.
                        throw e;
                    }
                    throw new CryptoException(e.getMessage(), e);
                }
            } catch (CryptoException e) {
                // without a usable key the stored value is used as it is
                secret = ((EncryptedStorage) this.storage.store).getValue(this.alias);
            }
            // The secret, PIN bytes, challenge, context, OTP length and algorithm name go to
            // HotpGenerator.
            StringBuffer generateOtp = new HotpGenerator(cryptoHelper).generateOtp(secret, bytesUtf8Secure, challenge, contextContent, otpLength, str3);
            asyncCallback.onSuccess(new FinishOfflineAuthenticationResult(generateOtp));
            // The secret is overwritten with random bytes after the result is delivered. This step
            // is skipped if generation or the callback throws.
            SecureRandomUtil.fillRandom(secret);
        } catch (Exception e) {
            // Every exception, including one thrown from onSuccess, is mapped to an error code and
            // reported through onFailure.
            asyncCallback.onFailure(ErrorMapper.map(e));
        }
    }
}
