/*
 * Checked exception that pairs a message, and optionally a cause, with a numeric code wrapped in
 * an ErrorCode.
 */
package com.valdenix.hcesdk.error;

public class  ErrorCodeException extends  Exception
{
  /**
   * Marked transient, so it is left out when the exception is serialized.
   */
  public transient  ErrorCode detail;
  
  public long getErrorCode(){
    return detail.code;
  }
  
  public ErrorCodeException(final long errorCode, final String message) {
    super(message);
    this.detail = new ErrorCode(errorCode);
  }
  
  public ErrorCodeException(final long errorCode, final String message, final Throwable cause) {
    super(message, cause);
    this.detail = new ErrorCode(errorCode);
  }
  
}
