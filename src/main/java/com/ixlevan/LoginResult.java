package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a login request, parsed from the server's JSON response.
 */
public final class LoginResult extends CredentialResult {

  public String challengeId;
  public int retryCount;
  public EncapToken token;
  public int statusCode;
  public String details;
  /** The session (the start reply's name) this result finishes. */
  public String sessionId;

  /**
   * Creates an empty login result.
   */
  public LoginResult() {
  }

  public static final class Parser extends CredentialResult.ResponseParser {

    public static void parse(LoginResult result, StringBuilder responseData) throws JSONException
{
      // the first four characters precede the JSON body
      responseData.delete(0, 4);

      final String stringResponse = responseData.toString();
      JSONObject jsonResult = new JSONObject(stringResponse);

      boolean failedLogin = false;
      if(jsonResult.getInt(StringConstants.RESULT_CODE) == 0) {
        failedLogin = true;
      }

      if(failedLogin) {
        final JSONObject results = jsonResult.getJSONObject(StringConstants.DATA);

        result.statusCode = results.getInt(StringConstants.STATUS_CODE);
        result.status = 0;
        if(results.has(StringConstants.USERNAME)) {
          result.username = results.getString(StringConstants.USERNAME);
        }
        if(results.has(StringConstants.PUBLIC_KEY)) {
          result.publicKey = Base64Util.decode(results.getString(StringConstants.PUBLIC_KEY));
        }
        if(results.has(StringConstants.DETAILS)) {
          result.details = results.getString(StringConstants.DETAILS);
        }
        if(results.has(StringConstants.CHALLENGE_ID)) {
          result.challengeId = results.getString(StringConstants.CHALLENGE_ID);
        }
      }
      else {
        ResponseParser.parseInto(jsonResult, result);
        final String failureReason = jsonResult.getString(StringConstants.FAILURE_REASON);
        if(failureReason.startsWith(StringConstants.RETRY_FAILURE_PREFIX)) {
          final JSONObject results = jsonResult.getJSONObject(StringConstants.DATA);
          if(results.has(StringConstants.RETRY_COUNT)) {
            result.retryCount = results.getInt(StringConstants.RETRY_COUNT);
            if(result.retryCount > 0) {
              result.status = 4;
            }
          }
        }
      }

    }
  }

  public LoginResult(StringBuilder responseData) throws ErrorCodeException {
    try {
      Parser.parse(this, responseData);
    }
    catch (JSONException e) {
      throw ExceptionMapper.map(e, 0);
    }
  }

  /**
   * The reply's body as the client shows it: the three optional values the parser reads after
   * the status code (text, base64 content, text) are its title, content and MIME type.
   */
  public final ContextData getBody() {
    return new ContextData(username, publicKey, details);
  }

}
