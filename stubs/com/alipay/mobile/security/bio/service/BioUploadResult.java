// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the server's answer to an upload (1001 success, 3001/3002 network errors).
package com.alipay.mobile.security.bio.service;

public class BioUploadResult {
    public int productRetCode;
    public String subCode;
    public String subMsg;
}
