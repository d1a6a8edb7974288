/*
 * Carries the outcome of an API call: a fixed result code and elapsed time, plus an optional
 * message or an ErrorInfo of domain and reason. Each constructor chains to or mirrors the
 * two-argument one, so code and duration are always set, while message and error stay null unless
 * their own constructor supplies them.
 */
package com.ixlevan;

public final class ApiResult {

  public final long durationMillis;
  public final ResultCode code;
  public String message = null;
  public ErrorInfo error = null;

  /**
   * Reports a duration of zero, for results that were never timed.
   */
  public ApiResult(ResultCode resultCode) {
    this.durationMillis = 0L;
    this.code = resultCode;
  }

  public ApiResult(ResultCode resultCode, long durationMillis) {
    this.code = resultCode;
    this.durationMillis = durationMillis;
  }

  public ApiResult(ResultCode resultCode, long durationMillis, String message) {
    this(resultCode, durationMillis);
    this.message = message;
  }

  public ApiResult(ResultCode resultCode, long durationMillis, ErrorInfo errorInfo) {
    this(resultCode, durationMillis);
    this.error = errorInfo;
  }

  public static final class ErrorInfo {
    public final String domain;
    public final String reason;

    public ErrorInfo(String domain, String reason) {
      this.domain = domain;
      this.reason = reason;
    }
  }

  public enum ResultCode {
    OK(StringConstants.RESULT_OK),
    TIMEOUT(StringConstants.RESULT_TIMEOUT),
    API_FAILURE(StringConstants.RESULT_API_FAILURE),
    PLAY_SERVICES_OUT_OF_DATE(StringConstants.RESULT_PLAY_SERVICES_OUT_OF_DATE);

    public final String description;

    ResultCode(String description) {
      this.description = description;
    }
  }
}
