/*
 * Runs a two-step server exchange and manages local credential storage, using the shared storage,
 * clients and helpers it inherits. processRequest runs handleRequest on a new thread, which sends
 * the start request, keeps the parsed reply in loginState and prepares xmlProperties.
 * startTokenRequest then runs requestToken, which wipes local credentials, builds key material
 * with buildToken, sends the key request and, if the server accepts, stores the key and session
 * through storeKeyMaterial and persistSession. requestToken needs loginState and authRequest from
 * a successful start request, and clears both when it ends. startSignOut and clearDeviceKeys
 * remove local data without contacting the server. Results reach callers only through
 * AsyncCallback on worker threads.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.TokenPurpose;
import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;
import com.ixlevan.encap.android.client.util.UniqueArrayList;
import app.nativebridge.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Prepares and sends credential related requests to the server and manages
 * the locally stored credentials.
 */
public class SessionController extends BaseClient {

    /**
     * Provides the version, device id, digests and MACs that buildToken and storeKeyMaterial rely
     * on.
     */
    public final CryptoHelper cryptoHelper;
    /**
     * In this class it is used only by clearDeviceKeys, which clears it.
     */
    public final RecoveryDataStore keyStorage;
    // server response to the last start request
    public ApiResponse loginState;


    /**
     * Creates the request maker and sets up dependencies with services
     */
    public SessionController(final ServiceRegistry services) {
        super(services);
        this.cryptoHelper = services.getKeyManager();
        this.keyStorage = services.getKeyStorage();
    }


    /**
     * Forgets the pending request and the server response.
     */
    public synchronized void reset() {
        // Holds the same monitor as handleRequest's response handling and the whole of
        // requestToken's work. A reset therefore waits until any running token request has
        // finished its cleanup.
        authRequest = null;
        loginState = null;
    }

    /**
     * This will clear the stored credentials locally, deactivate the given
     * auth methods and delete the device keys. The server is not contacted.
     */
    public final void clearDeviceKeys(final List<AuthBase> currentAuthMethods) {
        // Only ErrorCodeException, IOException and GeneralSecurityException are swallowed here. A
        // RuntimeException still propagates to the caller, for example into startSignOut's worker
        // catch.
        try {
            try {
                // This sequence (clearAll, the writes, reset on success, commit on error, flush in
                // finally) also brackets the writes in storeKeyMaterial.
                storage.clearAll();
                removeStoredEntries();
                storage.reset();
                keyStorage.clear();
            } catch (IntegrityViolatedException | PersistentStorageException e) {
                // If removeStoredEntries or reset throws, the steps after it are skipped, so
                // keyStorage is not cleared. Deactivation and key deletion below still run,
                // because the exception is caught here.
                storage.commit();
            } finally {
                storage.flush();
            }

            // Reached even when clearing storage failed, since the inner catch absorbs those two
            // exception types.
            deactivateAll(currentAuthMethods);

            KeyStore keyStore = KeyStore.getInstance(StringTable.get(7864));
            // Loading with a null stream initializes the platform key store without reading any
            // external data.
            keyStore.load(null);
            for (String alias : keyRegistry.aliases) {
                // Only aliases that hold a key are deleted; the password is null. If getKey throws
                // for one alias, control jumps to the outer catch and any remaining aliases are
                // left in place.
                if ((PrivateKey) keyStore.getKey(alias, null) != null) {
                    keyStore.deleteEntry(alias);
                }
            }
        } catch (ErrorCodeException | IOException | GeneralSecurityException e) {
            // clearing is best effort
        }
    }

    /**
     * Clears all local credential data on a background thread and reports the
     * result to the given callback.
     */
    public final void startSignOut(final AuthRequest msg,
                            final List<AuthBase> currentAuthMethods,
                            final DeactivationCallbackAdapter finished) {

        final AsyncCallback callback = finished;
        // Stored before the thread starts. This path never resets it.
        authRequest = msg;

        try {
            // The worker clears keys, then the collector's persisted state, then reports an empty
            // LoginResult. Checked failures inside clearDeviceKeys are swallowed there, so success
            // is reported even then. Only a RuntimeException reaches onFailure.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        clearDeviceKeys(currentAuthMethods);
                        infoCollector.clearPersistedState();

                        final LoginResult response = new LoginResult();
                        callback.onSuccess(response);

                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                        callback.onFailure(ErrorMapper.map(ex));
                    }
                }
            }).start();
        } catch (RuntimeException ex) {
            // Reached only when creating or starting the thread throws. Failures inside run are
            // reported through callback, which is the same object as finished.
            finished.onFailure(ErrorMapper.map(ex));
        }
    }

    /**
     * Deactivates only the methods that are currently activated. An ErrorCodeException from one
     * method is ignored and the loop moves on. A RuntimeException ends the loop, and a null list
     * throws.
     */
    public static void deactivateAll(List<AuthBase> auths) {
        for (AuthBase auth : auths) {
            try {
                if (auth.isActivated()) {
                    auth.deactivate();
                }
            } catch (ErrorCodeException ex) {
                // pass
            }
        }
    }


    /**
     * Start a runnable to execute the request
     *
     * @param callback The Callback to perform on the generated thread
     */
    public final void processRequest(final AuthRequest msg, final AsyncCallback callback) {
        final AsyncCallback asyncCallback = callback;

        try {
            // The caller returns at once. The outcome arrives only through callback, on the new
            // thread.
            new Thread(new Runnable() {
                public void run() {
                    handleRequest(msg, asyncCallback);
                }
            }).start();
        } catch (RuntimeException ex) {
            callback.onFailure(ErrorMapper.map(ex));
        }
    }


    /**
     * Sends the start request to the server and handles its response.
     *
     * @param outerCallback The Callback to perform on the generated thread.
     */
    private void handleRequest(AuthRequest msg, AsyncCallback outerCallback) {
        // Assigned outside the lock. requestToken later reads accountId from it.
        authRequest = msg;

        try {

            final ClientRequest req = msg.request;
            // A null request throws here. That exception is caught below and reported through
            // onFailure.
            deviceStore.debugData = req.allowDebugData;

            clientHolder.configure(req);

            // seq ends up equal to accountId and nspace to deviceId, including when those are
            // null.
            final boolean usernamePresent = msg.accountId != null;
            final boolean altNamespace = msg.deviceId != null;
            final String seq = usernamePresent ? msg.accountId : null;
            final String nspace = altNamespace ? msg.deviceId : null;
            final String clientId = req.pushToken;
            final CharSequence appId = req.getApplicationIdOrDefault();

            String sequence;
            // A stored sequence is sent as a decimal string, so 42 becomes "42". A missing key, or
            // a storage or integrity failure, gives null, and the request is sent without it.
            try {
                if (((PrefsStoreAdapter) infoCollector.storage).contains(StringConstants.KEY_SEQUENCE)) {
                    sequence = Long.toString(((PrefsStoreAdapter) infoCollector.storage)
                            .getLong(StringConstants.KEY_SEQUENCE).longValue());
                } else {
                    sequence = null;
                }
            } catch (PersistentStorageException | IntegrityViolatedException e) {
                sequence = null;
            }

            final AuthRequestParams reqParams = new AuthRequestParams(
                    seq, nspace,
                    clientId,
                    appId,
                    sequence,
                    req.clientOnly,
                    deviceStore);

            // The network call runs outside the lock. Only parsing the reply and choosing a
            // callback are synchronized.
            final StringBuilder builder = clientHolder.getClient().sendRequest(reqParams);

            synchronized (this) {
                // Replaced while holding the monitor, so a token request running under the same
                // lock never sees it change mid-way.
                loginState = new ApiResponse(builder);

                // The account is recorded before status is checked, so it is stored even when the
                // server reports failure.
                deviceStore.putAccount(loginState.username);

                // Status 0 runs the success path and status 1 passes on the server's error. Any
                // other value calls neither callback.
                switch (loginState.status) {
                    case 0:
                        handleSuccess(outerCallback);
                        break;

                    case 1:
                        outerCallback.onFailure(loginState.error);
                        break;
                }
            }
        } catch (ErrorCodeException | RuntimeException ex) {
            // ErrorMapper turns both checked and runtime exceptions into ErrorCodeException for
            // the callback.
            outerCallback.onFailure(ErrorMapper.map(ex));
        }
    }


    private void handleSuccess(AsyncCallback outerCallback) throws ErrorCodeException {

        // Server managed providers follow the server's list, the others decide themselves.
        final Set<String> enabledProviders = loginState.allowedNames;
        // Only when the server sends an allowed list are extensible providers updated from it and
        // the list persisted. Without a list, their dirty flags are left as they were.
        if (enabledProviders != null) {
            if (infoCollector.providers != null) {
                // Collecting into a set first means a provider registered under several names is
                // updated once.
                HashSet<BaseAttribute> set = new HashSet<>();
                for (String name : infoCollector.providers.keySet()) {
                    BaseAttribute provider = infoCollector.providers.get(name);
                    if (provider.isExtensible()) {
                        set.add(provider);
                    }
                }
                for (BaseAttribute provider : set) {
                    provider.dirty = enabledProviders.contains(provider.name);
                }
            }
            infoCollector.persistProviderState(enabledProviders);
        }
        if (infoCollector.providers != null) {
            HashSet<BaseAttribute> set = new HashSet<>();
            for (String name : infoCollector.providers.keySet()) {
                BaseAttribute provider = infoCollector.providers.get(name);
                if (!provider.isExtensible()) {
                    set.add(provider);
                }
            }
            for (BaseAttribute provider : set) {
                // The null-argument visit runs only when the visit with loginState returns false,
                // because of short-circuit evaluation.
                provider.dirty = provider.acceptVisitor(loginState) || provider.acceptVisitor((Command) null);
            }
        }

        // Location updates start here. requestToken stops them before it reads the last known
        // location.
        locationHelper.startLocationUpdates();

        // Rebuilt from the server XML with the tweak set both as a property and as the field.
        // buildToken reads the field and persistSession serializes the properties, so a token
        // request depends on this step having run.
        xmlProperties = new XmlProperties(loginState.propertiesXml);
        xmlProperties.put(StringConstants.KEY_TWEAK, StringConstants.DEFAULT_TWEAK);
        xmlProperties.tweak = StringConstants.DEFAULT_TWEAK;
        
        buildApiResult(loginState.settings, loginState.salt);

        // The result carries this controller, the new properties and the entry names the server
        // offered.
        ResultBase result = new ResultBase(this,
                xmlProperties,
                new ContextData(null, null, null),
                null,
                null,
                loginState.entryNames);

        outerCallback.onSuccess(result);
    }

    /**
     * Removes all authentication related data from the storage engine
     */
    public final void removeStoredEntries() throws PersistentStorageException, IntegrityViolatedException {
        // Each removal can throw, and the first failure stops the rest. clearDeviceKeys calls this
        // between clearAll and reset.
        storage.remove(StringConstants.KEY_ACTIVATED);
        storage.remove(StringConstants.KEY_SESSION);
        storage.remove(StringConstants.KEY_SECRET);
        storage.remove(StringConstants.KEY_PROPERTIES);
        storage.remove(StringConstants.KEY_VERSION);
        storage.remove(StringConstants.KEY_CLIENT_STATE);
        storage.remove(StringConstants.KEY_DEVICE_STATE);
        storage.remove(StringConstants.KEY_SERVER_STATE);
        storage.remove(StringConstants.KEY_SEQUENCE);
        storage.remove(StringConstants.KEY_INDEX);
        storage.remove(StringConstants.KEY_CLIENT_MARKER);
        storage.remove(StringTable.get(7863));
        storage.remove(StringConstants.KEY_AUTH_METHODS);
        storage.remove(StringConstants.KEY_RECOVERY_PRIMARY);
    }

    /**
     * Start a runnable to execute the token request
     *
     * @param identifier   Name of the auth method the secret belongs to
     * @param secret       The secret of that auth method, may be null
     * @param tokenPurpose Purpose sent with the request, may be null
     * @param callback     The Callback to perform on the generated thread
     */
    public final void startTokenRequest(final List<AuthBase> currentAuthMethods,
                         final String identifier,
                         final Envelope secret,
                         final TokenPurpose tokenPurpose,
                         final TokenCallbackHolder callback) {

        // The worker gets the holder itself, while a failure to start the thread goes to the
        // holder's inner mCallback.
        final AsyncCallback asyncCallback = callback;

        try {
            new Thread(new Runnable() {
                public void run() {

                    requestToken(currentAuthMethods, identifier, secret, tokenPurpose, asyncCallback);
                }
            }).start();
        } catch (RuntimeException ex) {
            ErrorCodeException e = ErrorMapper.map(ex);
            callback.mCallback.onFailure(e);
        }
    }

    /**
     * Clears the local credentials, sends the token request to the server and
     * stores the new credentials when the server accepts it.
     *
     * @param identifier Name of the auth method the secret belongs to
     * @param secret     The secret of that auth method
     * @param callback   The Callback to perform on the generated thread
     */
    private void requestToken(List<AuthBase> currentAuthMethods,
                              final String identifier,
                              Envelope secret,
                              final TokenPurpose tokenPurpose,
                              final AsyncCallback callback) {

        LoginResult msg;

        RequestContext context = null;

        // remove previously stored credentials first
        clearDeviceKeys(currentAuthMethods);

        // only one token request is processed at a time
        synchronized (this) {
            // By this point local credentials are already wiped, outside the lock. They stay wiped
            // even if this request fails.
            try {

                // Reads loginState without a null check. If no start request succeeded, this
                // throws, and the failure is reported through the catch below.
                context = buildToken(identifier,
                                     secret,
                                     loginState.entryNames,
                                     loginState.digest,
                                     loginState.salt);

                // The location is frozen and the session started and awaited with the server's key
                // policy before the key request is assembled.
                locationHelper.stopLocationUpdates();
                infoCollector.setLocation(locationHelper.getLastKnownLocation());
                infoCollector.startSession(loginState.keyPolicy);
                infoCollector.awaitSession(loginState.keyPolicy);

                String accountId = authRequest.accountId;
                String sessionKey = loginState.sessionKey;
                ApiResult setUpResult = buildApiResult(loginState.settings, loginState.salt);

                JsonPayload tokenPurposeField = null;


                // A purpose is sent only when it is non-null and not UNSET_PURPOSE; otherwise the
                // field stays null.
                if(tokenPurpose != null) {
                    if(tokenPurpose != TokenPurpose.UNSET_PURPOSE) {
                        String serializedPurpose = tokenPurpose.toString();

                        tokenPurposeField = new JsonPayload();
                        tokenPurposeField.value = serializedPurpose;
                    }
                }

                KeyRequest keyRequest = new KeyRequest(accountId,
                                                       infoCollector,
                                                       sessionKey,
                                                       context,
                                                       setUpResult,
                                                       tokenPurposeField,
                                                       deviceStore);

                StringBuilder builder = clientHolder.getClient().sendRequest(keyRequest);

                msg = new LoginResult(builder);

                // A retry count of 0 means the server accepted the request. Any other value
                // reports msg.error and stores nothing.
                if (0 == msg.retryCount) {
                    pendingKeys.clear();
                    String challengeId = msg.challengeId;
                    if (null != challengeId) {
                        EncapToken token = msg.token = tokenFactory.createToken(challengeId);
                        SecureRandomUtil.fillRandom(msg.challengeId.getBytes());
                        SecureRandomUtil.fillRandom(token.getTokenId().getBytes());
                    }

                    // Keys and session are written before onSuccess, so the callback sees
                    // persisted state. If either write throws, the catch reports failure instead.
                    storeKeyMaterial(loginState.alias, context.keyData);
                    persistSession(loginState.sessionKey, context.challengeMask, secret);

                    callback.onSuccess(msg);
                } else {
                    callback.onFailure(msg.error);
                }
            } catch (ErrorCodeException | RuntimeException ex) {

                ErrorCodeException e = ErrorMapper.map(ex);
                callback.onFailure(e);

            } finally {
                // Runs on every outcome. It overwrites the secrets and the server's salt,
                // encryptedKey and digest, and drops loginState and authRequest, so the next token
                // request needs a new start request first.
                if (secret != null) {
                    SecureRandomUtil.fillRandom(secret.primary);
                    SecureRandomUtil.fillRandom(secret.secondary);
                }
                if (loginState != null) {
                    SecureRandomUtil.fillRandom(loginState.salt);
                    SecureRandomUtil.fillRandom(loginState.encryptedKey);
                    SecureRandomUtil.fillRandom(loginState.digest);
                }
                loginState = null;
                authRequest = null;
                if (context != null) {
                    context.clear();
                }
            }
        }
    }

    /**
     * Builds the key material sent with the token request.
     *
     * @param authMask     Name of the auth method the keys belong to
     * @param keys         The secret of that auth method, may be null
     * @param nullSet      Auth method names offered by the server
     * @param digestToSend Data encrypted with the generated key
     * @param salt         Salt used for the MACs and the key encryptor
     * @throws CryptoException
     */
    public final RequestContext buildToken(String authMask,
                               Envelope keys,
                               List<String> nullSet,
                               byte[] digestToSend,
                               byte[] salt)

            throws CryptoException {

        // The order is authMask, then DEVICE, then DEVICE_NO_INTERACTION only if the server
        // offered it. nullSet must not be null.
        UniqueArrayList<String> challengeMask = new UniqueArrayList<String>();
        challengeMask.add(authMask);
        challengeMask.add(AuthMethod.DEVICE.toString());

        if (nullSet.contains(AuthMethod.DEVICE_NO_INTERACTION.toString())) {
            challengeMask.add(AuthMethod.DEVICE_NO_INTERACTION.toString());
        }

        // This 32-byte random key derives every entry's cipher and encrypts digestToSend. Only
        // digests of it leave this method.
        byte[] piiKey = RandomSource.getInstance().randomBytes(32);
        final String version = cryptoHelper.getVersion();
        byte[] encryptedVersion = cryptoHelper.getUniqueDeviceId(version).getBytes();
        HashMap<String, RecipientEntry> rkaeToSend = new HashMap<String, RecipientEntry>();

        RecipientEntry toSend = null;

        // Every entry has the same shape: cipher is a salted digest of a secret, the device id
        // bytes, piiKey and the tweak, and key and iv are MACs of that cipher under salt. The
        // caller's entry is added only when keys is given.
        if (keys != null) {
            toSend = new RecipientEntry();
            toSend.cipher = cryptoHelper.saltedDigest(keys.primary, encryptedVersion, piiKey, xmlProperties.tweak);
            toSend.key = cryptoHelper.macTruncated(toSend.cipher, salt);
            toSend.iv = cryptoHelper.hmacSha(toSend.cipher, salt, null);
            rkaeToSend.put(authMask, toSend);
        }

        if (nullSet.contains(AuthMethod.DEVICE_NO_INTERACTION.toString())) {
            toSend = new RecipientEntry();

            // Uses the fixed no-interaction secret and is added only when the server offered that
            // method.
            toSend.cipher = cryptoHelper.saltedDigest(BaseClient.NO_INTERACTION_SECRET, encryptedVersion, piiKey, xmlProperties.tweak);
            toSend.key = cryptoHelper.macTruncated(toSend.cipher, salt);
            toSend.iv = cryptoHelper.hmacSha(toSend.cipher, salt, null);
            rkaeToSend.put(AuthMethod.DEVICE_NO_INTERACTION.toString(), toSend);
        }
        toSend = new RecipientEntry();

        // The DEVICE entry is always present and uses a null secret. Since it is put last, it
        // replaces an earlier entry if authMask equals DEVICE.
        toSend.cipher = cryptoHelper.saltedDigest(null, encryptedVersion, piiKey, xmlProperties.tweak);
        toSend.key = cryptoHelper.macTruncated(toSend.cipher, salt);
        toSend.iv = cryptoHelper.hmacSha(toSend.cipher, salt, null);
        rkaeToSend.put(AuthMethod.DEVICE.toString(), toSend);

        byte[] encData = CryptoHelper.crypt(piiKey, digestToSend, false, true);

        PublicKeyLoader keyProvider = new PublicKeyLoader(keyRegistry);
        CryptoOperation piiHmac = new CryptoOperation(keyRegistry, salt, StringTable.get(7865));

        // Both digests use the default tweak; handleSuccess sets xmlProperties.tweak to that same
        // value.
        byte[] digestKey = cryptoHelper.digest(StringConstants.DEFAULT_TWEAK, encryptedVersion);
        byte[] piiCipher = cryptoHelper.digest(StringConstants.DEFAULT_TWEAK, piiKey);

        // Overwritten after its last use. The returned context holds only values derived from it.
        SecureRandomUtil.fillRandom(piiKey);

        return new RequestContext(encData, encryptedVersion, challengeMask, rkaeToSend,
                keyProvider, piiHmac, digestKey, piiCipher);
    }

    /**
     * Stores the key material in secure storage. If it can't be created,
     * only the version is stored.
     *
     * @param label The label to associate with the key
     * @param key   The key in raw format
     */
    public final void storeKeyMaterial(String label, byte[] key) throws
                                                    IntegrityViolatedException,
                                                    PersistentStorageException {
        // Any IllegalArgumentException from the try, including one from building KeyBytes, leads
        // to the fallback. A PersistentStorageException propagates after the finally.
        KeyBytes toStore = null;

        try {
            try {
                toStore = new KeyBytes(label, key);

                storage.clearAll();
                String version = cryptoHelper.getVersion();
                ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_VERSION, version.getBytes());
                ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_SECRET, toStore.secret.value);
                storage.reset();

            } catch (IntegrityViolatedException | IllegalArgumentException integ) {

                // The fallback commits, then opens a second write that stores only the version.
                // Its own flush runs before the outer one, so flush is called twice on this path.
                storage.commit();

                String vkey = cryptoHelper.getVersion();
                try {
                    storage.clearAll();
                    ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_VERSION, vkey.getBytes());
                    storage.reset();
                } finally {
                    storage.flush();
                }
            }
        } finally {
            storage.flush();

            // The key bytes are cleared on every path where KeyBytes was created.
            if (null != toStore)
                toStore.nullify();
        }
    }


    /**
     * Persists the session data, the allowed auth methods and, when present,
     * the secondary secret of the given envelope.
     *
     * @param key      the session key
     * @param rkaes    the auth method names to store
     * @param backkaes the secret of the auth method used
     * @throws ErrorCodeException if the data can't be stored
     */
    public final void persistSession(String key, List<String> rkaes, Envelope backkaes) throws ErrorCodeException {
        // The same table string is stored as the client marker and seeds both recovery value
        // generators.
        final String marker = StringTable.get(7866);
        byte[] strKeyBytes = key.getBytes();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        KeyBytes backupSecret = null;
        try {
            // Properties are serialized before any storage write, so an IOException becomes a
            // PersistentStorageException with nothing written yet.
            xmlProperties.storeToXML(stream, null);
        } catch (IOException e) {
            throw new PersistentStorageException(e);
        }
        xmlProperties.xml = stream.toString();

        // A backup entry is stored only when the envelope has both primary and secondary. Its
        // label and tag name where it goes.
        if (backkaes != null && backkaes.primary != null && backkaes.secondary != null) {
            backupSecret = new KeyBytes(backkaes.secondary);
        }

        try {
            // KEY_INDEX stores the length of copyPrefix(8) minus one as decimal text; an 8-element
            // result would store "7".
            storage.clearAll();

            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_SESSION, strKeyBytes);
            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_ACTIVATED, String.valueOf(true).getBytes());
            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_CLIENT_MARKER, marker.getBytes());
            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_INDEX,
                    Integer.toString(IntArrays.copyPrefix(8).length - 1).getBytes());
            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_PROPERTIES, xmlProperties.xml.getBytes());

            String digest = new RecoveryValueGenerator(marker).generate();
            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_RECOVERY_PRIMARY, digest.getBytes());

            digest = new RecoveryValueGenerator(marker).generate();
            ((EncryptedStorage) storage.store).putValue(StringConstants.KEY_RECOVERY_SECONDARY, digest.getBytes());
            // Stores the challenge mask names from buildToken, cast to a raw List for putList.
            storage.putList(StringConstants.KEY_AUTH_METHODS, (List) rkaes);

            if (backupSecret != null) {
                ((EncryptedStorage) storage.store).putValue(backkaes.label, backupSecret.value);
                // The flag read for the tag is stored back under the same tag as decimal text. A
                // null result would throw on intValue.
                Integer keyIdx = FlagParser.readInvertedFlag(storage, backkaes.tag);
                ((EncryptedStorage) storage.store).putValue(backkaes.tag, Integer.toString(keyIdx.intValue()).getBytes());
            }

            // reset runs only after every write succeeds. On an exception, the finally flushes
            // without reset or commit and the exception propagates.
            storage.reset();

        } finally {
            storage.flush();

            // The session key bytes, and any backup secret bytes, are overwritten on every path.
            SecureRandomUtil.fillRandom(strKeyBytes);

            if (backupSecret != null) {
                SecureRandomUtil.fillRandom(backupSecret.value);
            }
        }
    }
}
