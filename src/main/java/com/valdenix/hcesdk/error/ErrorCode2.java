package com.valdenix.hcesdk.error;

/**
 * Mutable holder for a numeric code; code is public and not final.
 */
public class ErrorCode2
{
  public long code;
  
  public ErrorCode2( final long errorCode){
    this.code = errorCode;
  }
  
}
