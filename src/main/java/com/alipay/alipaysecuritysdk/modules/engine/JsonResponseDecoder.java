/*
 * Turns a JSON response body into the value of the RPC method. A resultStatus other than 1000
 * raises RpcException with that status and the tips text. Otherwise the result field is returned
 * as a string, or parsed into the target type by JsonUtil2.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 响应结果解码器
 */
public final class JsonResponseDecoder extends ByteResponse {

  public JsonResponseDecoder(Type type, byte[] data) {
    super(type, data);
  }

  @Override
  public final Object decode() {
    String s = null;
    try {
      String msg = new String(this.data);
      Thread.currentThread().getId();

      JSONObject result = new JSONObject(msg);

      int status = result.getInt("resultStatus");
      if (status != 1000) {
        s = result.optString("tips");
        throw new RpcException(status, s);
      }

      Object value;
      if (this.type == String.class) {
        /** 返回string  */
        value = result.optString("result");
      } else {
        /** 反序列化 */
        value = JsonUtil2.parse(result.optString("result"), this.type);
      }

      return value;
    } catch (RpcException e) {
      // Status errors are rethrown as they are, so their code is not replaced by 10.
      throw e;
    } catch (Exception e) {
      throw new RpcException(Integer.valueOf(10), "response  ="
          + new String(this.data) + ":" + (e == null ? "" : e.getMessage()));
    }
  }
}
