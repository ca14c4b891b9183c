/*
 * Wraps one long code in an object whose value callers can read and overwrite.
 */
package com.valdenix.hcesdk.error;

/**
 * Mutable holder for a numeric code; code is public and not final.
 */
public class ErrorCode
{
  public long code;
  
  public ErrorCode( final long errorCode){
    this.code = errorCode;
  }
  
}
