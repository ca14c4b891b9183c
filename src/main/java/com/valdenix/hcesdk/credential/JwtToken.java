/*
 * Holds the three dot-separated parts of a compact JWS and rebuilds from them either the signing
 * input or the full token. Both methods reject missing parts with error code 2001.
 */
package com.valdenix.hcesdk.credential;

import android.text.TextUtils;

import com.valdenix.hcesdk.exception.SdkException;

public class JwtToken {
    /*token header*/
    public String header;

    /*token payload*/
    public String payload;

    /*token signature*/
    public String signature;

    /**
     * 获取JWS
     *
     * @return JWS，不会有null值
     */
    public String getJws() throws SdkException {
        //检测是否没有取到JWS
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(payload) || TextUtils.isEmpty(signature)) {
            throw new
                    SdkException(2001, "get  AppAuthtication JWS is empty...");
        }
        // The result is header.payload.signature, and getSigningInput repeats the header and
        // payload check.
        return getSigningInput() + "." + signature;
    }

    public String getSigningInput() throws SdkException {
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(payload)) {
            throw new SdkException(2001, "Get " +
                    "AppAuthtication signStr error");
        }

        // The signature is not needed here; for example, header "a" and payload "b" give "a.b".
        StringBuilder unsignedStrBuilder = new StringBuilder();
        unsignedStrBuilder.append(header).append(".").append(payload);

        return unsignedStrBuilder.toString();
    }


}
