// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): told the outcome of an upload.
package com.alipay.mobile.security.bio.service;

public interface BioUploadCallBack {
    boolean onResponse(BioUploadResult result);
}
