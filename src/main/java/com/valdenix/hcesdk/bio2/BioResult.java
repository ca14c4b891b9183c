/*
 * Holds what a ResultCallback receives: an int code, a BioUploadResult and string extras.
 */
package com.valdenix.hcesdk.bio2;

import com.alipay.mobile.security.bio.service.BioUploadResult;

import java.util.HashMap;
import java.util.Map;

public class BioResult {
    public int code;
    public BioUploadResult uploadResult;
    public Map<String,String> extras = new HashMap<>();
}
