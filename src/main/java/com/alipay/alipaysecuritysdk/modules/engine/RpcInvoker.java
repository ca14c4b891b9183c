/*
 * Carries out one RPC for a reflected interface method. It rejects calls on the Android main
 * thread and requires an OperationType annotation. It encodes the arguments with
 * FormRequestEncoder, sends them through RpcTransport and decodes the reply against the method's
 * generic return type. The decoded value comes back through a thread-local slot, which stays null
 * for void methods.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class RpcInvoker {
  private RpcConfig config;
  /**
   * Shared by every thread that uses this invoker, so each call gets a distinct id starting at 1.
   */
  private AtomicInteger requestIdCounter;
  private static final ThreadLocal<Object> resultHolder = new ThreadLocal();
  private static final ThreadLocal<Map<String,Object>> extraParamsHolder = new ThreadLocal();
  private byte state = 0;

  public RpcInvoker(RpcConfig config) {
    this.config = config;
    this.requestIdCounter = new AtomicInteger();
  }

  public final Object invoke(Method method, Object[] args) {
    //检测当前线程，不允许在MainThread中进行rpc请求
    if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalThreadStateException("can't in main thread call rpc .");
    }
    OperationType operationTypeAnnotation = method.getAnnotation(OperationType.class);
    boolean isIdempotent = method.getAnnotation(Idempotent.class) != null;
    Type type = method.getGenericReturnType();
    method.getAnnotations();
    // Both thread-locals are reset first, so a value left by an earlier call on this thread is
    // never returned.
    resultHolder.set(null);
    extraParamsHolder.set(null);

    if (operationTypeAnnotation == null) {
      throw new IllegalStateException("OperationType must be set.");
    } else {

      String operationType = operationTypeAnnotation.value();
      // Taken before the request is built, so an id is used up even if encoding or transport
      // fails.
      int requestId = this.requestIdCounter.incrementAndGet();
      try {

        if (this.state == 0) {
          RequestBuilder builder = new FormRequestEncoder(requestId, operationType, args);
          if(extraParamsHolder.get() != null) {
            builder.setExtParam(extraParamsHolder.get());
          }
          byte[] payload = builder.encode();
          RpcTransport transport = new RpcTransport(this.config.endpoint, method,
              requestId, operationType, payload, isIdempotent);
          // The transport result is the raw response body handed to the decoder.
          payload = (byte[]) transport.execute();
          extraParamsHolder.set(null);
          Object result = (new JsonResponseDecoder(type, payload)).decode();
          if (type != Void.TYPE) {
            resultHolder.set(result);
          }
        }
      } catch (RpcException e) {
        // Tags the exception with the operation name so callers can tell which RPC failed.
        e.operationName = operationType;
        throw e;
      }
      return resultHolder.get();
    }
  }
}
