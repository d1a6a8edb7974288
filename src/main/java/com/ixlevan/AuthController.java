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
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthController extends BaseClient {
	public Envelope challenge;
	public Envelope clientKey;
	public SessionState2 session;
	public IntPair tokenHolder;
	public String accountId;
	public String deviceKey;
	public final AtomicReference<byte[]> sessionKey = new AtomicReference<>();
	public final CryptoHelper crypto;

	public AuthController(ServiceRegistry registry) {
		super(registry);
		this.crypto = registry.getCryptoHelper();
	}

	public final synchronized void clearSessionState() {
		this.deviceInfo.resetCollectors(this.session.collectorKeys);
		this.deviceInfo.updateCollectors(this.session.collectorKeys);
	}

	public final void loadAccountState() throws PersistentStorageException, IntegrityViolatedException {
		this.deviceKey = new String(this.preferences.getString(StringConstants.DEVICE_KEY).getBytes());
		PrefsStoreAdapter preferences = this.preferences;
		byte[] data = ((EncryptedStorage) preferences.store).getValue(StringConstants.PROPERTIES);
		String properties = new String(data, 0, data.length);
		this.xmlProperties = new XmlProperties(properties);
	}

	public final void stopLocationTracking() {
		this.locationHelper.stopLocationUpdates();
		DeviceInfoCollector deviceInfo = this.deviceInfo;
		Location lastKnownLocation = this.locationHelper.getLastKnownLocation();
		synchronized (deviceInfo) {
			deviceInfo.lastKnownLocation = lastKnownLocation;
		}
	}

	public final InitRequest buildRequest(ProvisioningRequest storedKey, String operation) throws ErrorCodeException {
		ClientRequest request = this.clientRequest.request;
		String secret = this.preferences.contains(StringConstants.STORED_SECRET) ? this.preferences.getString(StringConstants.STORED_SECRET) : null;
		byte[] secretBytes = this.crypto.resolveSecret(secret).getBytes();
		String applicationId = this.clientRequest.applicationId;
		String deviceKey = this.deviceKey;
		byte[] keyBytes = storedKey.material.bytes;
		String keySuffix;
		if (keyBytes.length > 32) {
			byte[] suffix = new byte[keyBytes.length - 32];
			System.arraycopy(keyBytes, 32, suffix, 0, suffix.length);
			keySuffix = new String(suffix);
		} else {
			keySuffix = null;
		}

		String applicationVersion = this.clientRequest.applicationVersion;
		CharSequence label = request.getLabel();
		boolean enabled = request.enabled;
		DeviceInfoCollector deviceInfo = this.deviceInfo;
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

	public final void initialize(AndroidControllerImpl.InitializeCallback initializeCallback) {
		AsyncCallback callback = initializeCallback;
		Thread.currentThread().getId();

		try {
			new Thread(() -> this.runInitialize(callback)).start();
		} catch (RuntimeException e) {
			initializeCallback.onFailure(ErrorMapper.map(e));
		}
	}

	private void runInitialize(AsyncCallback callback) {
		try {
			this.loadAccountState();
			ClientRequest request = this.clientRequest.request;
			this.deviceStore.storeId = request.storeId;
			this.httpClient.configure(request);
			HttpSession httpSession = this.httpClient.createSession();
			byte[] storedBytes = ((EncryptedStorage) this.preferences.store).getValue(StringConstants.KEY_MATERIAL);
			ProvisioningRequest storedKey = new ProvisioningRequest(storedBytes);
			StringBuilder response = httpSession.send(this.buildRequest(storedKey, this.clientRequest.operation));
			synchronized (this) {
				SessionState2 state = new SessionState2(response);
				this.session = state;
				int status = state.status;
				if (status == 0) {
					DeviceInfoCollector deviceInfo = this.deviceInfo;
					Set<String> enabledKeys = state.enabledKeys;
					if (enabledKeys != null) {
						if (deviceInfo.collectors != null) {
							HashSet<DataCollector> configurable = new HashSet<>();
							for (String name : (Set<String>) deviceInfo.collectors.keySet()) {
								DataCollector collector = (DataCollector) deviceInfo.collectors.get(name);
								if (collector.isConfigurable()) {
									configurable.add(collector);
								}
							}
							for (DataCollector collector : configurable) {
								collector.enabled = enabledKeys.contains(collector.name);
							}
						}
						deviceInfo.updateCollectors(enabledKeys);
					}
					if (deviceInfo.collectors != null) {
						HashSet<DataCollector> fixed = new HashSet<>();
						for (String name : (Set<String>) deviceInfo.collectors.keySet()) {
							DataCollector collector = (DataCollector) deviceInfo.collectors.get(name);
							if (!collector.isConfigurable()) {
								fixed.add(collector);
							}
						}
						for (DataCollector collector : fixed) {
							collector.enabled = collector.isEnabledBySession(state) || collector.isEnabledByPolicy((CollectorPolicy) null);
						}
					}
					this.locationHelper.startLocationUpdates();
					this.deviceStore.configure(this.session.storeConfig);
					SettingsRecord record = this.session;
					this.persistSessionKeys(storedKey, record.encryptedKey, record.keyId, record.sessionSalt);
					byte[] keyBytes = storedKey.material.bytes;
					byte[] baseKey = new byte[32];
					System.arraycopy(keyBytes, 0, baseKey, 0, 32);
					this.sessionKey.set(baseKey);
					SettingsRecord current = this.session;
					this.prepareSessionContext(current.contextData, current.sessionNonce);
					callback.onSuccess(this.toSessionInfo(this.session));
				} else if (status == 1) {
					callback.onFailure(state.error);
				}

				storedKey.wipe();
			}
		} catch (RuntimeException e) {
			callback.onFailure(ErrorMapper.map(e));
		} catch (ErrorCodeException e) {
			callback.onFailure(ErrorMapper.map(e));
		}
	}

	public final void persistSessionKeys(ProvisioningRequest storedKey, byte[] encryptedKey, String keyId, byte[] sessionSalt) throws ErrorCodeException {
		byte[] keyBytes = storedKey.material.bytes;
		byte[] baseKey = new byte[32];
		System.arraycopy(keyBytes, 0, baseKey, 0, 32);
		byte[] maskedKey = CryptoHelper.process(baseKey, sessionSalt, false, false);
		byte[] newKey = CryptoHelper.process(maskedKey, encryptedKey, false, true);
		ProvisioningRequest.verifyKey(newKey);
		byte[] keyIdBytes = keyId.getBytes();
		byte[] combined = new byte[newKey.length + keyIdBytes.length];
		System.arraycopy(newKey, 0, combined, 0, newKey.length);
		System.arraycopy(keyIdBytes, 0, combined, newKey.length, keyIdBytes.length);
		KeyBytes material = new KeyBytes(combined);
		PrefsStoreAdapter preferences = this.preferences;

		try {
			preferences.flush();
			((EncryptedStorage) preferences.store).putValue(StringConstants.KEY_MATERIAL, material.bytes);
			preferences.reset();
		} finally {
			preferences.release();
		}

		SecureRandomUtil.wipe(material.bytes);
		SecureRandomUtil.wipe(maskedKey);
	}

	public final void requestToken(String authType, Envelope clientKey, TokenPurpose purpose, AuthCallbackAdapter2 callback) {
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

	private void runTokenRequest(String authType, List<String> methods, TokenPurpose purpose, ResultCallback callback) {
		synchronized (this) {
			try {
				AuthData authData = this.buildAuthData(authType);
				ClientRequest request = this.clientRequest.request;
				this.stopLocationTracking();
				this.clearSessionState();
				String applicationId = this.clientRequest.applicationId;
				String deviceKey = this.deviceKey;
				DeviceInfoCollector deviceInfo = this.deviceInfo;
				SettingsRecord record = this.session;
				SessionContext context = this.createSessionContext(record.contextData, record.sessionNonce);
				CharSequence label = request.getLabel();
				String clientId = request.clientId;
				JsonPayload payload;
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
				this.preferences.release();
				callback.onFailure(ErrorMapper.map(e));
			} catch (ErrorCodeException e) {
				this.preferences.release();
				callback.onFailure(ErrorMapper.map(e));
			}
		}
	}

	public final void startAuthentication(Envelope challenge, Envelope clientKey, String authMethod, String authType, AuthCallbackAdapter3 callback) {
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
				ClientRequest request = this.clientRequest.request;
				this.stopLocationTracking();
				this.clearSessionState();
				AuthMethod method = AuthMethod.parseAuthMethod(methods.get(0));
				byte[] derivedKey;
				byte[] mac;
				switch (method) {
					case OFFLINE_DEVICE:
					case OFFLINE_PIN: {
						Envelope challenge = this.challenge;
						derivedKey = this.crypto.deriveKey(challenge.keyData, authData.secretBytes, challenge.offlineData, this.xmlProperties.iterationCount);
						mac = this.crypto.computeMac(derivedKey, this.session.sessionNonce);
						break;
					}
					case OFFLINE_ANDROID_FINGERPRINT:
					case OFFLINE_ANDROID_BIOMETRIC_PROMPT:
						derivedKey = this.crypto.deriveKey((byte[]) null, authData.secretBytes, this.challenge.offlineData, this.xmlProperties.iterationCount);
						mac = this.crypto.computeMac(derivedKey, this.session.sessionNonce);
						break;
					case DEVICE:
					case DEVICE_NO_INTERACTION:
					case DEVICE_PIN:
					case DEVICE_ANDROID_BIOMETRIC_PROMPT:
					case DEVICE_ANDROID_FINGERPRINT:
						derivedKey = this.crypto.deriveKey(this.challenge.keyData, authData.secretBytes, authData.maskedKey, this.xmlProperties.iterationCount);
						mac = this.crypto.computeMac(derivedKey, this.session.sessionNonce);
						break;
					default:
						throw new IllegalArgumentException(method.toString());
				}

				SettingsRecord record = this.session;
				AuthRequest authRequest = new AuthRequest(this.clientRequest.applicationId, request.getLabel(), this.deviceKey, request.clientId, derivedKey, mac, authType, methods, this.createSessionContext(record.contextData, record.sessionNonce), this.deviceInfo, authData, this.deviceStore);
				this.handleResponse(authRequest, authData, methods, callback);
			} catch (RuntimeException e) {
				this.preferences.release();
				callback.onFailure(ErrorMapper.map(e));
			} catch (ErrorCodeException e) {
				this.preferences.release();
				callback.onFailure(ErrorMapper.map(e));
			}
		}
	}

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
				ClientRequest request = this.clientRequest.request;
				this.stopLocationTracking();
				SettingsRecord record = this.session;
				RegisterRequest registerRequest = new RegisterRequest(this.clientRequest.applicationId, this.deviceKey, this.accountId, request.clientId, this.deviceInfo, authData, this.createSessionContext(record.contextData, record.sessionNonce), request.getLabel(), this.deviceStore);
				this.handleResponse(registerRequest, authData, null, callback);
			} catch (RuntimeException e) {
				this.preferences.release();
				callback.onFailure(ErrorMapper.map(e));
			} catch (ErrorCodeException e) {
				this.preferences.release();
				callback.onFailure(ErrorMapper.map(e));
			}
		}
	}

	public final synchronized AuthData buildAuthData(String authType) throws ErrorCodeException {
		StorageFlagReader flagReader = this.flagReader;
		checkClientKey: {
			// With the flag on, only the expected stored mode requires a client key.
			if (flagReader.isEnabled()) {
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

		byte[] nonceDigest = this.crypto.digest(StringConstants.HASH_ALGORITHM, this.session.sessionNonce);
		byte[] stored = ((EncryptedStorage) this.preferences.store).getValue(StringConstants.KEY_MATERIAL);
		byte[] storedCopy = new byte[stored.length];
		System.arraycopy(stored, 0, storedCopy, 0, stored.length);
		KeyBytes material = new KeyBytes(storedCopy);
		String secret = this.preferences.contains(StringConstants.STORED_SECRET) ? this.preferences.getString(StringConstants.STORED_SECRET) : null;
		byte[] secretBytes = this.crypto.resolveSecret(secret).getBytes();
		byte[] baseKey = this.sessionKey.get();
		byte[] sessionSalt = this.session.sessionSalt;
		byte[] maskedKey = CryptoHelper.process(baseKey, sessionSalt, false, false);
		byte[] mac;
		byte[] wrappedKey;
		if (StringConstants.DEFAULT_KEY_TYPE.equals(authType)) {
			byte[] defaultKey = BaseClient.defaultKey;
			byte[] derivedKey = this.crypto.deriveKey(defaultKey, secretBytes, maskedKey, this.xmlProperties.iterationCount);
			mac = this.crypto.computeMac(derivedKey, this.session.sessionNonce);
			SessionState2 session = this.session;
			wrappedKey = this.crypto.wrapKey(derivedKey, session.sessionNonce, session.getParameters().keyAlgorithm);
			SecureRandomUtil.wipe(derivedKey);
		} else {
			byte[] clientKeyData = this.clientKey.keyData;
			byte[] derivedKey = this.crypto.deriveKey(clientKeyData, secretBytes, maskedKey, this.xmlProperties.iterationCount);
			mac = this.crypto.computeMac(derivedKey, this.session.sessionNonce);
			SessionState2 session = this.session;
			wrappedKey = this.crypto.wrapKey(derivedKey, session.sessionNonce, session.getParameters().keyAlgorithm);
			SecureRandomUtil.wipe(derivedKey);
		}

		StorageFlagReader modeReader = this.flagReader;
		String mode;
		try {
			mode = ((PrefsStoreAdapter) modeReader.storage).getString(StringConstants.AUTH_MODE);
		} catch (PersistentStorageException | IntegrityViolatedException e) {
			mode = StringTable.get(3838);
		}

		AuthMethodList authMethods = this.authMethods;
		byte[] sessionNonce = this.session.sessionNonce;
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
		AuthData authData = new AuthData(mac, wrappedKey, nonceDigest, keySuffix, operation, secretDigest, maskedDigest, secretBytes, maskedKey);
		SecureRandomUtil.wipe(material.bytes);
		return authData;
	}

	public final synchronized void handleResponse(DeviceRecord request, AuthData authData, List methods, ResultCallback callback) throws ErrorCodeException {
		StringBuilder response = this.httpClient.createSession().send(request);
		LoginResult result = new LoginResult(response);
		int status = result.status;
		if (status == 0) {
			this.requestCache.clear();
			SessionState2 session = this.session;
			result.sessionId = session.sessionId;
			SecureRandomUtil.wipe(session.sessionNonce);
			SecureRandomUtil.wipe(this.session.sessionSalt);
			SecureRandomUtil.wipe(this.session.encryptedKey);
			SecureRandomUtil.wipe(this.sessionKey.get());
			SecureRandomUtil.wipe(this.clientKey.keyData);
			SecureRandomUtil.wipe(authData.secretBytes);
			SecureRandomUtil.wipe(authData.maskedKey);
			SecureRandomUtil.wipe(authData.proof);
			SecureRandomUtil.wipe(authData.wrappedKey);
			SecureRandomUtil.wipe(authData.nonceDigest);
			SecureRandomUtil.wipe(authData.secretDigest);
			String encodedToken = result.encodedToken;
			if (encodedToken != null) {
				EncapToken token = result.token = TokenParser.parse(encodedToken);
				SecureRandomUtil.wipe(result.encodedToken.getBytes());
				SecureRandomUtil.wipe(token.getTokenId().getBytes());
			}

			this.preferences.flush();
			PrefsStoreAdapter preferences = this.preferences;
			String marker = new StringDecoderHelper(StringTable.get(3839)).decode();
			((EncryptedStorage) preferences.store).putValue(StringConstants.COMPLETION_MARKER, marker.getBytes());
			if (this.challenge != null && methods != null) {
				PrefsStoreAdapter methodStore = this.preferences;
				String methodsKey = StringConstants.KEY_AUTH_METHODS;
				byte[] storedMethods = ((EncryptedStorage) methodStore.store).getValue(methodsKey);
				List existing = AuthMethod.createAuthMethods(Arrays.asList(new String(storedMethods).split(StringTable.get(3840))));
				UniqueArrayList merged = new UniqueArrayList<>(existing);
				merged.addAll(AuthMethod.createAuthMethods(methods));
				ArrayList names = new ArrayList<>();
				Iterator iterator = merged.iterator();

				while (iterator.hasNext()) {
					names.add(((AuthMethod) iterator.next()).toString());
				}

				methodStore.putStringSet(methodsKey, names);
				Envelope challenge = this.challenge;
				byte[] storedData = challenge.storedData;
				if (storedData != null) {
					((EncryptedStorage) this.preferences.store).putValue(challenge.storageKey, storedData);
					PrefsStoreAdapter counterStore = this.preferences;
					Integer counter = FlagParser.readFlagValues(counterStore, this.challenge.counterKey);
					String counterKey = this.challenge.counterKey;
					((EncryptedStorage) counterStore.store).putValue(counterKey, Integer.toString(counter.intValue()).getBytes());
					SecureRandomUtil.wipe(storedData);
				}
			}

			this.preferences.reset();
			this.clientKey = null;
			this.challenge = null;
			this.sessionKey.set(null);
			this.session = null;
			callback.onSuccess(result);
		} else if (status == 4) {
			IntPair tokenHolder = this.tokenHolder;
			tokenHolder.remaining = result.remainingAttempts;
			XmlProperties xmlProperties = this.xmlProperties;
			AuthenticationTarget sessionInfo = this.sessionInfo;
			ErrorCodeException error = result.error;
			callback.onResult(new ErrorCodeResult(this, xmlProperties, sessionInfo, tokenHolder, error));
		} else if (status == 1) {
			callback.onFailure(result.error);
		}
	}

	public final SessionInfo toSessionInfo(SessionState2 state) {
		List noOptions = null;
		AuthenticationTarget target;
		if (state == null) {
			target = null;
		} else {
			target = new AuthenticationTarget(state.getParameters().targetType, state.getParameters().keyAlgorithm, state.getParameters().targetLabel);
		}

		this.sessionInfo = target;
		IntPair attempts;
		if (state == null) {
			attempts = null;
		} else {
			attempts = new IntPair(state.remainingAttempts, state.maxAttempts);
		}

		this.tokenHolder = attempts;
		return new SessionInfo(this, this.xmlProperties, target, attempts, state == null ? null : state.authMethods, state != null ? state.options : noOptions);
	}
}
