// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): one payload to upload.
package com.alipay.mobile.security.bio.service;

public class BioUploadItem {
    public byte[] content;
    public byte[] contentSig;
    public String bisToken;
    public boolean isNeedSendResponse;
}
