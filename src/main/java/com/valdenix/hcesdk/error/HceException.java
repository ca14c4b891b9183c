package com.valdenix.hcesdk.error;

import com.valdenix.hcesdk.base.BaseException;

public class HceException extends  BaseException
{
  public transient  ErrorCode detail;
  
  public long getErrorCode(){
    return detail.code;
  }
  
  /**
   * Wraps the code in a new ErrorCode that getErrorCode reads back.
   */
  public HceException(final long errorCode, final String message) {
    super(message);
    this.detail = new ErrorCode(errorCode);
  }
}
