/*
 * Drives a device's account-recovery exchange with a server through protobuf requests. Each public
 * start method stores the AuthRequest where needed and runs a worker on a new thread through
 * runInBackground. Each worker builds a ClientRequest, sends it with sendAndParse under an
 * operation constant and reports through the AsyncCallback. The workers share state:
 * pendingCreateCall, from the create call, supplies the recovery challenge that
 * runRecoveryWithCode encrypts against, and currentSession, from runSetup, is what recoverAccount,
 * buildPlayIntegrityParameters and buildLocationInfo read. So create must come before the
 * recovery-code step, and setup before recoverAccount.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.EncapRecoveryParameter;
import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.TokenPurpose;
import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.util.ByteUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import com.google.protobuf.BuilderAccess;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecoveryController extends SessionController {
   /**
    * Response of the create operation. runCreate assigns it before checking the status, and
    * runRecoveryWithCode takes the recovery challenge from it. If no create call has run, that
    * read throws a NullPointerException, which is reported through onFailure. reset clears it.
    */
   public Command pendingCreateCall;
   /**
    * Wraps the setup response and is assigned by runSetup whatever the status. recoverAccount,
    * buildPlayIntegrityParameters and buildLocationInfo all dereference it, so they need a setup
    * call first. reset sets it back to null.
    */
   public SessionWrapper currentSession;
   /**
    * Response of the recover-session operation. runRecoverSession assigns it before the status is
    * checked, and reset clears it.
    */
   public Command pendingRecoverCall;

   /**
    * None of the collaborators used below (storage, keyStorage, cryptoHelper, clientHolder,
    * infoCollector, locationHelper, tokenFactory, authRequest) are declared in this class; they
    * are reached through the SessionController base that receives the registry.
    */
   public RecoveryController(ServiceRegistry registry) {
      super(registry);
   }

   /**
    * Starts the Play Integrity request for the setup response's nonce. IntegrityTokenRequester
    * stores its outcome in results under that nonce, where awaitIntegrityResult looks.
    */
   public final void startIntegrityRequest(ByteString nonce, ByteString publicKey) {
      // The same byte copy serves both as the request's nonce and as the key that NonceRequest is
      // built with, so the stored outcome can be matched against the nonce that
      // awaitIntegrityResult converts to a string.
      byte[] nonceBytes = nonce.toByteArray();
      this.integrity.requestToken(new NonceRequest(this, nonceBytes), nonceBytes);
   }

   /**
    * Polls every 200 ms, as DeviceInfoCollector.awaitSession does, for the outcome stored under the
    * nonce, for at most the request settings' connection timeout. Null when none arrived.
    */
   public final ApiResult awaitIntegrityResult(ByteString nonce, ByteString publicKey) {
      // The lookup key is the nonce bytes decoded with the platform default charset. It must be
      // built the same way as the key the outcome was stored under, or the loop always runs until
      // timeout.
      String key = new String(nonce.toByteArray());
      // The deadline is the request settings' connectionTimeout in milliseconds. For example, a
      // timeout of 10000 allows about 50 polls of 200 ms before null is returned.
      long end = System.currentTimeMillis() + this.authRequest.request.connectionTimeout;
      while (true) {
         // The results map is read under the cache lock. remove consumes the entry, so a second
         // wait on the same nonce finds nothing and returns null after the timeout.
         synchronized (this.cache) {
            ApiResult result = this.results.remove(key);
            // The result is checked before the deadline, so an outcome that arrives in the last
            // poll is still returned rather than dropped.
            if (result != null || System.currentTimeMillis() >= end) {
               return result;
            }
         }
         try {
            Thread.sleep(200);
         } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and null is returned, which
            // buildPlayIntegrityParameters records as a timeout status.
            Thread.currentThread().interrupt();
            return null;
         }
      }
   }

   /**
    * Recovery replaces the account's local credentials: the stored authentication entries are
    * removed in one storage transaction (as clearDeviceKeys does) before the new ones are stored.
    */
   public final void completeRecovery() throws ErrorCodeException {
      try {
         this.storage.clearAll();
         this.removeStoredEntries();
         this.storage.reset();
      } finally {
         // The flush sits in finally, so storage is flushed even when clearAll,
         // removeStoredEntries or reset throws; that exception still reaches recoverAccount's
         // catch block.
         this.storage.flush();
      }
   }

   /**
    * Builds the hardware-key part of the activation from the key and cipher halves of the context.
    * Kind 1 on both sides gives the default kind name, the combined label and the key fields. A
    * key kind other than 1 takes precedence over the cipher kind. For example, key kind 3 with
    * cipher kind 5 yields kind 3 and the key label only. Key kind 1 with cipher kind 4 yields kind
    * 4 and the cipher label.
    */
   public static EncryptedRequest buildRequestProto(RequestContext context) {
      PublicKeyLoader keyPart = context.keyPart;
      CryptoOperation cipherPart = context.cipherPart;
      StringBuilder kindName = new StringBuilder().append(Constants.ENCRYPTION_KIND_PREFIX);
      AlgorithmId keyAlgorithm = keyPart.result;
      AlgorithmId cipherAlgorithm = cipherPart.result;
      int kind = keyAlgorithm.kind;
      if(kind == 1) {
         int cipherKind = cipherAlgorithm.kind;
         if(cipherKind != 1) {
            kind = cipherKind;
         }
      }
      String kindValue = kindName.append(kind == 1 ? Constants.DEFAULT_ENCRYPTION_KIND : AlgorithmKinds.nameOf(kind)).toString();

      // The label starts as key label, separator and cipher label, and the branches below reduce
      // it to one label when either kind is not 1.
      String algorithm = keyAlgorithm.label + app.nativebridge.StringTable.a(2474) + cipherAlgorithm.label;
      if(keyAlgorithm.kind != 1) {
         algorithm = keyAlgorithm.label;
      } else if(cipherAlgorithm.kind != 1) {
         algorithm = cipherAlgorithm.label;
      }

      GeneratedMessageLite.Builder builder = EncryptedRequest.newBuilder();
      EncryptedRequest.Kind requestKind = EncryptedRequest.Kind.valueOf(kindValue);
      // Every setter in this class is preceded by BuilderAccess.copyOnWrite, the protobuf-lite
      // step that makes the builder's instance writable before it is mutated, so a message already
      // returned by build() is not changed.
      BuilderAccess.copyOnWrite(builder);
      EncryptedRequest.setKind((EncryptedRequest) BuilderAccess.instance(builder), requestKind);
      BuilderAccess.copyOnWrite(builder);
      EncryptedRequest.setAlgorithm((EncryptedRequest) BuilderAccess.instance(builder), algorithm);
      PublicKeyLoader currentKeyPart = context.keyPart;
      // The public key, key tag and cipher payload are only attached when both kinds are 1;
      // otherwise the message carries just kind and algorithm.
      if(currentKeyPart.result.kind == 1 && context.cipherPart.result.kind == 1) {
         ByteString publicKey = ByteString.copyFrom(currentKeyPart.publicKey.getEncoded());
         BuilderAccess.copyOnWrite(builder);
         EncryptedRequest.setPublicKey((EncryptedRequest) BuilderAccess.instance(builder), publicKey);
         String keyTag = Constants.KEY_TAG;
         BuilderAccess.copyOnWrite(builder);
         EncryptedRequest.setKeyTag((EncryptedRequest) BuilderAccess.instance(builder), keyTag);
         ByteString payload = ByteString.copyFrom(context.cipherPart.data);
         BuilderAccess.copyOnWrite(builder);
         EncryptedRequest.setPayload((EncryptedRequest) BuilderAccess.instance(builder), payload);
      }
      return (EncryptedRequest) builder.build();
   }

   @Override
   public final synchronized void reset() {
      super.reset();
      this.pendingCreateCall = null;
      this.currentSession = null;
      this.pendingRecoverCall = null;
   }

   /**
    * Returns an empty LocationResult2 unless the setup response marks location as required or
    * optional. When it is, the message takes the country code, the result message and a status
    * from the geocoder; a null country or message is replaced by the same fallback string.
    */
   public final LocationResult2 buildLocationInfo() {
      GeneratedMessageLite.Builder builder = LocationResult2.newBuilder();
      if(RequirementUtil.isRequiredOrOptional(this.currentSession.command.getResponseData().getLocationSettings().getMode())) {
         // Reads the geocoder state that recoverAccount prepares by calling
         // infoCollector.startSession and awaitSession before the request chain that calls this
         // method.
         LocationGeocoder state = this.infoCollector.currentSession;
         String countryCode = state.getCountryCode();
         String fallback = app.nativebridge.StringTable.a(2477);
         String countryValue = countryCode == null ? fallback : countryCode;
         BuilderAccess.copyOnWrite(builder);
         LocationResult2.setCountryCode((LocationResult2) BuilderAccess.instance(builder), countryValue);
         String locality = state.result.message != null ? state.result.message : fallback;
         BuilderAccess.copyOnWrite(builder);
         LocationResult2.setStatusMessage((LocationResult2) BuilderAccess.instance(builder), locality);
         // valueOf throws if LocationStatusNames yields a name that is not in LocationResult2.Status2.
         LocationResult2.Status2 status = LocationResult2.Status2.valueOf(LocationStatusNames.nameOf(state.result.code));
         BuilderAccess.copyOnWrite(builder);
         LocationResult2.setStatus((LocationResult2) BuilderAccess.instance(builder), status);
      }
      return (LocationResult2) builder.build();
   }

   public final void startCreate(AuthRequest request, AsyncCallback callback) {
      // authRequest is stored on the calling thread before the worker starts, so runCreate reads
      // this request. A later start call replaces it for any worker that has not yet read it.
      this.authRequest = request;
      runInBackground(callback, () -> runCreate(callback));
   }

   /**
    * Blocks for up to the connection timeout while awaitIntegrityResult polls. When no outcome
    * arrives, only the PLAY_INTEGRITY_TIMEOUT status is set. Otherwise status, message, duration,
    * domain and reason are copied; domain and reason fall back to one fallback string when the
    * result has no error info.
    */
   public final PlayIntegrityParameters buildPlayIntegrityParameters() {
      ApiResult result = this.awaitIntegrityResult(this.currentSession.command.getResponseData().getIntegrityRequest().getNonce(), this.currentSession.command.getResponseData().getKeyInfo().getPublicKey());
      GeneratedMessageLite.Builder builder = PlayIntegrityParameters.newBuilder();
      if(result != null) {
         ApiResult.ResultCode code = result.code;
         // The status constant is looked up by name: the prefix constant followed by the result
         // code's description. A description with no matching constant makes valueOf throw, which
         // fails the enclosing recoverAccount call.
         PlayIntegrityParameters.Status status = PlayIntegrityParameters.Status.valueOf(Constants.PLAY_INTEGRITY_STATUS_PREFIX + code.description);
         BuilderAccess.copyOnWrite(builder);
         PlayIntegrityParameters.setStatus((PlayIntegrityParameters) BuilderAccess.instance(builder), status);
         String message = result.message;
         BuilderAccess.copyOnWrite(builder);
         PlayIntegrityParameters.setMessage((PlayIntegrityParameters) BuilderAccess.instance(builder), message);
         long durationMillis = result.durationMillis;
         BuilderAccess.copyOnWrite(builder);
         PlayIntegrityParameters.setDurationMillis((PlayIntegrityParameters) BuilderAccess.instance(builder), durationMillis);
         ApiResult.ErrorInfo error = result.error;
         String fallback = app.nativebridge.StringTable.a(2478);
         String domain = error != null ? error.domain : fallback;
         BuilderAccess.copyOnWrite(builder);
         PlayIntegrityParameters.setDomain((PlayIntegrityParameters) BuilderAccess.instance(builder), domain);
         ApiResult.ErrorInfo reasonError = result.error;
         String reason = reasonError != null ? reasonError.reason : fallback;
         BuilderAccess.copyOnWrite(builder);
         PlayIntegrityParameters.setReason((PlayIntegrityParameters) BuilderAccess.instance(builder), reason);
      } else {
         PlayIntegrityParameters.Status status = PlayIntegrityParameters.Status.PLAY_INTEGRITY_TIMEOUT;
         BuilderAccess.copyOnWrite(builder);
         PlayIntegrityParameters.setStatus((PlayIntegrityParameters) BuilderAccess.instance(builder), status);
      }
      return (PlayIntegrityParameters) builder.build();
   }

   /**
    * Holds the controller lock for the whole round trip, so it cannot overlap other synchronized
    * workers, recoverAccount or reset. It sends the create request with client info and the
    * caller's token, keeps the response in pendingCreateCall, and on OK refreshes the attribute
    * flags before starting location updates.
    */
   private void runCreate(AsyncCallback callback) {
      EncapToken token = this.authRequest.token;
      synchronized(this) {
         try {
            ClientRequest settings = this.authRequest.request;
            // The client is configured with the caller's settings before any request is built or
            // sent, and the debug-data permission is copied into the device store.
            this.clientHolder.configure(settings);
            this.deviceStore.debugData = settings.allowDebugData;
            CryptoHelper helper = this.cryptoHelper;
            // The device hash is the unique device ID for the helper's version, digested and
            // encoded by digestAndEncode; every flow computes it the same way, so the server sees
            // one stable value per device and version.
            String deviceHash = digestAndEncode(helper.getUniqueDeviceId(helper.getVersion()).getBytes());
            GeneratedMessageLite.Builder requestBuilder = ClientRequest.newBuilder();
            // The empty ProtoConfig is still set on the request; protobuf records the presence of
            // a message field that has been set even when the message holds no values.
            ProtoConfig createAction = ProtoConfig.newBuilder().build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setProtoConfig((ClientRequest) BuilderAccess.instance(requestBuilder), createAction);
            DeviceStore store = this.deviceStore;
            GeneratedMessageLite.Builder commonBuilder = CommonRequest.newBuilder();
            ClientInfo clientInfo = buildClientInfo(deviceHash, store);
            BuilderAccess.copyOnWrite(commonBuilder);
            CommonRequest.setClientInfo((CommonRequest) BuilderAccess.instance(commonBuilder), clientInfo);
            CommonRequest commonRequest = (CommonRequest) commonBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setCommonRequest((ClientRequest) BuilderAccess.instance(requestBuilder), commonRequest);
            GeneratedMessageLite.Builder authorizationBuilder = AuthorizationMessage.newBuilder();
            GeneratedMessageLite.Builder tokenBuilder = ValueMessage.newBuilder();
            // resolveToken turns the caller's EncapToken into the string that travels as the
            // authorization token value.
            String encodedToken = this.tokenFactory.resolveToken(token);
            BuilderAccess.copyOnWrite(tokenBuilder);
            ValueMessage.setValue((ValueMessage) BuilderAccess.instance(tokenBuilder), encodedToken);
            ValueMessage tokenValue = (ValueMessage) tokenBuilder.build();
            BuilderAccess.copyOnWrite(authorizationBuilder);
            AuthorizationMessage.setToken((AuthorizationMessage) BuilderAccess.instance(authorizationBuilder), tokenValue);
            AuthorizationMessage authorization = (AuthorizationMessage) authorizationBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setAuthorization((ClientRequest) BuilderAccess.instance(requestBuilder), authorization);
            ClientRequest clientRequest = (ClientRequest) requestBuilder.build();
            // pendingCreateCall is assigned before the status is checked, so it holds the response
            // even when the server reports an error.
            StatusMessage status = (this.pendingCreateCall = this.clientHolder.getClient().sendAndParse(clientRequest, Constants.CREATE_OPERATION)).getStatus();
            Command command = this.pendingCreateCall;
            SessionWrapper session = new SessionWrapper(command);
            DeviceRiskRequest startResponse = command.getStartResponseData();
            // The server's debug flag is applied before the status check and governs whether later
            // buildClientInfo calls attach debug data.
            this.deviceStore.setDebugEnabled(startResponse.isClientDebugDataEnabled());
            if(status.getCode() == StatusMessage.Code.OK) {
               DeviceInfoCollector deviceCollector = this.infoCollector;
               // requested is the merge of the risk-data and device-data attribute keys the server
               // asked for.
               HashSet requested = ProtoEnumUtils.mergeEnumValues(startResponse.getRiskDataRequest().getAttributeKeys(), startResponse.getDeviceDataRequest().getAttributeKeys());
               // First pass: each extensible provider is marked dirty exactly when its name was
               // requested. buildRecoveryRequest later sends only dirty attributes. The providers
               // are gathered into a set first and only then updated.
               if(deviceCollector.providers != null) {
                  HashSet<BaseAttribute> selected = new HashSet<>();
                  for(String key : deviceCollector.providers.keySet()) {
                     BaseAttribute attribute = deviceCollector.providers.get(key);
                     if(attribute.isExtensible()) {
                        selected.add(attribute);
                     }
                  }
                  for(BaseAttribute attribute : selected) {
                     attribute.dirty = requested.contains(attribute.name);
                  }
               }
               // Provider state is persisted with the requested keys after the extensible flags
               // are set and before the non-extensible ones are recomputed.
               deviceCollector.persistProviderState(requested);
               if(deviceCollector.providers != null) {
                  HashSet<BaseAttribute> selected = new HashSet<>();
                  for(String key : deviceCollector.providers.keySet()) {
                     BaseAttribute attribute = deviceCollector.providers.get(key);
                     if(!attribute.isExtensible()) {
                        selected.add(attribute);
                     }
                  }
                  for(BaseAttribute attribute : selected) {
                     // For non-extensible providers, dirty is the OR of the two acceptVisitor
                     // calls. Here both arguments are null, whereas runSetup passes its response
                     // command as the second.
                     attribute.dirty = attribute.acceptVisitor((SettingsRecord) null) || attribute.acceptVisitor((Command) null);
                  }
               }
               // Location updates start only after a successful create. Later steps stop them and
               // hand the last known location to infoCollector.
               this.locationHelper.startLocationUpdates();
               callback.onSuccess(session);
            } else {
               // A non-OK status becomes an exception built from the error's code and message.
               // onSuccess is not called in that case.
               callback.onFailure(ErrorMapper.toException(status.getError().getCode(), status.getError().getMessage()));
            }
         } catch (RuntimeException | ErrorCodeException | JSONException e) {
            // Exceptions from building, sending or parsing go through ErrorMapper.map to
            // onFailure. A RuntimeException thrown by onSuccess itself is also caught here, so the
            // callback can then receive onFailure after onSuccess.
            callback.onFailure(ErrorMapper.map(e));
         }
      }
   }

   /**
    * Same shape as runCreate, but the request carries an empty DeleteRecoveryAction and the
    * response is kept in pendingRecoverCall. The settings come from this.authRequest, which
    * startRecoverSession has just set to the same request that is passed in.
    */
   private void runRecoverSession(AuthRequest request, AsyncCallback callback) {
      EncapToken token = request.token;
      synchronized(this) {
         try {
            ClientRequest settings = this.authRequest.request;
            this.clientHolder.configure(settings);
            this.deviceStore.debugData = settings.allowDebugData;
            CryptoHelper helper = this.cryptoHelper;
            String deviceHash = digestAndEncode(helper.getUniqueDeviceId(helper.getVersion()).getBytes());
            GeneratedMessageLite.Builder requestBuilder = ClientRequest.newBuilder();
            DeleteRecoveryAction recoverAction = DeleteRecoveryAction.newBuilder().build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setDeleteRecoveryAction((ClientRequest) BuilderAccess.instance(requestBuilder), recoverAction);
            DeviceStore store = this.deviceStore;
            GeneratedMessageLite.Builder commonBuilder = CommonRequest.newBuilder();
            ClientInfo clientInfo = buildClientInfo(deviceHash, store);
            BuilderAccess.copyOnWrite(commonBuilder);
            CommonRequest.setClientInfo((CommonRequest) BuilderAccess.instance(commonBuilder), clientInfo);
            CommonRequest commonRequest = (CommonRequest) commonBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setCommonRequest((ClientRequest) BuilderAccess.instance(requestBuilder), commonRequest);
            GeneratedMessageLite.Builder authorizationBuilder = AuthorizationMessage.newBuilder();
            GeneratedMessageLite.Builder tokenBuilder = ValueMessage.newBuilder();
            String encodedToken = this.tokenFactory.resolveToken(token);
            BuilderAccess.copyOnWrite(tokenBuilder);
            ValueMessage.setValue((ValueMessage) BuilderAccess.instance(tokenBuilder), encodedToken);
            ValueMessage tokenValue = (ValueMessage) tokenBuilder.build();
            BuilderAccess.copyOnWrite(authorizationBuilder);
            AuthorizationMessage.setToken((AuthorizationMessage) BuilderAccess.instance(authorizationBuilder), tokenValue);
            AuthorizationMessage authorization = (AuthorizationMessage) authorizationBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setAuthorization((ClientRequest) BuilderAccess.instance(requestBuilder), authorization);
            ClientRequest clientRequest = (ClientRequest) requestBuilder.build();
            // pendingRecoverCall is assigned before the status check, so a failed response is kept
            // as well.
            StatusMessage status = (this.pendingRecoverCall = this.clientHolder.getClient().sendAndParse(clientRequest, Constants.RECOVER_SESSION_OPERATION)).getStatus();
            Command command = this.pendingRecoverCall;
            SessionWrapper session = new SessionWrapper(command);
            DeviceRiskRequest startResponse = command.getStartResponseData();
            this.deviceStore.setDebugEnabled(startResponse.isClientDebugDataEnabled());
            if(status.getCode() == StatusMessage.Code.OK) {
               // Here location updates start and the last known location is handed to
               // infoCollector before the attribute passes; runCreate starts them after.
               this.locationHelper.startLocationUpdates();
               this.infoCollector.setLocation(this.locationHelper.getLastKnownLocation());
               DeviceInfoCollector deviceCollector = this.infoCollector;
               HashSet requested = ProtoEnumUtils.mergeEnumValues(startResponse.getRiskDataRequest().getAttributeKeys(), startResponse.getDeviceDataRequest().getAttributeKeys());
               if(deviceCollector.providers != null) {
                  HashSet<BaseAttribute> selected = new HashSet<>();
                  for(String key : deviceCollector.providers.keySet()) {
                     BaseAttribute attribute = deviceCollector.providers.get(key);
                     if(attribute.isExtensible()) {
                        selected.add(attribute);
                     }
                  }
                  for(BaseAttribute attribute : selected) {
                     attribute.dirty = requested.contains(attribute.name);
                  }
               }
               deviceCollector.persistProviderState(requested);
               if(deviceCollector.providers != null) {
                  HashSet<BaseAttribute> selected = new HashSet<>();
                  for(String key : deviceCollector.providers.keySet()) {
                     BaseAttribute attribute = deviceCollector.providers.get(key);
                     if(!attribute.isExtensible()) {
                        selected.add(attribute);
                     }
                  }
                  for(BaseAttribute attribute : selected) {
                     attribute.dirty = attribute.acceptVisitor((SettingsRecord) null) || attribute.acceptVisitor((Command) null);
                  }
               }
               callback.onSuccess(session);
            } else {
               callback.onFailure(ErrorMapper.toException(status.getError().getCode(), status.getError().getMessage()));
            }
         } catch (RuntimeException | ErrorCodeException | JSONException e) {
            callback.onFailure(ErrorMapper.map(e));
         }
      }
   }

   public final void startRecoveryWithCallback(EncapRecoveryParameter parameter, AsyncCallback callback) {
      // No authRequest is stored here. runRecoveryWithCode uses the token from whichever start
      // call set authRequest last, and the recovery challenge from the last create response.
      runInBackground(callback, () -> runRecoveryWithCode(parameter, callback));
   }

   /**
    * Salts and hashes the recovery code, encrypts the hash with the create response's recovery
    * challenge and sends both. On OK it persists the recovery ID with the salt so that
    * recoverAccount can rebuild the same hash later, optionally issues a new token, and removes
    * the old one.
    */
   private void runRecoveryWithCode(EncapRecoveryParameter parameter, AsyncCallback callback) {
      EncapToken token = this.authRequest.token;
      // The sensitive buffers are declared outside the try block so the finally block can
      // overwrite whichever of them were allocated before a failure.
      byte[] encryptedHash = null;
      RecoveryMethodType recoveryMethod = null;
      byte[] recoveryCode = null;
      byte[] salt = null;
      byte[] hash = null;
      try {
         recoveryCode = ByteUtil.getBytesUtf8Secure(parameter.getRecoveryCode());
         // A fresh 8-byte random salt is drawn on every call; it is stored only if the server
         // accepts the request.
         salt = RandomSource.getInstance().randomBytes(8);
         try {
            // The hash is digest(salt followed by recovery code). recoverAccount feeds the stored
            // salt and the code in the same order, so changing the order here or there breaks the
            // match.
            MessageDigest digest = MessageDigest.getInstance(Constants.DIGEST_ALGORITHM);
            digest.update(salt);
            digest.update(recoveryCode);
            hash = digest.digest();
         } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm is rethrown as a CryptoException carrying the original
            // exception as its cause.
            throw new CryptoException(Constants.DIGEST_ERROR_MESSAGE, e);
         }
         // Reading the challenge needs pendingCreateCall from a successful or failed create call;
         // without one, the NullPointerException lands in the catch block and goes to onFailure.
         encryptedHash = this.cryptoHelper.encrypt(hash, this.pendingCreateCall.getRecoveryMethods().getRecoveryChallenge());

         CryptoHelper helper = this.cryptoHelper;
         String deviceHash = digestAndEncode(helper.getUniqueDeviceId(helper.getVersion()).getBytes());
         // Location updates stop and the last known location is handed to infoCollector before
         // buildRecoveryRequest reads the providers.
         this.locationHelper.stopLocationUpdates();
         this.infoCollector.setLocation(this.locationHelper.getLastKnownLocation());
         ClientRequest.Builder clientRequestBuilder = ClientRequest.newBuilder();
         // The message carries the encrypted hash as the challenge response and a copy of the
         // whole plain hash (offset 0, full length) as the recovery key.
         RecoveryMessage.RecoveryMessageBuilder actionBuilder = RecoveryMessage.newBuilder().setRecoveryChallengeResponse(ByteString.copyFrom(encryptedHash)).setRecoveryKey(ByteString.copyFrom(hash, 0, hash.length));
         // The parameter's method ordinal selects the protobuf value: 0 gives
         // UNSET_RECOVERY_METHOD and 1 gives CLOUD_BACKUP. Any other ordinal leaves recoveryMethod
         // null.
         int ordinal = parameter.getRecoveryMethod().ordinal();
         if(ordinal != 0) {
            if(ordinal == 1) {
               recoveryMethod = RecoveryMethodType.CLOUD_BACKUP;
            }
         } else {
            recoveryMethod = RecoveryMethodType.UNSET_RECOVERY_METHOD;
         }
         // The builder returned by setRecoveryMessage becomes requestBuilder, and the remaining
         // fields are set on it.
         GeneratedMessageLite.Builder requestBuilder = clientRequestBuilder.setRecoveryMessage(actionBuilder.setRecoveryMethod(recoveryMethod).build());
         GeneratedMessageLite.Builder purposeBuilder;
         // A purpose is set only when it is non-null and not UNSET_PURPOSE. The value is mapped by
         // enum name, so a TokenPurpose name missing from AuthorizationPurpose makes valueOf
         // throw, and the call is reported through onFailure.
         if(parameter.getTokenPurpose() != null && parameter.getTokenPurpose() != TokenPurpose.UNSET_PURPOSE) {
            purposeBuilder = AuthorizationTokenRequest.newBuilder();
            AuthorizationPurpose purpose = AuthorizationPurpose.valueOf(parameter.getTokenPurpose().toString());
            BuilderAccess.copyOnWrite(purposeBuilder);
            AuthorizationTokenRequest.setPurpose((AuthorizationTokenRequest) BuilderAccess.instance(purposeBuilder), purpose);
         } else {
            purposeBuilder = AuthorizationTokenRequest.newBuilder();
         }
         AuthorizationTokenRequest tokenRequest = (AuthorizationTokenRequest) purposeBuilder.build();
         BuilderAccess.copyOnWrite(requestBuilder);
         ClientRequest.setAuthorizationTokenRequest((ClientRequest) BuilderAccess.instance(requestBuilder), tokenRequest);
         GeneratedMessageLite.Builder authorizationBuilder = AuthorizationMessage.newBuilder();
         GeneratedMessageLite.Builder tokenBuilder = ValueMessage.newBuilder();
         String encodedToken = this.tokenFactory.resolveToken(token);
         BuilderAccess.copyOnWrite(tokenBuilder);
         ValueMessage.setValue((ValueMessage) BuilderAccess.instance(tokenBuilder), encodedToken);
         ValueMessage tokenValue = (ValueMessage) tokenBuilder.build();
         BuilderAccess.copyOnWrite(authorizationBuilder);
         AuthorizationMessage.setToken((AuthorizationMessage) BuilderAccess.instance(authorizationBuilder), tokenValue);
         AuthorizationMessage authorization = (AuthorizationMessage) authorizationBuilder.build();
         BuilderAccess.copyOnWrite(requestBuilder);
         ClientRequest.setAuthorization((ClientRequest) BuilderAccess.instance(requestBuilder), authorization);
         RequestDataRequest recoveryRequest = buildRecoveryRequest(deviceHash, this.deviceStore);
         BuilderAccess.copyOnWrite(requestBuilder);
         ClientRequest.setRequestDataRequest((ClientRequest) BuilderAccess.instance(requestBuilder), recoveryRequest);
         ClientRequest clientRequest = (ClientRequest) requestBuilder.build();
         // This call blocks the worker thread for the server round trip; its response status
         // decides between storing the recovery record and reporting the error.
         Command command = this.clientHolder.getClient().sendAndParse(clientRequest, Constants.RECOVERY_CODE_OPERATION);
         TokenHolder result = new TokenHolder();
         StatusMessage status = command.getStatus();
         if(status.getCode() == StatusMessage.Code.OK) {
            RecoveryDataStore storage = this.keyStorage;
            String recoveryId = command.getRecoveryData().getRecoveryId();
            String encodedSalt = ByteCodec.encode(salt);
            synchronized(storage) {
               // The record is the recovery ID, a separator string and the encoded salt, written
               // under storage.key with commit, which writes synchronously. It is written while
               // holding the storage lock so no concurrent writer interleaves.
               storage.prefs.edit().putString(storage.key, recoveryId + app.nativebridge.StringTable.a(2476) + encodedSalt).commit();
            }
            // A new token is created only when the response carries a non-empty token value and
            // the caller gave a purpose. Only null is checked here, so UNSET_PURPOSE still
            // qualifies.
            if(!command.getAuthorization().getToken().getValue().isEmpty() && parameter.getTokenPurpose() != null) {
               EncapToken newToken = result.token = this.tokenFactory.createToken(command.getAuthorization().getToken().getValue());
               SecureRandomUtil.fillRandom(command.getAuthorization().getToken().getValue().getBytes());
               SecureRandomUtil.fillRandom(newToken.getTokenId().getBytes());
            }
            // The caller's old token is removed after any success, whether or not a new one was
            // issued.
            this.tokenFactory.removeToken(token.getTokenId());
            callback.onSuccess(result);
         } else {
            callback.onFailure(ErrorMapper.toException(status.getError().getCode(), status.getError().getMessage()));
         }
      } catch (RuntimeException | ErrorCodeException | JSONException e) {
         callback.onFailure(ErrorMapper.map(e));
      } finally {
         // Overwrite the sensitive buffers
         SecureRandomUtil.fillRandom(recoveryCode);
         // The salt is overwritten after it has been encoded into the stored record; the stored
         // encoded form is what later steps read.
         SecureRandomUtil.fillRandom(salt);
         SecureRandomUtil.fillRandom(hash);
         SecureRandomUtil.fillRandom(encryptedHash);
      }
   }

   /**
    * Sends the recovery push info (stored recovery ID and push address) with client info, keeps
    * the response in currentSession whatever its status, and on OK refreshes attribute flags and
    * starts the Play Integrity request before reporting success.
    */
   private void runSetup(AsyncCallback callback) {
      synchronized(this) {
         try {
            ClientRequest settings = this.authRequest.request;
            this.clientHolder.configure(settings);
            this.deviceStore.debugData = settings.allowDebugData;
            CryptoHelper helper = this.cryptoHelper;
            String deviceHash = digestAndEncode(helper.getUniqueDeviceId(helper.getVersion()).getBytes());
            // The stored record is expected to exist; its head is used as the recovery ID, and a
            // missing record fails through the catch block.
            TokenPair record = this.keyStorage.load();
            GeneratedMessageLite.Builder requestBuilder = ClientRequest.newBuilder();
            GeneratedMessageLite.Builder pushBuilder = RecoveryPushInfo.newBuilder();
            String recoveryId = record.head;
            BuilderAccess.copyOnWrite(pushBuilder);
            RecoveryPushInfo.setRecoveryId((RecoveryPushInfo) BuilderAccess.instance(pushBuilder), recoveryId);
            String pushToken = settings.pushToken;
            // When the settings have no push token, a fixed fallback string is sent as the push
            // address.
            String pushAddress = pushToken == null ? app.nativebridge.StringTable.a(2475) : pushToken;
            BuilderAccess.copyOnWrite(pushBuilder);
            RecoveryPushInfo.setPushAddress((RecoveryPushInfo) BuilderAccess.instance(pushBuilder), pushAddress);
            RecoveryPushInfo pushInfo = (RecoveryPushInfo) pushBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setRecoveryPushInfo((ClientRequest) BuilderAccess.instance(requestBuilder), pushInfo);
            DeviceStore store = this.deviceStore;
            GeneratedMessageLite.Builder commonBuilder = CommonRequest.newBuilder();
            ClientInfo clientInfo = buildClientInfo(deviceHash, store);
            BuilderAccess.copyOnWrite(commonBuilder);
            CommonRequest.setClientInfo((CommonRequest) BuilderAccess.instance(commonBuilder), clientInfo);
            CommonRequest commonRequest = (CommonRequest) commonBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setCommonRequest((ClientRequest) BuilderAccess.instance(requestBuilder), commonRequest);
            ClientRequest clientRequest = (ClientRequest) requestBuilder.build();
            Command command = this.clientHolder.getClient().sendAndParse(clientRequest, Constants.SETUP_OPERATION);
            StatusMessage status = command.getStatus();
            // currentSession is replaced before the status check, so a failed setup still
            // overwrites the previous session.
            this.currentSession = new SessionWrapper(command);
            DeviceRiskRequest startResponse = command.getStartResponseData();
            this.deviceStore.setDebugEnabled(startResponse.isClientDebugDataEnabled());
            if(status.getCode() == StatusMessage.Code.OK) {
               this.locationHelper.startLocationUpdates();
               DeviceInfoCollector deviceCollector = this.infoCollector;
               HashSet requested = ProtoEnumUtils.mergeEnumValues(startResponse.getRiskDataRequest().getAttributeKeys(), startResponse.getDeviceDataRequest().getAttributeKeys());
               if(deviceCollector.providers != null) {
                  HashSet<BaseAttribute> selected = new HashSet<>();
                  for(String key : deviceCollector.providers.keySet()) {
                     BaseAttribute attribute = deviceCollector.providers.get(key);
                     if(attribute.isExtensible()) {
                        selected.add(attribute);
                     }
                  }
                  for(BaseAttribute attribute : selected) {
                     attribute.dirty = requested.contains(attribute.name);
                  }
               }
               deviceCollector.persistProviderState(requested);
               if(deviceCollector.providers != null) {
                  HashSet<BaseAttribute> selected = new HashSet<>();
                  for(String key : deviceCollector.providers.keySet()) {
                     BaseAttribute attribute = deviceCollector.providers.get(key);
                     if(!attribute.isExtensible()) {
                        selected.add(attribute);
                     }
                  }
                  for(BaseAttribute attribute : selected) {
                     // Unlike runCreate and runRecoverSession, the second visitor here receives
                     // the setup command, so non-extensible flags can depend on this response.
                     attribute.dirty = attribute.acceptVisitor((SettingsRecord) null) || attribute.acceptVisitor(command);
                  }
               }
               // The integrity request starts before onSuccess, so it runs while the caller
               // prepares recoverAccount. buildPlayIntegrityParameters later waits for its outcome
               // under the same nonce.
               this.startIntegrityRequest(command.getResponseData().getIntegrityRequest().getNonce(), command.getResponseData().getKeyInfo().getPublicKey());
               callback.onSuccess(this.currentSession);
            } else {
               callback.onFailure(ErrorMapper.toException(status.getError().getCode(), status.getError().getMessage()));
            }
         } catch (RuntimeException | ErrorCodeException | JSONException e) {
            callback.onFailure(ErrorMapper.map(e));
         }
      }
   }

   public final void startSetup(AuthRequest request, AsyncCallback callback) {
      // authRequest is set on the caller's thread so runSetup and the later buildClientInfo calls
      // use this request's account and settings.
      this.authRequest = request;
      runInBackground(callback, () -> runSetup(callback));
   }

   public final void startRecoverSession(AuthRequest request, AsyncCallback callback) {
      // Storing the request here keeps this.authRequest, which runRecoverSession reads for its
      // settings, equal to the request it is passed.
      this.authRequest = request;
      runInBackground(callback, () -> runRecoverSession(request, callback));
   }

   public final void startRecoveryWithParameter(EncapRecoveryParameter parameter, AsyncCallback callback) {
      // Runs the two-argument private finishRecovery, which sends the finish-recovery action with
      // the stored recovery ID and no key material.
      runInBackground(callback, () -> finishRecovery(parameter, callback));
   }

   /**
    * Starts one new thread per call and returns at once. Only a failure to start the thread is
    * reported here; errors inside the runnable are reported by the worker through the same
    * callback.
    */
   public static void runInBackground(AsyncCallback callback, Runnable runnable) {
      Thread.currentThread().getId();

      try {
         new Thread(runnable).start();
      } catch (RuntimeException e) {
         callback.onFailure(ErrorMapper.map(e));
      }
   }

   /**
    * Synchronized, so it waits for any running synchronized worker. It rebuilds the recovery hash
    * with the stored salt, encrypts it with the setup response's public key, builds the activation
    * token context, and sends identity, activation, purpose and device data. On OK it replaces
    * stored credentials and persists the new key and session.
    */
   public final synchronized void recoverAccount(EncapRecoveryParameter parameter, String authenticationValue, Envelope envelope, AsyncCallback<TokenHolder> callback) {
      RequestContext context = null;
      byte[] salt = null;
      byte[] recoveryCode = null;
      byte[] hash = null;
      byte[] encryptedHash = null;
      try {
         TokenPair record = this.keyStorage.load();
         recoveryCode = ByteUtil.getBytesUtf8Secure(parameter.getRecoveryCode());
         // The salt is decoded from the stored record's tail. The hash therefore matches the one
         // sent in the recovery-code step only if the same code and salt are used.
         salt = ByteCodec.decode(record.getTail());
         String algorithm;
         try {
            algorithm = Constants.DIGEST_ALGORITHM;
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(salt);
            digest.update(recoveryCode);
            hash = digest.digest();
         } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(Constants.DIGEST_ERROR_MESSAGE, e);
         }
         // This encryption uses the setup response's public key, not the create challenge used in
         // runRecoveryWithCode.
         encryptedHash = this.cryptoHelper.encrypt(hash, this.currentSession.getCommand().getResponseData().getKeyInfo().getPublicKey());

         CryptoHelper helper = this.cryptoHelper;
         String deviceHash = digestAndEncode(helper.getUniqueDeviceId(helper.getVersion()).getBytes());
         // Properties are reloaded from the setup response, and the digest algorithm name is
         // recorded as a parameter and as tweak before buildToken runs with them.
         this.xmlProperties = new XmlProperties(this.currentSession.getCommand().getResponseData().getPropertiesXml());
         XmlProperties parameters = this.xmlProperties;
         parameters.put(Constants.DIGEST_ALGORITHM_PARAM, algorithm);
         parameters.tweak = algorithm;
         // buildToken receives the authentication value, envelope, authentication methods, key
         // algorithm and challenge from the setup response. The context it returns feeds
         // buildKeyEntries, buildRequestProto, the salt hash field, and later keyData and
         // challengeMask.
         context = this.buildToken(authenticationValue, envelope, this.currentSession.getCommand().getResponseData().getRegistrationInfo().getAuthenticationMethods(),
               this.currentSession.getCommand().getResponseData().getRegistrationInfo().getKeyPolicy().getKeySpec().getAlgorithm(), this.currentSession.getCommand().getResponseData().getRegistrationInfo().getChallenge().getData());
         this.locationHelper.stopLocationUpdates();
         this.infoCollector.setLocation(this.locationHelper.getLastKnownLocation());
         // The location session is started and awaited here so that buildLocationInfo, called
         // inside the request chain below, reads a finished result.
         this.infoCollector.startSession(this.currentSession.getCommand().getResponseData().getLocationSettings());
         this.infoCollector.awaitSession(this.currentSession.getCommand().getResponseData().getLocationSettings());
         // Building this chain blocks in buildPlayIntegrityParameters for up to the connection
         // timeout, and it calls buildRequestProto and buildLocationInfo, whose valueOf lookups
         // can throw into the catch block.
         GeneratedMessageLite.Builder requestBuilder = ClientRequest.newBuilder()
               .setRecoveryIdentity(RecoveryIdentity.newBuilder().setEncryptedHash(ByteString.copyFrom(encryptedHash)).setIdentifier(record.getHead())
               .setActivation(IntegrityParameters.newBuilder().addAllAuthenticationMethods(buildKeyEntries(context)).setHwKeyParameters(buildRequestProto(context)).setPlayIntegrityParameters(buildPlayIntegrityParameters()).setGeofencing(buildLocationInfo())
               .setSaltHash(ByteCodec.encode(context.getNonce())).build()).build());
         GeneratedMessageLite.Builder purposeBuilder;
         if(parameter.getTokenPurpose() != null && parameter.getTokenPurpose() != TokenPurpose.UNSET_PURPOSE) {
            purposeBuilder = AuthorizationTokenRequest.newBuilder();
            AuthorizationPurpose purpose = AuthorizationPurpose.valueOf(parameter.getTokenPurpose().toString());
            BuilderAccess.copyOnWrite(purposeBuilder);
            AuthorizationTokenRequest.setPurpose((AuthorizationTokenRequest) BuilderAccess.instance(purposeBuilder), purpose);
         } else {
            purposeBuilder = AuthorizationTokenRequest.newBuilder();
         }
         AuthorizationTokenRequest tokenRequest = (AuthorizationTokenRequest) purposeBuilder.build();
         BuilderAccess.copyOnWrite(requestBuilder);
         ClientRequest.setAuthorizationTokenRequest((ClientRequest) BuilderAccess.instance(requestBuilder), tokenRequest);
         RequestDataRequest recoveryRequest = buildRecoveryRequest(deviceHash, this.deviceStore);
         BuilderAccess.copyOnWrite(requestBuilder);
         ClientRequest.setRequestDataRequest((ClientRequest) BuilderAccess.instance(requestBuilder), recoveryRequest);
         ClientRequest clientRequest = (ClientRequest) requestBuilder.build();
         Command command = this.clientHolder.getClient().sendAndParse(clientRequest, Constants.RECOVER_ACCOUNT_OPERATION);
         TokenHolder result = new TokenHolder();
         StatusMessage status = command.getStatus();
         if(status.getCode() == StatusMessage.Code.OK) {
            // Old credentials are removed, via keyStorage.clear and completeRecovery, before the
            // new key material and session are stored, so the new entries are written into emptied
            // storage.
            this.keyStorage.clear();
            this.completeRecovery();
            if(!command.getAuthorization().getToken().getValue().isEmpty() && parameter.getTokenPurpose() != null) {
               EncapToken newToken = this.tokenFactory.createToken(command.getAuthorization().getToken().getValue());
               result.setToken(newToken);
               SecureRandomUtil.fillRandom(command.getAuthorization().getToken().getValue().getBytes());
               SecureRandomUtil.fillRandom(newToken.getTokenId().getBytes());
            }
            byte[] keyMaterial = context.keyData;
            // Key material is stored under the key policy version from the setup response, as a
            // decimal string.
            this.storeKeyMaterial(String.valueOf(this.currentSession.getCommand().getResponseData().getRegistrationInfo().getKeyPolicy().getVersion()), keyMaterial);
            this.persistSession(this.currentSession.getCommand().getResponseData().getAuthenticationSettings(), context.challengeMask, envelope);
            callback.onSuccess(result);
         } else if(status.getError().getStatusCode() > 0) {
            String code = status.getError().getCode();
            String message = status.getError().getMessage();
            callback.onFailure(ErrorMapper.toException(status.getError().getStatusCode(), code, message));
         } else {
            callback.onFailure(ErrorMapper.toException(status.getError().getCode(), status.getError().getMessage()));
         }
      } catch (RuntimeException | ErrorCodeException | JSONException e) {
         callback.onFailure(ErrorMapper.map(e));
      } finally {
         // Overwrite the sensitive buffers
         SecureRandomUtil.fillRandom(envelope.primary);
         SecureRandomUtil.fillRandom(envelope.secondary);
         SecureRandomUtil.fillRandom(recoveryCode);
         SecureRandomUtil.fillRandom(salt);
         SecureRandomUtil.fillRandom(hash);
         SecureRandomUtil.fillRandom(encryptedHash);
         if(context != null) {
            context.clear();
         }
      }
   }

   public final void finishRecovery(EncapRecoveryParameter parameter, String authenticationValue, Envelope envelope, AsyncCallback callback) {
      // Runs recoverAccount on a new thread; because recoverAccount is synchronized, it queues
      // behind any other worker holding the controller lock.
      runInBackground(callback, () -> recoverAccount(parameter, authenticationValue, envelope, callback));
   }

   /**
    * Sends the finish-recovery action with the recovery ID from the stored record, the optional
    * purpose, the caller's token and device data. On OK it clears the stored recovery record and
    * may issue a new token; unlike runRecoveryWithCode, it does not remove the old token.
    */
   private void finishRecovery(EncapRecoveryParameter parameter, AsyncCallback callback) {
      EncapToken token = this.authRequest.token;
      synchronized(this) {
         try {
            TokenPair record = this.keyStorage.load();
            CryptoHelper helper = this.cryptoHelper;
            String deviceHash = digestAndEncode(helper.getUniqueDeviceId(helper.getVersion()).getBytes());
            // Location updates stop and the last known location is handed over before
            // buildRecoveryRequest reads the providers.
            this.locationHelper.stopLocationUpdates();
            this.infoCollector.setLocation(this.locationHelper.getLastKnownLocation());
            GeneratedMessageLite.Builder requestBuilder = ClientRequest.newBuilder();
            GeneratedMessageLite.Builder identifierBuilder = RecoveryIdMessage.newBuilder();
            String recoveryId = record.head;
            BuilderAccess.copyOnWrite(identifierBuilder);
            RecoveryIdMessage.setRecoveryId((RecoveryIdMessage) BuilderAccess.instance(identifierBuilder), recoveryId);
            RecoveryIdMessage identifier = (RecoveryIdMessage) identifierBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setFinishRecoveryAction((ClientRequest) BuilderAccess.instance(requestBuilder), identifier);
            GeneratedMessageLite.Builder purposeBuilder;
            if(parameter.getTokenPurpose() != null && parameter.getTokenPurpose() != TokenPurpose.UNSET_PURPOSE) {
               purposeBuilder = AuthorizationTokenRequest.newBuilder();
               AuthorizationPurpose purpose = AuthorizationPurpose.valueOf(parameter.getTokenPurpose().toString());
               BuilderAccess.copyOnWrite(purposeBuilder);
               AuthorizationTokenRequest.setPurpose((AuthorizationTokenRequest) BuilderAccess.instance(purposeBuilder), purpose);
            } else {
               purposeBuilder = AuthorizationTokenRequest.newBuilder();
            }
            AuthorizationTokenRequest tokenRequest = (AuthorizationTokenRequest) purposeBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setAuthorizationTokenRequest((ClientRequest) BuilderAccess.instance(requestBuilder), tokenRequest);
            GeneratedMessageLite.Builder authorizationBuilder = AuthorizationMessage.newBuilder();
            GeneratedMessageLite.Builder tokenBuilder = ValueMessage.newBuilder();
            String encodedToken = this.tokenFactory.resolveToken(token);
            BuilderAccess.copyOnWrite(tokenBuilder);
            ValueMessage.setValue((ValueMessage) BuilderAccess.instance(tokenBuilder), encodedToken);
            ValueMessage tokenValue = (ValueMessage) tokenBuilder.build();
            BuilderAccess.copyOnWrite(authorizationBuilder);
            AuthorizationMessage.setToken((AuthorizationMessage) BuilderAccess.instance(authorizationBuilder), tokenValue);
            AuthorizationMessage authorization = (AuthorizationMessage) authorizationBuilder.build();
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setAuthorization((ClientRequest) BuilderAccess.instance(requestBuilder), authorization);
            RequestDataRequest recoveryRequest = buildRecoveryRequest(deviceHash, this.deviceStore);
            BuilderAccess.copyOnWrite(requestBuilder);
            ClientRequest.setRequestDataRequest((ClientRequest) BuilderAccess.instance(requestBuilder), recoveryRequest);
            ClientRequest clientRequest = (ClientRequest) requestBuilder.build();
            Command command = this.clientHolder.getClient().sendAndParse(clientRequest, Constants.FINISH_RECOVERY_OPERATION);
            TokenHolder result = new TokenHolder();
            StatusMessage status = command.getStatus();
            if(status.getCode() == StatusMessage.Code.OK) {
               // The stored recovery ID and salt are cleared only after the server accepts the
               // finish call.
               this.keyStorage.clear();
               if(!command.getAuthorization().getToken().getValue().isEmpty() && parameter.getTokenPurpose() != null) {
                  EncapToken newToken = result.token = this.tokenFactory.createToken(command.getAuthorization().getToken().getValue());
                  SecureRandomUtil.fillRandom(command.getAuthorization().getToken().getValue().getBytes());
                  SecureRandomUtil.fillRandom(newToken.getTokenId().getBytes());
               }
               callback.onSuccess(result);
            } else {
               callback.onFailure(ErrorMapper.toException(status.getError().getCode(), status.getError().getMessage()));
            }
         } catch (RuntimeException | ErrorCodeException | JSONException e) {
            callback.onFailure(ErrorMapper.map(e));
         }
      }
   }

   /**
    * Assembles client info, device info and environment from infoCollector's providers. The
    * application hash, model and manufacturer providers are read unconditionally, so each must be
    * present in the map; an absent key makes the cast value null and getValue throws a
    * NullPointerException.
    */
   public final RequestDataRequest buildRecoveryRequest(String deviceHash, DeviceStore store) throws CryptoException, NumberFormatException, JSONException {
      HashMap attributes = this.infoCollector.providers;
      GeneratedMessageLite.Builder builder = RequestDataRequest.newBuilder();
      ClientInfo clientInfo = buildClientInfo(deviceHash, store);
      BuilderAccess.copyOnWrite(builder);
      RequestDataRequest.setClientInfo((RequestDataRequest) BuilderAccess.instance(builder), clientInfo);
      GeneratedMessageLite.Builder deviceInfoBuilder = DeviceInfo.newBuilder();
      String applicationHash = ((BaseAttribute) attributes.get(Constants.APPLICATION_HASH_KEY)).getValue();
      BuilderAccess.copyOnWrite(deviceInfoBuilder);
      DeviceInfo.setApplicationHash((DeviceInfo) BuilderAccess.instance(deviceInfoBuilder), applicationHash);
      String deviceModel = ((BaseAttribute) attributes.get(Constants.DEVICE_MODEL_KEY)).getValue();
      BuilderAccess.copyOnWrite(deviceInfoBuilder);
      DeviceInfo.setDeviceModel((DeviceInfo) BuilderAccess.instance(deviceInfoBuilder), deviceModel);
      String manufacturer = ((BaseAttribute) attributes.get(Constants.MANUFACTURER_KEY)).getValue();
      BuilderAccess.copyOnWrite(deviceInfoBuilder);
      DeviceInfo.setDeviceManufacturer((DeviceInfo) BuilderAccess.instance(deviceInfoBuilder), manufacturer);
      DeviceInfo deviceInfo = (DeviceInfo) deviceInfoBuilder.build();
      BuilderAccess.copyOnWrite(builder);
      RequestDataRequest.setDeviceInfo((RequestDataRequest) BuilderAccess.instance(builder), deviceInfo);

      // Environment fields are added only for providers whose dirty flag was set by the attribute
      // passes in the create, recover-session or setup workers, or per isFlagSet for the
      // input-method and location keys.
      HashMap environment = this.infoCollector.providers;
      GeneratedMessageLite.Builder environmentBuilder = DeviceEnvironment.newBuilder();
      String osVersionKey = Constants.OS_VERSION_KEY;
      if(((BaseAttribute) environment.get(osVersionKey)).dirty) {
         String value = ((BaseAttribute) environment.get(osVersionKey)).getValue();
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setOperatingSystemVersion((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String rootKey = Constants.ROOT_KEY;
      if(((BaseAttribute) environment.get(rootKey)).dirty) {
         // Boolean attributes are stored as strings and converted with
         // ProtoEnumUtils.parseBoolean.
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(rootKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setRootAvailable((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String debuggerKey = Constants.DEBUGGER_KEY;
      if(((BaseAttribute) environment.get(debuggerKey)).dirty) {
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(debuggerKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setDebuggerConnected((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String debuggableKey = Constants.DEBUGGABLE_KEY;
      if(((BaseAttribute) environment.get(debuggableKey)).dirty) {
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(debuggableKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setDebuggable((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String debugEnabledKey = Constants.DEBUG_ENABLED_KEY;
      if(((BaseAttribute) environment.get(debugEnabledKey)).dirty) {
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(debugEnabledKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setDebugEnabled((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String unknownSourcesKey = Constants.UNKNOWN_SOURCES_KEY;
      if(((BaseAttribute) environment.get(unknownSourcesKey)).dirty) {
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(unknownSourcesKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setUnknownSourcesEnabled((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String inputMethodKey = Constants.INPUT_METHOD_KEY;
      // The input method uses ProtoEnumUtils.isFlagSet over the map rather than the provider's
      // dirty field.
      if(ProtoEnumUtils.isFlagSet(environment, inputMethodKey)) {
         String value = ((BaseAttribute) environment.get(inputMethodKey)).getValue();
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setInputMethod((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String fingerprintKey = Constants.OS_FINGERPRINT_KEY;
      if(((BaseAttribute) environment.get(fingerprintKey)).dirty) {
         String value = ((BaseAttribute) environment.get(fingerprintKey)).getValue();
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setOperatingSystemFingerprint((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String signerHashesKey = Constants.SIGNER_HASHES_KEY;
      if(((BaseAttribute) environment.get(signerHashesKey)).dirty) {
         String value = ((BaseAttribute) environment.get(signerHashesKey)).getValue();
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setSignerHashes((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      // The value is a JSON array of objects, and each key and value pair becomes one entry. For
      // example, [{"a":"1"},{"b":"2","c":"3"}] yields three entries. On malformed JSON the error
      // is printed, entries parsed before it are kept, and the list, possibly empty, is still
      // added; a null value gives an empty list.
      String networkKey = Constants.NETWORK_INTERFACES_KEY;
      if(((BaseAttribute) environment.get(networkKey)).dirty) {
         String value = ((BaseAttribute) environment.get(networkKey)).getValue();
         ArrayList entries = new ArrayList<>();
         if(value != null) {
            try {
               JSONArray array = new JSONArray(value);
               for(int index = 0; index < array.length(); index++) {
                  JSONObject jsonObject = array.getJSONObject(index);
                  Iterator<String> iterator = jsonObject.keys();
                  while(iterator.hasNext()) {
                     String name = iterator.next();
                     GeneratedMessageLite.Builder entryBuilder = NetworkInterfaceInfo.newBuilder();
                     BuilderAccess.copyOnWrite(entryBuilder);
                     NetworkInterfaceInfo.setName((NetworkInterfaceInfo) BuilderAccess.instance(entryBuilder), name);
                     String entryValue = jsonObject.getString(name);
                     BuilderAccess.copyOnWrite(entryBuilder);
                     NetworkInterfaceInfo.setValue((NetworkInterfaceInfo) BuilderAccess.instance(entryBuilder), entryValue);
                     entries.add((NetworkInterfaceInfo) entryBuilder.build());
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.addAllNetworkInterfaces((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), entries);
      }

      String secureLockKey = Constants.SECURE_LOCK_KEY;
      if(((BaseAttribute) environment.get(secureLockKey)).dirty) {
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(secureLockKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setSecureScreenLockEnabled((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      String batteryKey = Constants.BATTERY_KEY;
      if(((BaseAttribute) environment.get(batteryKey)).dirty) {
         String value = ((BaseAttribute) environment.get(batteryKey)).getValue();
         // The level defaults to 0 for a null or non-numeric value. It is parsed as a long and
         // then truncated by intValue: "85" becomes 85, while a value beyond the int range wraps
         // around.
         Long level = 0L;
         if(value != null) {
            try {
               level = Long.valueOf(value);
            } catch (NumberFormatException e) {
               level = 0L;
            }
         }
         int batteryLevel = level.intValue();
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setBatteryLevel((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), batteryLevel);
      }

      String adbKey = Constants.ADB_KEY;
      if(((BaseAttribute) environment.get(adbKey)).dirty) {
         // The ADB_KEY provider's value is parsed as a boolean and written to the powerConnected
         // field.
         boolean value = ProtoEnumUtils.parseBoolean(((BaseAttribute) environment.get(adbKey)).getValue());
         BuilderAccess.copyOnWrite(environmentBuilder);
         DeviceEnvironment.setPowerConnected((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), value);
      }

      // A location is sent only when all four coordinate flags are set. Values are parsed in
      // order, so if altitude fails to parse, latitude and longitude are set and altitude and
      // accuracy stay at their defaults. A null value throws NullPointerException, which this
      // catch does not handle.
      String latitudeKey = Constants.LATITUDE_KEY;
      if(ProtoEnumUtils.isFlagSet(environment, latitudeKey)) {
         String longitudeKey = Constants.LONGITUDE_KEY;
         if(ProtoEnumUtils.isFlagSet(environment, longitudeKey)) {
            String altitudeKey = Constants.ALTITUDE_KEY;
            if(ProtoEnumUtils.isFlagSet(environment, altitudeKey)) {
               String accuracyKey = Constants.ACCURACY_KEY;
               if(ProtoEnumUtils.isFlagSet(environment, accuracyKey)) {
                  GeneratedMessageLite.Builder locationBuilder = GeoLocation.newBuilder();
                  try {
                     double latitude = Double.valueOf(((BaseAttribute) environment.get(latitudeKey)).getValue());
                     BuilderAccess.copyOnWrite(locationBuilder);
                     GeoLocation.setLatitude((GeoLocation) BuilderAccess.instance(locationBuilder), latitude);
                     double longitude = Double.valueOf(((BaseAttribute) environment.get(longitudeKey)).getValue());
                     BuilderAccess.copyOnWrite(locationBuilder);
                     GeoLocation.setLongitude((GeoLocation) BuilderAccess.instance(locationBuilder), longitude);
                     double altitude = Double.valueOf(((BaseAttribute) environment.get(altitudeKey)).getValue());
                     BuilderAccess.copyOnWrite(locationBuilder);
                     GeoLocation.setAltitude((GeoLocation) BuilderAccess.instance(locationBuilder), altitude);
                     double accuracy = Double.valueOf(((BaseAttribute) environment.get(accuracyKey)).getValue());
                     BuilderAccess.copyOnWrite(locationBuilder);
                     GeoLocation.setAccuracy((GeoLocation) BuilderAccess.instance(locationBuilder), accuracy);
                  } catch (NumberFormatException e) {
                     // Keep the values parsed so far
                  }
                  GeoLocation location = (GeoLocation) locationBuilder.build();
                  BuilderAccess.copyOnWrite(environmentBuilder);
                  DeviceEnvironment.setLocation((DeviceEnvironment) BuilderAccess.instance(environmentBuilder), location);
               }
            }
         }
      }

      DeviceEnvironment deviceEnvironment = (DeviceEnvironment) environmentBuilder.build();
      BuilderAccess.copyOnWrite(builder);
      RequestDataRequest.setDeviceEnvironment((RequestDataRequest) BuilderAccess.instance(builder), deviceEnvironment);
      return (RequestDataRequest) builder.build();
   }

   /**
    * Synchronized on the controller. It sets account ID, device hash and the Android OS marker.
    * Debug data, a JSON object mapping each hash entry's key to its value, is added only when the
    * store is in debug mode. Entries with equal keys overwrite one another, and set iteration
    * order decides which value remains.
    */
   public final synchronized ClientInfo buildClientInfo(String deviceHash, DeviceStore store) throws JSONException {
      GeneratedMessageLite.Builder builder = ClientInfo.newBuilder();
      // authRequest must have been set by a start method; otherwise reading accountId throws a
      // NullPointerException.
      String accountId = this.authRequest.accountId;
      BuilderAccess.copyOnWrite(builder);
      ClientInfo.setAccountId((ClientInfo) BuilderAccess.instance(builder), accountId);
      BuilderAccess.copyOnWrite(builder);
      ClientInfo.setDeviceHash((ClientInfo) BuilderAccess.instance(builder), deviceHash);
      BuilderAccess.copyOnWrite(builder);
      ClientInfo.setAndroidOperatingSystem((ClientInfo) BuilderAccess.instance(builder));
      if(store.isDebug()) {
         HashSet entries = store.getHashes();
         JSONObject debugJson = new JSONObject();
         for(MetricProvider entry : (HashSet<MetricProvider>) entries) {
            debugJson.put(entry.getKey(), entry.getValue());
         }
         GeneratedMessageLite.Builder debugBuilder = DebugData.newBuilder();
         String debugString = debugJson.toString();
         BuilderAccess.copyOnWrite(debugBuilder);
         DebugData.setDebugString((DebugData) BuilderAccess.instance(debugBuilder), debugString);
         DebugData debugData = (DebugData) debugBuilder.build();
         BuilderAccess.copyOnWrite(builder);
         ClientInfo.setDebugData((ClientInfo) BuilderAccess.instance(builder), debugData);
      }
      return (ClientInfo) builder.build();
   }

   /**
    * Produces one AuthenticationRequest per recipient ID, in the order getRecipientIds returns
    * them. Each request carries the entry's key as challenge response, its iv as authentication
    * key, and the ID as method name. An ID with no recipient entry throws a NullPointerException.
    */
   public static ArrayList buildKeyEntries(RequestContext context) {
      ArrayList entries = new ArrayList<>();
      for(String method : context.getRecipientIds()) {
         RecipientEntry keyEntry = context.getRecipients().get(method);
         GeneratedMessageLite.Builder builder = AuthenticationRequest.newBuilder();
         ByteString challengeResponse = ByteString.copyFrom(keyEntry.key);
         BuilderAccess.copyOnWrite(builder);
         AuthenticationRequest.setActivationChallengeResponse((AuthenticationRequest) BuilderAccess.instance(builder), challengeResponse);
         ByteString authenticationKey = ByteString.copyFrom(keyEntry.iv);
         BuilderAccess.copyOnWrite(builder);
         AuthenticationRequest.setAuthenticationKey((AuthenticationRequest) BuilderAccess.instance(builder), authenticationKey);
         BuilderAccess.copyOnWrite(builder);
         AuthenticationRequest.setAuthenticationMethod((AuthenticationRequest) BuilderAccess.instance(builder), method);
         entries.add((AuthenticationRequest) builder.build());
      }
      return entries;
   }

   /**
    * Digests the bytes through cryptoHelper with the class's digest algorithm and encodes the
    * result with ByteCodec. Every worker uses it for the device hash, so equal input always gives
    * an equal string.
    */
   public final String digestAndEncode(byte[] data) throws CryptoException {
      CryptoHelper helper = this.cryptoHelper;
      return ByteCodec.encode(helper.digest(Constants.DIGEST_ALGORITHM, data));
   }
}
