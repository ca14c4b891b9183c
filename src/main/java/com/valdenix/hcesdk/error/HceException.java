package com.valdenix.hcesdk.error;

import com.valdenix.hcesdk.base.BaseException;

public class HceException extends  BaseException
{
  public transient  ErrorCode2 detail;
  
  public long getErrorCode(){
    return detail.code;
  }
  
  /**
   * Wraps the code in a new ErrorCode2 that getErrorCode reads back.
   */
  public HceException(final long errorCode, final String message) {
    super(message);
    this.detail = new ErrorCode2(errorCode);
  }
}
