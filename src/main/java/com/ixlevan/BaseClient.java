package com.ixlevan;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Base of the SDK's request-making clients. Holds the integrity-check outcomes that arrive
 * asynchronously, keyed by the nonce (as a string) they were requested for; {@code cache} is the
 * lock guarding them. Also holds what its clients share, taken from the services: the encrypted
 * storage, the device information collector, the registration flag reader, the connection to the
 * server (configured from each request's settings), the device store sent with each request, the
 * device key pair, the tokens handed out, the location source the controller's initializer set,
 * and the current request and its properties.
 */
public abstract class BaseClient {

  /** The secret that stands for the method that needs no user interaction. */
  public static final byte[] NO_INTERACTION_SECRET = StringConstants.NO_INTERACTION_SECRET.getBytes();

  public final Object cache = new Object();
  public final Map<String, ApiResult> results = new HashMap<>();
  public final HashSet<String> requested = new HashSet<>();

  public final PrefsStoreAdapter storage;
  public final DeviceInfoCollector infoCollector;
  public final IntegrityTokenRequester integrity;
  public final StorageFlagReader flagReader;
  public final EncryptedClientHolder clientHolder = new EncryptedClientHolder();
  public final DeviceStore deviceStore;
  public final HashMap<String, Object> pendingKeys = new HashMap<>();
  public final LocationHelper locationHelper = GlobalHolder.instance;
  public final DeviceKeys keyRegistry = new DeviceKeys();
  public final TokenStore tokenFactory = new TokenStore();
  public AuthRequest authRequest;
  public XmlProperties xmlProperties;

  public BaseClient(ServiceRegistry services) {
    this.storage = services.getSessionHelper();
    this.infoCollector = services.getSessionStore();
    this.integrity = new IntegrityTokenRequester(services.context);
    this.flagReader = services.getTokenHelper();
    this.deviceStore = new DeviceStore(services.context);
  }

  /**
   * The integrity outcome for the nonce, when the settings require or allow the check (else
   * null). The first call for a nonce asks for a token and answers null; a later call waits up to
   * the settings' timeout for the outcome and answers it, or a TIMEOUT result.
   */
  public final ApiResult buildApiResult(AuthConfig settings, byte[] nonce) {
    if (settings == null || !RequirementUtil.isRequiredOrOptional(settings.getMode())) {
      return null;
    }
    String key = new String(nonce);
    synchronized (cache) {
      if (requested.add(key)) {
        integrity.requestToken(new NonceRequest(this, nonce), nonce);
        return null;
      }
    }
    long end = System.currentTimeMillis() + settings.getTimeout();
    while (true) {
      synchronized (cache) {
        ApiResult result = results.remove(key);
        if (result != null || System.currentTimeMillis() >= end) {
          requested.remove(key);
          return result != null ? result : new ApiResult(ApiResult.ResultCode.TIMEOUT, settings.getTimeout());
        }
      }
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return new ApiResult(ApiResult.ResultCode.TIMEOUT, settings.getTimeout());
      }
    }
  }
}
