// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): a flow screen's result before it becomes a BioResponse.
package com.alipay.mobile.security.bio.workspace;

import java.util.HashMap;
import java.util.Map;

public class BioFragmentResponse {
    public boolean isSucess;
    public int errorCode;
    public int suggest;
    public String resultMessage;
    public String subCode;
    public String subMsg;
    public String token;
    public Map<String, String> ext = new HashMap<>();
}
