/*
 * Fetches lifestyle data and product lists through LifestyleProductModel and hands the parsed
 * results to the attached ILifestyleProductView. Each request passes an anonymous
 * HttpEventCallBack to the model. On success the body is parsed as a JSON string, a status value
 * equal to the string "0" takes the success path, and anything else reports ResMsg. Parse errors
 * and transport failures end in the same failure callback as a rejected status. Every view call is
 * guarded by getView() != null, so a response that arrives after the view is detached is parsed
 * and logged but never delivered. getData reads the status from ResCode, while getProductList
 * reads it from ResStatus.
 */
package my.gov.norlenix.paybills.lifestyle;

import android.content.Context;

import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BasePresenter2;

import java.util.ArrayList;
import java.util.Map;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifestyle Product presenter
 */
public class LifestyleProductPresenter extends BasePresenter2<ILifestyleProductView> {
    /**
     * Created once in the constructor and shared by both requests, so both use the Context given
     * at construction.
     */
    private LifestyleProductModel mLifestyleProductModel;

    public LifestyleProductPresenter(Context consultCtx) {
        mLifestyleProductModel = new LifestyleProductModel(consultCtx);
    }

    /**
     * requestCode goes to the model. The callbacks below receive their own requestCode parameter,
     * which shadows this one, so the view gets whatever code the model reports back.
     */
    public void getData(Map<String, Object> params, String url, int requestCode) {
        CrashlyticsUtils.log("Get data, url = " + url);
        mLifestyleProductModel.getData(params, url, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestCode, long writed, long total) {

            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (getView() != null) {
                        // org.json get() throws JSONException when ResCode is missing, which lands
                        // in the catch below. Only the string "0" counts as success: a numeric 0
                        // in the body is an Integer and takes the failure branch.
                        if ("0".equals(jsonObject.get("ResCode"))) {
                            // ResData is turned back into its string form so that Gson can parse
                            // it into a raw Map.
                            Map<String, String> data = new Gson().fromJson(String.valueOf(jsonObject.getJSONObject("ResData")), Map.class);
                            getView().getDataSuccess(requestCode, data);
                        } else {
                            CrashlyticsUtils.log(jsonObject.getString("ResMsg"));
                            // If ResMsg is absent, getString throws, and the catch reports the
                            // exception message instead.
                            getView().getDataFailed(requestCode, jsonObject.getString("ResMsg"));
                        }
                    }
                } catch (JSONException e) {
                    CrashlyticsUtils.recordException(e);
                    // The view is checked again here because the exception can be thrown before
                    // the first check is reached.
                    if (getView() != null) {
                        getView().getDataFailed(requestCode, e.getMessage());
                    }
                }
            }

            @Override
            public void onHttpFail(int requestCode, HttpRetId radHttpRetId, String msg) {
                // Transport failures forward the model's message unchanged, and the HttpRetId is
                // ignored.
                if (getView() != null) {
                    getView().getDataFailed(requestCode, msg);
                }
            }

        }, requestCode);
    }

    /**
     * This request carries no request code, so the view's product callbacks take only the list or
     * the message.
     */
    public void getProductList(String category) {
        CrashlyticsUtils.log("Get product list, category = " + category);
        mLifestyleProductModel.getProductList(category, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestCode, long writed, long total) {

            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (getView() != null) {
                        // The success status is read from ResStatus here, not from ResCode as in
                        // getData.
                        if ("0".equals(jsonObject.get("ResStatus"))) {
                            JSONObject jsonObjData = jsonObject.getJSONObject("ResData");
                            JSONArray jsonArray = jsonObjData.getJSONArray("productList");
                            ArrayList<LifestyleProductItemBean> arrayList = new ArrayList<>();
                            Gson gson = new Gson();
                            // Each element is re-serialised and parsed one at a time into
                            // LifestyleProductItemBean. An empty productList still reaches the
                            // view as a successful empty list. A non-object element throws
                            // JSONException, and the whole list then goes to the failure path.
                            for(int i = 0; i < jsonArray.length(); i++) {
                                arrayList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), LifestyleProductItemBean.class));
                            }
                            getView().getLifestyleProductsSuccess(arrayList);
                        } else {
                            CrashlyticsUtils.log(jsonObject.getString("ResMsg"));
                            getView().getLifestyleProductsFail(jsonObject.getString("ResMsg"));
                        }
                    }
                } catch (JSONException e) {
                    CrashlyticsUtils.recordException(e);
                    if (getView() != null) {
                        getView().getLifestyleProductsFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onHttpFail(int requestCode, HttpRetId radHttpRetId, String msg) {
                if (getView() != null) {
                    getView().getLifestyleProductsFail(msg);
                }
            }

        });
    }
}
