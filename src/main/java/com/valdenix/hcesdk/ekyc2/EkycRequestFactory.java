/*
 * Builds ApiRequest shells carrying a bearer Authorization header and an eKYC URL from a stored
 * token and base URL; EkycSession takes these and adds form fields, payloads and final flags.
 */
package com.valdenix.hcesdk.ekyc2;

import com.valdenix.hcesdk.http.ApiRequest;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.UrlBuilder;

public class EkycRequestFactory {
    public String token;
    public String baseUrl;

    public ApiRequest createVideoRequest() {
        ApiRequest request = new ApiRequest();
        // The token is read at call time, so changing the field affects only requests built
        // afterwards.
        request.headers.put("Authorization", StringHelper.builderOf("Bearer ").append(token).toString());
        request.responseFlags = 2;
        request.url = UrlBuilder.concat(new StringBuilder(),
                baseUrl, "ekyc/face/video");
        return request;
    }

    public ApiRequest createIdRequest(String documentType) {
        ApiRequest request = new ApiRequest();
        request.headers.put("Authorization", StringHelper.builderOf("Bearer ").append(token).toString());
        request.responseFlags = 2;
        // documentType becomes the last URL piece, so "passport" gives baseUrl, "ekyc/id/" and
        // "passport" in that order.
        request.url = StringUtils.concat(new StringBuilder(),
                baseUrl, "ekyc/id/", documentType);
        return request;
    }


    public EkycRequestFactory(String token, String baseUrl) {
        this.token = token;
        this.baseUrl = baseUrl;
    }
}
