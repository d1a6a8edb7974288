/*
 * Manages one offline authentication method whose secret seed is kept in encrypted preferences,
 * normally wrapped by a platform key store key. That key's alias is prefix plus alias plus a
 * counter value. activate makes a random 32-byte seed, encrypts it under a new key and hands an
 * Envelope to the listener; if key creation or encryption fails with a security or I/O error, the
 * plain seed goes out instead. authenticate recovers the seed, falling back to the stored bytes,
 * and feeds it to HotpGenerator. deactivate drops the method from the stored method list and
 * deletes its key store entries.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.FinishOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class OfflineAuthMethod extends OfflineAuthenticationHandler {
    public final AuthMethod method;
    public final Controller context;
    /**
     * Raw values are read by casting its store to EncryptedStorage.
     */
    public final PrefsStoreAdapter storage;
    public final CryptoHelper cryptoHelper;
    /**
     * prefix, alias and a counter value together form the key store alias. alias also names the
     * seed entry, and counterAlias names the entry holding the counter.
     */
    public final CharSequence prefix;
    public final String alias;
    public final String counterAlias;

    public OfflineAuthMethod(AuthMethod method, Controller ctx, ServiceRegistry serviceRegistry, CharSequence prefix,
                      String alias, String counterAlias) {
        this.method = method;
        this.storage = serviceRegistry.getSessionHelper();
        this.cryptoHelper = serviceRegistry.getKeyManager();
        this.prefix = prefix;
        this.context = ctx;
        this.alias = alias;
        this.counterAlias = counterAlias;
    }

    @Override
    public final AuthMethod getAuthMethod() {
        return method;
    }

    @Override
    public final void deactivate() throws ErrorCodeException {
        // Nothing happens when the method is not in the stored list.
        if (isActivated()) {
            try {
                storage.clearAll();
                final AuthMethod target = method;
                final PrefsStoreAdapter db = storage;
                final String destinationKey = StringConstants.KEY_AUTH_METHODS;
                final byte[] stored = ((EncryptedStorage) db.store).getValue(destinationKey);
                // The stored method list is one string split on a table separator. UniqueArrayList
                // wraps it before target is removed, and the remaining names are written back with
                // putList.
                final List<AuthMethod> methods = AuthMethod.createAuthMethods(Arrays.asList(new String(stored).split(app.nativebridge.StringTable.a(3220))));
                final ArrayList<AuthMethod> methodsUnique = new UniqueArrayList<AuthMethod>(methods);
                methodsUnique.remove(target);
                final ArrayList<String> strings = new ArrayList<String>();
                for (final AuthMethod method : methodsUnique) {
                    strings.add(method.toString());
                }
                db.putList(destinationKey, strings);
                // This first deletion pass builds the alias from readInvertedFlag, the same source
                // activate uses when creating the key.
                Integer hotpSli = FlagParser.readInvertedFlag(storage, counterAlias);
                String sli = prefix + alias + hotpSli;
                final String algorithm = Constants.KEY_ALGORITHM;
                try {
                    final KeyStore s = KeyStore.getInstance(app.nativebridge.StringTable.a(3219));
                    // Loading with null opens the provider-backed store, which needs no input
                    // stream.
                    s.load(null);
                    if (s.containsAlias(sli)) {
                        s.deleteEntry(sli);
                    }
                } catch (final GeneralSecurityException | IOException | RuntimeException exn) {
                    // Any failure here, runtime ones included, becomes CryptoException and aborts
                    // the rest of deactivate. The finally block still flushes.
                    throw new CryptoException(exn.getMessage(), exn);
                }
                // The second pass uses the raw stored counter instead. Non-numeric text gives
                // Integer.MIN_VALUE and a missing entry gives -99. For example, prefix p, alias a
                // and stored text 5 give pa5.
                if (storage.contains(counterAlias)) {
                    int parsed;
                    try {
                        parsed = Integer.parseInt(new String(((EncryptedStorage) storage.store).getValue(counterAlias)));
                    } catch (final NumberFormatException exn) {
                        parsed = Integer.MIN_VALUE;
                    }
                    hotpSli = parsed;
                } else {
                    hotpSli = -99;
                }

                sli = prefix + alias + hotpSli;
                try {
                    final KeyStore s = KeyStore.getInstance(app.nativebridge.StringTable.a(3219));
                    s.load(null);
                    if (s.containsAlias(sli)) {
                        s.deleteEntry(sli);
                    }
                } catch (final GeneralSecurityException | IOException | RuntimeException exn) {
                    throw new CryptoException(exn.getMessage(), exn);
                }
                // The seed entry is removed only after both key store passes succeed, and then
                // storage is reset.
                storage.remove(alias);
                storage.reset();
            } finally {
                storage.flush();
            }
        }
    }

    @Override
    public final boolean isActivated() throws IntegrityViolatedException, PersistentStorageException {
        // Activated means the method appears in the stored method list.
        return StoredMethodsChecker.isMethodStored(method, storage);
    }

    @Override
    public final ErrorCodeException notReadyException() {
        // Null signals that no not-ready error applies.
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public void authenticate(AsyncCallback callback, AuthParameter parameter, StartOfflineAuthenticationResult startResult) throws ErrorCodeException {
        try {
            final CryptoHelper helper = this.cryptoHelper;
            final byte[] challenge = startResult.getChallenge();
            final byte[] contextContent = startResult.getContextContent();
            final int otpLength = startResult.getOtpLength();

            final String propertiesKey = StringConstants.KEY_PROPERTIES;
            // The OTP algorithm setting comes from the XML properties blob stored under
            // KEY_PROPERTIES.
            byte[] temp = ((EncryptedStorage) storage.store).getValue(propertiesKey);
            XmlProperties properties = new XmlProperties(new String(temp, 0, temp.length));
            final String otpSetting = properties.getProperty(StringConstants.OTP_ALGORITHM);

            byte[] decryptedSeed;
            try {
                int hotpSli;
                // The counter is parsed the same way as in deactivate's second pass: missing gives
                // -99, non-numeric gives Integer.MIN_VALUE.
                if (storage.contains(counterAlias)) {
                    int parsed;
                    try {
                        parsed = Integer.parseInt(new String(((EncryptedStorage) storage.store).getValue(counterAlias)));
                    } catch (final NumberFormatException exn) {
                        parsed = Integer.MIN_VALUE;
                    }
                    hotpSli = parsed;
                } else {
                    hotpSli = -99;
                }

                final String keyAlias = prefix + alias + hotpSli;

                final String algorithm = Constants.KEY_ALGORITHM;
                final SecretKey key;
                try {
                    final KeyStore s1 = KeyStore.getInstance(app.nativebridge.StringTable.a(3223));
                    s1.load(null);
                    // An alias with no entry gives a null key, which sends the decryption below
                    // into the CryptoException path and so to the plain-seed fallback.
                    key = (SecretKey) s1.getKey(keyAlias, null);
                } catch (final GeneralSecurityException | IOException | RuntimeException exn) {
                    throw new CryptoException(exn.getMessage(), exn);
                }

                final byte[] encryptedSeed = ((EncryptedStorage) storage.store).getValue(alias);
                try {
                    final Cipher cipher = Cipher.getInstance(Constants.KEY_ALGORITHM + app.nativebridge.StringTable.a(3222) + Constants.BLOCK_MODES + app.nativebridge.StringTable.a(3222) + Constants.ENCRYPTION_PADDINGS);
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    decryptedSeed = cipher.doFinal(encryptedSeed);
                } catch (final GeneralSecurityException exn) {
                    // A seed that its stored key cannot decrypt is an error, not a seed stored as is.
                    if (key != null) {
                        // A rethrown GeneralSecurityException skips the inner CryptoException
                        // handler and reaches the outer catch, which reports failure through the
                        // callback.
                        throw exn;
                    }
                    throw new CryptoException(exn.getMessage(), exn);
                }
            } catch (final CryptoException exn) {
                // Without a usable key store entry the seed was stored as is.
                decryptedSeed = ((EncryptedStorage) storage.store).getValue(alias);
            }

            final byte[] hopInfo = decryptedSeed;
            final HotpGenerator generator = new HotpGenerator(helper);
            // The seed, a null argument, the challenge, the context content, the OTP length and
            // the algorithm setting all go to the generator.
            final StringBuffer otp = generator.generateOtp(hopInfo, null, challenge, contextContent, otpLength, otpSetting);
            final FinishOfflineAuthenticationResult result = new FinishOfflineAuthenticationResult(otp);
            callback.onSuccess(result);
            // The recovered seed is overwritten with random bytes once the callback has received
            // its result.
            SecureRandomUtil.fillRandom(decryptedSeed);
            return;
        } catch (final Exception exn) {
            // Every exception, checked or runtime, is mapped to an error code and delivered
            // through the callback rather than thrown.
            callback.onFailure(ErrorMapper.map(exn));
        }
    }

    @Override
    public void activate(ActivationParameter parameter, ActivationListener listener) throws ErrorCodeException {
        // The seed is created before the try so the fallback below can still hand it out.
        final byte[] hopInfo = RandomSource.getInstance().randomBytes(32);
        try {
            final Integer hotpSli = FlagParser.readInvertedFlag(storage, counterAlias);

            final String sli = prefix + alias + hotpSli;
            final String algorithm = Constants.KEY_ALGORITHM;
            final SecretKey key;
            try {
                key = KeystoreKeyFactory.createKey(sli);
            } catch (final IOException | GeneralSecurityException exn) {
                throw new CryptoException(exn.getMessage(), exn);
            }

            try {
                final Cipher cipher = Cipher.getInstance(Constants.KEY_ALGORITHM + app.nativebridge.StringTable.a(3221) + Constants.BLOCK_MODES + app.nativebridge.StringTable.a(3221) + Constants.ENCRYPTION_PADDINGS);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                final byte[] encryptedInfo = cipher.doFinal(hopInfo);
                // The Envelope gets the ciphertext as its second argument and the plain seed as
                // its last.
                final Envelope completionFlag = new Envelope(null, encryptedInfo, alias, counterAlias, hopInfo);

                listener.onSuccess(completionFlag);
                return;
            } catch (final GeneralSecurityException exn) {
                throw new CryptoException(exn.getMessage(), exn);
            }
        } catch (final CryptoException exn) {
            // Without a usable key store the seed is kept unencrypted.
            final Envelope value = new Envelope(null, hopInfo, alias, counterAlias, hopInfo);
            // Here the second argument is the plain seed itself, not ciphertext.
            listener.onSuccess(value);
            return;
        }
    }
}
