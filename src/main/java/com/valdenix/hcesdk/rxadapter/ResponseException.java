package com.valdenix.hcesdk.rxadapter;

import com.valdenix.hcesdk.coroutine.HttpException;
import com.valdenix.hcesdk.coroutine.Response;

/**
 * Signals a response that was not successful. Wraps the response to make it easy to inspect
 * details about the response when troubleshooting.
 */
@Deprecated
public final class ResponseException extends HttpException {
  /**
   * Passes the unsuccessful response unchanged to HttpException and adds no state of its own.
   */
  public ResponseException(Response<?> response) {
    super(response);
  }
}
