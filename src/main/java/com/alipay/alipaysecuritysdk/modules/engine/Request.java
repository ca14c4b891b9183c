/*
 * Holds the operation type and call data that a concrete RequestBuilder encodes.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

public abstract class Request implements RequestBuilder {

    public String operationType;

    public Object requestData;

    public Request(String operationType, Object requestData) {
        this.operationType = operationType;
        this.requestData = requestData;
    }
}
