/*
 * Request encoders take optional extra parameters first, then encode to bytes.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

public interface RequestBuilder {
  /**
   * 添加额外信息参数
   */
  void setExtParam(Object extParam);
  /**
   * 编码
   */
  byte[] encode();
}
