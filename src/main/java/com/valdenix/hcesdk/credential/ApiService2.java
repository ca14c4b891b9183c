/*
 * Declares REST client calls for the network kit that target a full URL given on each call, send
 * caller-supplied headers, and return the response body as a String.
 */
package com.valdenix.hcesdk.credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

public interface ApiService2 {
    @GET()
    Submit<String> httpGet(@Url String path, @HeaderMap Map<String, String> header);

    @POST()
    Submit<String> httpPost(@Url String path, @HeaderMap Map<String, String> header, @Body String
            content);
}
