/*
 * Starts a RequestBuilder of the string-request type with the base URL, data text and store,
 * passing null as the fourth argument.
 */
package com.ixlevan;

public final class StringRequest extends RequestBuilder {

  public StringRequest(String baseUrl, CharSequence dataString,
                DeviceStore store) {
    super(StringConstants.STRING_REQUEST_TYPE, baseUrl, dataString, null, store);
  }
}
