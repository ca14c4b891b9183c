/*
 * Sends the lifestyle screen's HTTP requests through HttpCommon, building a new one per call and
 * passing on the caller's callback and index. The product list request always posts the category
 * to PRODUCT_LIST_URL under index 1. getData posts any parameters to any URL under the caller's
 * own index.
 */
package my.gov.norlenix.paybills.lifestyle;

import android.content.Context;

import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

public class LifestyleProductModel {
    private Context mContext;

    public LifestyleProductModel(Context context) {
        this.mContext = context;
    }

    public void getData(Map<String, Object> param, String url,
                                       HttpEventCallBack httpEventCallBack, int callbackIndex) {
        HttpCommon httpTransactionCommon = new HttpCommon(mContext, httpEventCallBack);
        httpTransactionCommon.post(param, url, callbackIndex);
    }

    public void getProductList(String category, HttpEventCallBack httpEventCallBack) {
        HashMap<String, Object> params = HttpParams.of("category", category);
        HttpCommon httpTransactionCommon = new HttpCommon(mContext, httpEventCallBack);
        httpTransactionCommon.post(params, ApiUrls.PRODUCT_LIST_URL, 1);
    }
}
