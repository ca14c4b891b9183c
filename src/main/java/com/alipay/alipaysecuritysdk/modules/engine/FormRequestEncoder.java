/*
 * Encodes an RPC call as a form-urlencoded body made of an optional extParam, then operationType,
 * id and requestData. extParam and requestData are serialized by ParamSerializer. Any failure
 * during encoding becomes an RpcException with code 9.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数编码器
 */
public final class FormRequestEncoder extends Request {
  /**
   * Written as the decimal id field, so 7 becomes id=7.
   */
  private int requestId;
  private Object extParam;

  public FormRequestEncoder(int requestId, String operationType, Object requestData) {
    super(operationType, requestData);
    this.requestId = requestId;
  }
  @Override
  public final void setExtParam(Object extParam){
    this.extParam = extParam;
  }

  @Override
  public final byte[] encode() {
    try {
      List<BasicNameValuePair> basicNameValuePairList = new ArrayList();
      // extParam goes first and only when it was set. Without it the body starts with
      // operationType.
      if(extParam != null){
        basicNameValuePairList.add(new BasicNameValuePair("extParam",
            ParamSerializer.serialize(extParam)));
      }

      basicNameValuePairList.add(new BasicNameValuePair("operationType", this.operationType));
      basicNameValuePairList.add(new BasicNameValuePair("id", "" + this.requestId));
      Objects.toString(this.requestData);
      // A null requestData is sent as the literal [], so the field is always present.
      String requestDataStr = this.requestData == null ?
              "[]" : ParamSerializer.serialize(requestData);

      basicNameValuePairList.add(new BasicNameValuePair("requestData", requestDataStr));
      // Pairs are joined with & in list order, and each name and value is percent-encoded as
      // UTF-8.
      String encoded = URLEncodedUtils.format(basicNameValuePairList, "utf-8");

      // After percent-encoding the text is ASCII, so getBytes with the default charset yields the
      // same bytes.
      return encoded.getBytes();
    } catch (Exception e) {
      // The message embeds requestData's toString and the cause's message.
      throw new RpcException(Integer.valueOf(9), "request  ="
          + this.requestData + ":" + (e == null ? "" : e.getMessage()), e);
    }
  }

}
