// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the result a flow hands back to its caller.
package com.alipay.mobile.security.bio.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BioResponse {
    public String subCode;
    public String subMsg;
    public String token;
    public Map<String, String> ext = new HashMap<>();
    private int result;
    private String resultMessage;
    private String tag;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String toJson() {
        try {
            return new JSONObject().put("result", result).put("resultMessage", resultMessage).put("tag", tag)
                    .put("subCode", subCode).put("subMsg", subMsg).put("token", token)
                    .put("ext", new JSONObject(ext)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
