package com.valdenix.hcesdk.rxadapter;

import com.valdenix.hcesdk.coroutine.Response;

import javax.annotation.Nullable;

/** The result of executing an HTTP request. */
public final class Result<T> {
  /**
   * Either argument may be null, and this constructor stores neither.
   */
  public Result(@Nullable Response<T> response, @Nullable Throwable error) {
  }

}
