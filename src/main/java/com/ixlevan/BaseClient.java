package com.ixlevan;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the SDK's request-making clients. Holds the integrity-check outcomes that arrive
 * asynchronously, keyed by the nonce (as a string) they were requested for; {@code cache} is the
 * lock guarding them.
 */
public abstract class BaseClient {

  public final Object cache = new Object();
  public final Map<String, ApiResult> results = new HashMap<>();

}
