/*
 * Builds a cancel-session result from a raw reply. The JSON that follows a four-character prefix
 * is parsed; a zero status is recorded directly, and any other status is handed to the shared
 * ResponseParser.parseInto.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelSessionResponse extends CredentialResult {

  public CancelSessionResponse() {
  }

  public CancelSessionResponse(StringBuilder byteBuffer) throws ErrorCodeException {
    try {
      // Parsing changes the caller's builder, because parseInto deletes its first four characters
      // before reading the rest.
      CancelSessionResponse.ApiResponseParser.parseInto(this, byteBuffer);
    } catch (JSONException e) {
      throw ExceptionMapper.map(e, 0);
    }
  }

  public static final class ApiResponseParser extends ResponseParser {

    public static void parseInto(CancelSessionResponse response,
                          StringBuilder byteBuffer)
      throws JSONException, ErrorCodeException {

      // The JSON body follows a four-character prefix.
      byteBuffer.delete(0, 4);
      String json = byteBuffer.toString();

      JSONObject responseObject = new JSONObject(json);
      // getInt throws JSONException when the status key is absent or not numeric, and the
      // constructor converts that through ExceptionMapper with code 0.
      final int statusCode = responseObject.getInt(StringConstants.STATUS_KEY);
      if (statusCode != 0) {
        ResponseParser.parseInto(responseObject, response);
        return;
      }

      response.status = 0;
    }
  }
}
