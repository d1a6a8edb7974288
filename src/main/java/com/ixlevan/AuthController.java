/*
 * Runs a device's session with a remote service in stages. start() loads stored account state,
 * sends an init request, and keeps the parsed ApiResponse in session and the first 32 bytes of the
 * stored key in sessionKey. requestToken, startAuthentication and startRegistration then each
 * build AuthData from that state, send a request, and pass the reply to handleResponse. Each
 * public entry point runs its work on a new thread. Those workers share session, clientKey,
 * challenge and sessionKey under the instance lock. A successful handleResponse wipes this state
 * and nulls session, so start must succeed again before the next request.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.TokenPurpose;
import com.ixlevan.encap.android.client.api.exception.AuthenticationMethodNotAllowedException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthController extends BaseClient {
	/**
	 * Set by startAuthentication. Its primary and extra bytes feed key derivation, and its label,
	 * secondary and tag say what handleResponse stores after success.
	 */
	public Envelope challenge;
	public Envelope clientKey;
	public ApiResponse session;
	/**
	 * Remaining and maximum attempts, set by toSessionInfo. handleResponse updates the remaining
	 * count on status 4, so it must be set before then.
	 */
	public IntPair tokenHolder;
	public String accountId;
	public String deviceKey;
	/**
	 * First 32 bytes of the stored key material, set in runInitialize. buildAuthData masks it, and
	 * handleResponse overwrites it with random bytes and clears it on success.
	 */
	public final AtomicReference<byte[]> sessionKey = new AtomicReference<>();
	public final CryptoHelper crypto;
	public final StorageFlagReader flagReader;
	public ContextData sessionInfo;

	public AuthController(ServiceRegistry registry) {
		super(registry);
		this.crypto = registry.getCryptoHelper();
		this.flagReader = registry.getTokenHelper();
	}

	/**
	 * Starts and then waits on a collector session using the current session's key policy, so
	 * session must be non-null.
	 */
	public final synchronized void clearSessionState() {
		this.infoCollector.startSession(this.session.keyPolicy);
		this.infoCollector.awaitSession(this.session.keyPolicy);
	}

	/**
	 * Sets deviceKey and xmlProperties from storage. runInitialize calls it first because
	 * buildRequest reads deviceKey and later derivations read xmlProperties.tweak.
	 */
	public final void loadAccountState() throws PersistentStorageException, IntegrityViolatedException {
		this.deviceKey = new String(this.storage.getString(StringConstants.KEY_SESSION).getBytes());
		PrefsStoreAdapter preferences = this.storage;
		byte[] data = ((EncryptedStorage) preferences.store).getValue(StringConstants.KEY_PROPERTIES);
		String properties = new String(data, 0, data.length);
		this.xmlProperties = new XmlProperties(properties);
	}

	public final void stopLocationTracking() {
		this.locationHelper.stopLocationUpdates();
		DeviceInfoCollector deviceInfo = this.infoCollector;
		MockLocationTracker lastKnownLocation = this.locationHelper.getLastKnownLocation();
		// The snapshot is written under the collector's own lock, because other code may read it
		// while this worker runs.
		synchronized (deviceInfo) {
			deviceInfo.locationSnapshot = lastKnownLocation;
		}
	}

	/**
	 * Gathers the fields of the init request from the auth request, storage, stored key material
	 * and collector. The device id is sent only as a digest.
	 */
	public final InitRequest buildRequest(KeyBytes storedKey, String operation) throws ErrorCodeException {
		ClientRequest request = this.authRequest.request;
		String secret = this.storage.contains(StringConstants.STORED_SECRET) ? this.storage.getString(StringConstants.STORED_SECRET) : null;
		byte[] secretBytes = this.crypto.getUniqueDeviceId(secret).getBytes();
		String applicationId = this.authRequest.accountId;
		String deviceKey = this.deviceKey;
		byte[] keyBytes = storedKey.secret.bytes;
		String keySuffix;
		// Key material holds a 32-byte key followed by the key id that persistSessionKeys appends.
		// For example, 40 bytes give an 8-byte suffix string, and 32 bytes or fewer give null.
		if (keyBytes.length > 32) {
			byte[] suffix = new byte[keyBytes.length - 32];
			System.arraycopy(keyBytes, 32, suffix, 0, suffix.length);
			keySuffix = new String(suffix);
		} else {
			keySuffix = null;
		}

		String applicationVersion = this.authRequest.coreVersion;
		CharSequence label = request.getApplicationIdOrDefault();
		boolean enabled = request.clientOnly;
		DeviceInfoCollector deviceInfo = this.infoCollector;
		String storedTime = null;
		try {
			if (((PrefsStoreAdapter) deviceInfo.storage).contains(StringConstants.STORED_TIME)) {
				storedTime = Long.toString(((PrefsStoreAdapter) deviceInfo.storage).getLong(StringConstants.STORED_TIME).longValue());
			}
		} catch (PersistentStorageException | IntegrityViolatedException e) {
			// The stored time is optional; the request is sent without it.
		}

		byte[] secretDigest = this.crypto.digest(StringConstants.HASH_ALGORITHM, secretBytes);
		DeviceStore deviceStore = this.deviceStore;
		return new InitRequest(operation, applicationId, deviceKey, keySuffix, applicationVersion, label, enabled, storedTime, secretDigest, deviceStore);
	}

	/**
	 * Failure to start the worker thread is reported through the callback. Every other outcome
	 * comes from runInitialize.
	 */
	public final void start(AsyncCallback initializeCallback) {
		AsyncCallback callback = initializeCallback;
		Thread.currentThread().getId();

		try {
			new Thread(() -> this.runInitialize(callback)).start();
		} catch (RuntimeException e) {
			initializeCallback.onFailure(ErrorMapper.map(e));
		}
	}

	/**
	 * Loads state, configures the HTTP client, sends the init request, and applies status 0
	 * (success) or 1 (server error). Any other status calls neither callback method.
	 */
	private void runInitialize(AsyncCallback callback) {
		try {
			this.loadAccountState();
			ClientRequest request = this.authRequest.request;
			this.deviceStore.debugData = request.allowDebugData;
			this.clientHolder.configure(request);
			EncryptedHttpClient httpSession = this.clientHolder.getClient();
			byte[] storedBytes = ((EncryptedStorage) this.storage.store).getValue(StringConstants.KEY_SECRET);
			KeyBytes storedKey = new KeyBytes(storedBytes);
			StringBuilder response = httpSession.sendRequest(this.buildRequest(storedKey, this.authRequest.action));
			// The response is parsed and stored under the lock so that token, authentication and
			// registration workers never see a half-applied session.
			synchronized (this) {
				ApiResponse state = new ApiResponse(response);
				this.session = state;
				int status = state.status;
				if (status == 0) {
					DeviceInfoCollector deviceInfo = this.infoCollector;
					Set<String> enabledKeys = state.allowedNames;
					// Extensible providers are enabled only if their name is in the allowed set,
					// and that set is persisted. A null set leaves them and storage unchanged.
					if (enabledKeys != null) {
						if (deviceInfo.providers != null) {
							HashSet<BaseAttribute> configurable = new HashSet<>();
							for (String name : deviceInfo.providers.keySet()) {
								BaseAttribute collector = deviceInfo.providers.get(name);
								if (collector.isExtensible()) {
									configurable.add(collector);
								}
							}
							for (BaseAttribute collector : configurable) {
								collector.dirty = enabledKeys.contains(collector.name);
							}
						}
						deviceInfo.persistProviderState(enabledKeys);
					}
					// Non-extensible providers are marked dirty when they accept the response or a
					// null command.
					if (deviceInfo.providers != null) {
						HashSet<BaseAttribute> fixed = new HashSet<>();
						for (String name : deviceInfo.providers.keySet()) {
							BaseAttribute collector = deviceInfo.providers.get(name);
							if (!collector.isExtensible()) {
								fixed.add(collector);
							}
						}
						for (BaseAttribute collector : fixed) {
							collector.dirty = collector.acceptVisitor(state) || collector.acceptVisitor((Command) null);
						}
					}
					this.locationHelper.startLocationUpdates();
					this.deviceStore.putAccount(this.session.username);
					SettingsRecord record = this.session;
					// Rewrites stored key material first. The base key below still comes from
					// storedKey, the bytes read before that rewrite.
					this.persistSessionKeys(storedKey, record.encryptedKey, record.alias, record.digest);
					byte[] keyBytes = storedKey.secret.bytes;
					// Throws IndexOutOfBoundsException if the stored material is shorter than 32
					// bytes.
					byte[] baseKey = new byte[32];
					System.arraycopy(keyBytes, 0, baseKey, 0, 32);
					this.sessionKey.set(baseKey);
					SettingsRecord current = this.session;
					this.buildApiResult(current.settings, current.salt);
					callback.onSuccess(this.toSessionInfo(this.session));
				} else if (status == 1) {
					callback.onFailure(state.error);
				}

				// Runs for every status but is skipped if an exception escapes first.
				storedKey.nullify();
			}
		} catch (RuntimeException e) {
			callback.onFailure(ErrorMapper.map(e));
		} catch (ErrorCodeException e) {
			callback.onFailure(ErrorMapper.map(e));
		}
	}

	/**
	 * Transforms the first 32 stored bytes with sessionSalt, then transforms that result with
	 * encryptedKey, and checks it with verifyKey. It then stores the result with keyId's bytes
	 * appended, which is the layout buildRequest and buildAuthData split at byte 32.
	 */
	public final void persistSessionKeys(KeyBytes storedKey, byte[] encryptedKey, String keyId, byte[] sessionSalt) throws ErrorCodeException {
		byte[] keyBytes = storedKey.secret.bytes;
		byte[] baseKey = new byte[32];
		System.arraycopy(keyBytes, 0, baseKey, 0, 32);
		byte[] maskedKey = CryptoHelper.crypt(baseKey, sessionSalt, false, false);
		byte[] newKey = CryptoHelper.crypt(maskedKey, encryptedKey, false, true);
		ProvisioningRequest.verifyKey(newKey);
		byte[] keyIdBytes = keyId.getBytes();
		byte[] combined = new byte[newKey.length + keyIdBytes.length];
		System.arraycopy(newKey, 0, combined, 0, newKey.length);
		System.arraycopy(keyIdBytes, 0, combined, newKey.length, keyIdBytes.length);
		KeyBytes material = new KeyBytes(combined);
		PrefsStoreAdapter preferences = this.storage;

		// The write sits between clearAll and reset, and flush runs even if the write throws.
		try {
			preferences.clearAll();
			((EncryptedStorage) preferences.store).putValue(StringConstants.KEY_SECRET, material.bytes);
			preferences.reset();
		} finally {
			preferences.flush();
		}

		// Both intermediate buffers are overwritten with random bytes once stored.
		SecureRandomUtil.fillRandom(material.bytes);
		SecureRandomUtil.fillRandom(maskedKey);
	}

	/**
	 * Records clientKey for buildAuthData and sends authType as the single requested method.
	 */
	public final void requestToken(String authType, Envelope clientKey, TokenPurpose purpose, ResultCallback callback) {
		ResultCallback resultCallback = callback;
		this.clientKey = clientKey;
		List<String> methods = new ArrayList<>();
		methods.add(authType);
		Runnable runnable = () -> this.runTokenRequest(authType, methods, purpose, resultCallback);
		Thread.currentThread().getId();

		try {
			new Thread(runnable).start();
		} catch (RuntimeException e) {
			callback.onFailure(ErrorMapper.map(e));
		}
	}

	/**
	 * Holds the instance lock for the whole run. buildAuthData comes first so that a missing
	 * client key fails before location tracking is stopped.
	 */
	private void runTokenRequest(String authType, List<String> methods, TokenPurpose purpose, ResultCallback callback) {
		synchronized (this) {
			try {
				AuthData authData = this.buildAuthData(authType);
				ClientRequest request = this.authRequest.request;
				this.stopLocationTracking();
				this.clearSessionState();
				String applicationId = this.authRequest.accountId;
				String deviceKey = this.deviceKey;
				DeviceInfoCollector deviceInfo = this.infoCollector;
				SettingsRecord record = this.session;
				ApiResult context = this.buildApiResult(record.settings, record.salt);
				CharSequence label = request.getApplicationIdOrDefault();
				String clientId = request.pushToken;
				JsonPayload payload;
				// A null or UNSET purpose sends no purpose payload.
				if (purpose != null && purpose != TokenPurpose.UNSET_PURPOSE) {
					String purposeName = purpose.toString();
					payload = new JsonPayload();
					payload.value = purposeName;
				} else {
					payload = null;
				}

				DeviceStore deviceStore = this.deviceStore;
				this.handleResponse(new TokenRequest(applicationId, deviceKey, deviceInfo, authData, methods, context, label, clientId, payload, deviceStore), authData, null, callback);
			} catch (RuntimeException e) {
				// On any failure, storage is flushed before the error is reported.
				this.storage.flush();
				callback.onFailure(ErrorMapper.map(e));
			} catch (ErrorCodeException e) {
				this.storage.flush();
				callback.onFailure(ErrorMapper.map(e));
			}
		}
	}

	/**
	 * authMethod selects the derivation in runAuthentication, while authType selects the key path
	 * in buildAuthData.
	 */
	public final void startAuthentication(Envelope challenge, Envelope clientKey, String authMethod, String authType, FinishAuthenticationCallback callback) {
		ResultCallback resultCallback = callback;
		this.clientKey = clientKey;
		this.challenge = challenge;
		List<String> methods = new ArrayList<>();
		methods.add(authMethod);
		Runnable runnable = () -> this.runAuthentication(authType, methods, resultCallback);
		Thread.currentThread().getId();

		try {
			new Thread(runnable).start();
		} catch (RuntimeException e) {
			callback.onFailure(ErrorMapper.map(e));
		}
	}

	private void runAuthentication(String authType, List<String> methods, ResultCallback callback) {
		synchronized (this) {
			try {
				AuthData authData = this.buildAuthData(authType);
				ClientRequest request = this.authRequest.request;
				this.stopLocationTracking();
				this.clearSessionState();
				// Only the first listed method chooses the derivation. An unhandled method throws
				// IllegalArgumentException, which the catch below reports as a failure.
				AuthMethod method = AuthMethod.parseAuthMethod(methods.get(0));
				byte[] derivedKey;
				byte[] mac;
				switch (method) {
					case OFFLINE_DEVICE:
					// Offline device and PIN use the challenge's primary and extra bytes.
					case OFFLINE_PIN: {
						Envelope challenge = this.challenge;
						derivedKey = this.crypto.saltedDigest(challenge.primary, authData.secretBytes, challenge.extra, this.xmlProperties.tweak);
						mac = this.crypto.macTruncated(derivedKey, this.session.salt);
						break;
					}
					case OFFLINE_ANDROID_FINGERPRINT:
					case OFFLINE_ANDROID_BIOMETRIC_PROMPT:
						// Offline fingerprint and biometric pass null instead of the challenge's
						// primary bytes.
						derivedKey = this.crypto.saltedDigest((byte[]) null, authData.secretBytes, this.challenge.extra, this.xmlProperties.tweak);
						mac = this.crypto.macTruncated(derivedKey, this.session.salt);
						break;
					case DEVICE:
					case DEVICE_NO_INTERACTION:
					case DEVICE_PIN:
					case DEVICE_ANDROID_BIOMETRIC_PROMPT:
					case DEVICE_ANDROID_FINGERPRINT:
						// Online methods combine the challenge's primary bytes with the masked key
						// from authData.
						derivedKey = this.crypto.saltedDigest(this.challenge.primary, authData.secretBytes, authData.maskedKey, this.xmlProperties.tweak);
						mac = this.crypto.macTruncated(derivedKey, this.session.salt);
						break;
					default:
						throw new IllegalArgumentException(method.toString());
				}

				SettingsRecord record = this.session;
				FinishAuthRequest authRequest = new FinishAuthRequest(this.authRequest.accountId, request.getApplicationIdOrDefault(), this.deviceKey, request.pushToken, derivedKey, mac, authType, methods, this.buildApiResult(record.settings, record.salt), this.infoCollector, authData, this.deviceStore);
				this.handleResponse(authRequest, authData, methods, callback);
			} catch (RuntimeException e) {
				this.storage.flush();
				callback.onFailure(ErrorMapper.map(e));
			} catch (ErrorCodeException e) {
				this.storage.flush();
				callback.onFailure(ErrorMapper.map(e));
			}
		}
	}

	/**
	 * clientKey gets a non-null envelope so that the client-key check in buildAuthData passes.
	 */
	public final void startRegistration(String accountId, ResultCallback<LoginResult, ErrorCodeResult> callback) {
		this.clientKey = new Envelope(null);
		this.accountId = accountId;
		Runnable runnable = () -> this.runRegistration(callback);
		Thread.currentThread().getId();

		try {
			new Thread(runnable).start();
		} catch (RuntimeException e) {
			callback.onFailure(ErrorMapper.map(e));
		}
	}

	private void runRegistration(ResultCallback callback) {
		String registrationType = StringConstants.REGISTRATION_TYPE;
		synchronized (this) {
			try {
				AuthData authData = this.buildAuthData(registrationType);
				ClientRequest request = this.authRequest.request;
				// Unlike the token and authentication paths, this path does not call
				// clearSessionState.
				this.stopLocationTracking();
				SettingsRecord record = this.session;
				RegisterRequest registerRequest = new RegisterRequest(this.authRequest.accountId, this.deviceKey, this.accountId, request.pushToken, this.infoCollector, authData, this.buildApiResult(record.settings, record.salt), request.getApplicationIdOrDefault(), this.deviceStore);
				this.handleResponse(registerRequest, authData, null, callback);
			} catch (RuntimeException e) {
				this.storage.flush();
				callback.onFailure(ErrorMapper.map(e));
			} catch (ErrorCodeException e) {
				this.storage.flush();
				callback.onFailure(ErrorMapper.map(e));
			}
		}
	}

	/**
	 * Requires a session set by start. If the stored-flag check demands a client key and none is
	 * set, it throws AuthenticationMethodNotAllowedException.
	 */
	public final synchronized AuthData buildAuthData(String authType) throws ErrorCodeException {
		StorageFlagReader flagReader = this.flagReader;
		checkClientKey: {
			// With the flag on, only the expected stored mode requires a client key.
			if (flagReader.readFlag()) {
				// If reading the mode fails with PersistentStorageException, control falls through
				// to the client-key check.
				try {
					String mode = ((PrefsStoreAdapter) flagReader.storage).getString(StringConstants.AUTH_MODE);
					if (!StringTable.get(3837).equals(mode)) {
						break checkClientKey;
					}
				} catch (PersistentStorageException e) {
				}
			}

			if (this.clientKey == null) {
				ErrorCode errorCode = ErrorCode.clientErrorAuthMethodNotAllowed;
				throw new AuthenticationMethodNotAllowedException(errorCode);
			}
		}

		byte[] nonceDigest = this.crypto.digest(StringConstants.HASH_ALGORITHM, this.session.salt);
		byte[] stored = ((EncryptedStorage) this.storage.store).getValue(StringConstants.KEY_SECRET);
		// Works on a copy, so wiping material below leaves the array returned by storage
		// untouched.
		byte[] storedCopy = new byte[stored.length];
		System.arraycopy(stored, 0, storedCopy, 0, stored.length);
		KeyBytes material = new KeyBytes(storedCopy);
		String secret = this.storage.contains(StringConstants.STORED_SECRET) ? this.storage.getString(StringConstants.STORED_SECRET) : null;
		byte[] secretBytes = this.crypto.getUniqueDeviceId(secret).getBytes();
		byte[] baseKey = this.sessionKey.get();
		byte[] sessionSalt = this.session.digest;
		// Masks sessionKey with the session digest, which mirrors the first step of
		// persistSessionKeys.
		byte[] maskedKey = CryptoHelper.crypt(baseKey, sessionSalt, false, false);
		byte[] mac;
		byte[] wrappedKey;
		// The default key type derives from a fixed no-interaction secret, and other types use
		// clientKey.primary. Both then produce a truncated MAC and an HMAC over the session
		// parameters, and wipe the derived key.
		if (StringConstants.DEFAULT_KEY_TYPE.equals(authType)) {
			byte[] defaultKey = BaseClient.NO_INTERACTION_SECRET;
			byte[] derivedKey = this.crypto.saltedDigest(defaultKey, secretBytes, maskedKey, this.xmlProperties.tweak);
			mac = this.crypto.macTruncated(derivedKey, this.session.salt);
			SettingsRecord session = this.session;
			wrappedKey = this.crypto.hmacSha(derivedKey, session.salt, this.session.getParameters().content);
			SecureRandomUtil.fillRandom(derivedKey);
		} else {
			byte[] clientKeyData = this.clientKey.primary;
			byte[] derivedKey = this.crypto.saltedDigest(clientKeyData, secretBytes, maskedKey, this.xmlProperties.tweak);
			mac = this.crypto.macTruncated(derivedKey, this.session.salt);
			SettingsRecord session = this.session;
			wrappedKey = this.crypto.hmacSha(derivedKey, session.salt, this.session.getParameters().content);
			SecureRandomUtil.fillRandom(derivedKey);
		}

		StorageFlagReader modeReader = this.flagReader;
		String mode;
		try {
			mode = ((PrefsStoreAdapter) modeReader.storage).getString(StringConstants.AUTH_MODE);
		} catch (PersistentStorageException | IntegrityViolatedException e) {
			// If the mode cannot be read, a fixed fallback mode is used.
			mode = StringTable.get(3838);
		}

		AuthMethodList authMethods = this.keyRegistry;
		byte[] sessionNonce = this.session.salt;
		CryptoOperation operation = new CryptoOperation(authMethods, sessionNonce, mode);
		byte[] materialBytes = material.bytes;
		String keySuffix = null;
		if (materialBytes.length > 32) {
			byte[] suffix = new byte[materialBytes.length - 32];
			System.arraycopy(materialBytes, 32, suffix, 0, suffix.length);
			keySuffix = new String(suffix);
		}

		byte[] secretDigest = this.crypto.digest(StringConstants.HASH_ALGORITHM, secretBytes);
		byte[] maskedDigest = this.crypto.digest(StringConstants.HASH_ALGORITHM, maskedKey);
		// secretBytes and maskedKey travel inside AuthData and are wiped by handleResponse on
		// success, not here.
		AuthData authData = new AuthData(mac, wrappedKey, nonceDigest, keySuffix, operation, secretDigest, maskedDigest, secretBytes, maskedKey);
		SecureRandomUtil.fillRandom(material.bytes);
		return authData;
	}

	/**
	 * Sends the request and branches on status: 0 commits, 4 reports a retryable result with
	 * updated attempts, and 1 reports failure.
	 */
	public final synchronized void handleResponse(DeviceRecord request, AuthData authData, List methods, ResultCallback callback) throws ErrorCodeException {
		StringBuilder response = this.clientHolder.getClient().sendRequest(request);
		LoginResult result = new LoginResult(response);
		int status = result.status;
		if (status == 0) {
			this.pendingKeys.clear();
			SettingsRecord session = this.session;
			result.sessionId = this.session.sessionKey;
			// Overwrites session, key and AuthData buffers with random bytes so no secret outlives
			// a successful exchange.
			SecureRandomUtil.fillRandom(session.salt);
			SecureRandomUtil.fillRandom(this.session.digest);
			SecureRandomUtil.fillRandom(this.session.encryptedKey);
			SecureRandomUtil.fillRandom(this.sessionKey.get());
			if (this.clientKey != null) {
				SecureRandomUtil.fillRandom(this.clientKey.primary);
			}
			SecureRandomUtil.fillRandom(authData.secretBytes);
			SecureRandomUtil.fillRandom(authData.maskedKey);
			SecureRandomUtil.fillRandom(authData.proof);
			SecureRandomUtil.fillRandom(authData.wrappedKey);
			SecureRandomUtil.fillRandom(authData.nonceDigest);
			SecureRandomUtil.fillRandom(authData.secretDigest);
			// When present, the challenge id becomes the result's token.
			String encodedToken = result.challengeId;
			if (encodedToken != null) {
				EncapToken token = result.token = new EncapToken(encodedToken);
				SecureRandomUtil.fillRandom(result.challengeId.getBytes());
				SecureRandomUtil.fillRandom(token.getTokenId().getBytes());
			}

			this.storage.clearAll();
			PrefsStoreAdapter preferences = this.storage;
			// Writes the completion marker between clearAll and reset, as persistSessionKeys does.
			String marker = StringDecoder.decode(StringTable.get(3839));
			((EncryptedStorage) preferences.store).putValue(StringConstants.COMPLETION_MARKER, marker.getBytes());
			// Only the authentication path passes both a challenge and methods. Token and
			// registration requests skip this step.
			if (this.challenge != null && methods != null) {
				PrefsStoreAdapter methodStore = this.storage;
				String methodsKey = StringConstants.KEY_AUTH_METHODS;
				byte[] storedMethods = ((EncryptedStorage) methodStore.store).getValue(methodsKey);
				// Rebuilds the stored method list: stored methods first, then the new ones added
				// through UniqueArrayList, then written back as names.
				List existing = AuthMethod.createAuthMethods(Arrays.asList(new String(storedMethods).split(StringTable.get(3840))));
				UniqueArrayList merged = new UniqueArrayList<>(existing);
				merged.addAll(AuthMethod.createAuthMethods(methods));
				ArrayList names = new ArrayList<>();
				Iterator iterator = merged.iterator();

				while (iterator.hasNext()) {
					names.add(((AuthMethod) iterator.next()).toString());
				}

				methodStore.putList(methodsKey, names);
				Envelope challenge = this.challenge;
				byte[] storedData = challenge.secondary;
				// Stores the challenge's secondary bytes under its label, writes the counter from
				// readInvertedFlag under its tag, and wipes the bytes.
				if (storedData != null) {
					((EncryptedStorage) this.storage.store).putValue(challenge.label, storedData);
					PrefsStoreAdapter counterStore = this.storage;
					Integer counter = FlagParser.readInvertedFlag(counterStore, this.challenge.tag);
					String counterKey = this.challenge.tag;
					((EncryptedStorage) counterStore.store).putValue(counterKey, Integer.toString(counter.intValue()).getBytes());
					SecureRandomUtil.fillRandom(storedData);
				}
			}

			this.storage.reset();
			// Clearing these fields means another request needs a fresh start.
			this.clientKey = null;
			this.challenge = null;
			this.sessionKey.set(null);
			this.session = null;
			callback.onSuccess(result);
		} else if (status == 4) {
			IntPair tokenHolder = this.tokenHolder;
			// Records the server's retry count before handing the caller an ErrorCodeResult that
			// shares tokenHolder.
			tokenHolder.remaining = result.retryCount;
			XmlProperties xmlProperties = this.xmlProperties;
			ContextData sessionInfo = this.sessionInfo;
			ErrorCodeException error = result.error;
			callback.onResult(new ErrorCodeResult(this, xmlProperties, sessionInfo, tokenHolder, error));
		} else if (status == 1) {
			callback.onFailure(result.error);
		}
	}

	/**
	 * Caches the context and attempt pair in fields that handleResponse reuses on status 4. A null
	 * state yields nulls throughout.
	 */
	public final AuthResponse toSessionInfo(ApiResponse state) {
		List noOptions = null;
		ContextData target;
		if (state == null) {
			target = null;
		} else {
			target = new ContextData(state.getParameters().title, state.getParameters().content, state.getParameters().mimeType);
		}

		this.sessionInfo = target;
		IntPair attempts;
		if (state == null) {
			attempts = null;
		} else {
			attempts = new IntPair(state.remainingAttempts, state.maxAttempts);
		}

		this.tokenHolder = attempts;
		return new AuthResponse(this, this.xmlProperties, target, attempts, state == null ? null : state.authMethods, state != null ? state.entryNames : noOptions);
	}
}
