/*
 * Submits an RpcRequest and gives back a Future for its RpcResponse.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import java.util.concurrent.Future;

public interface AsyncExecutor {
  Future<RpcResponse> submit(RpcRequest request);
}
