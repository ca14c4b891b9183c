/*
 * Sends the eKYC requests for the registration flow through HttpCommon and turns each JSON reply
 * into one call on the attached EkycView. Each public method builds an HttpEventCallBack, fills a
 * parameter map or JSON string, and either posts it or uploads a file, with a fixed request id.
 * The replies share an envelope: ResStatus "0" means success, ResMsg carries the failure text and
 * ResData the payload. getView is checked again inside each callback, because the reply can arrive
 * after the view has gone. holder's context is used only to build HttpCommon and to read device
 * details.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.EkycBean;
import my.gov.norlenix.paybills.bean.UnionPayBean;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends eKYC requests and forwards the results to the attached view; every callback checks for a
 * detached view.
 */
public class UnionPayEkycPresenter extends BasePresenter2<EkycView> {

    /**
     * The tag is the ContextHolder class name, not this class name.
     */
    public final static String TAG = ContextHolder.class.getSimpleName();

    /**
     * Built once in the constructor; every request uses its context.
     */
    public final ContextHolder holder;

    public UnionPayEkycPresenter(Context context) {
        holder = new ContextHolder(context);
    }

    /**
     * Submits the captured images, video path and session data; ekycScenario is always "5".
     */
    public void submitEkyc(final EkycBean bean, final String sessionId,
                           final String nric, final String userName,
                           final String fullName, final String spgVersion,
                           final String deviceName, final String deviceVersion,
                           final String startTime
    ) {
        // Captured by the callback and used below to build HttpCommon.
        final ContextHolder holder = this.holder;

        final HttpEventCallBack httpCallBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int id, HttpRetId state, String msg) {
                if (getView() != null) {
                    getView().ekycConfirmFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int id, Object response) {
                Objects.toString(response);
                try {
                    // The reply is cast to String; the catch below handles only JSONException.
                    JSONObject jsonObject = new JSONObject((String) response);
                    String retState = jsonObject.optString("ResStatus");
                    // getJSONObject throws when ResData is missing, even on a failed status, so
                    // that case goes to the JSONException handler.
                    JSONObject dataObj = jsonObject.getJSONObject("ResData");
                    // Example: {"ResStatus":"0","ResData":{"ekyc_id":"","ekycMsg":"..."}} takes
                    // the empty-id branch and reports a failure.
                    if (TextUtils.equals(retState, "0")) {
                        // optString returns "" when the key is missing, which the empty check
                        // below treats as failure.
                        String ekycId = dataObj.optString("ekyc_id");
                        String ekycMsg = dataObj.optString("ekycMsg");

                        // An empty ekyc_id counts as a failure even when the status is "0".
                        if (!TextUtils.isEmpty(ekycId)) {
                            // mainJson is itself a JSON string; it is parsed and then re-indented
                            // with 2 spaces for the view.
                            JSONObject mainJson = new JSONObject(dataObj.getString("mainJson"));
                            // Reached only if mainJson parsed; a missing or malformed mainJson
                            // jumps to the JSONException handler and becomes a confirm failure
                            // with the parser's message.
                            if (getView() != null) {
                                getView().ekycConfirmSuccess(ekycId, ekycMsg, mainJson.toString(2));
                            }
                        } else {
                            if (getView() != null) {
                                // Removes the attempts-left and restart hints, along with
                                // everything after them, from the message.
                                ekycMsg = ekycMsg.replaceAll("(\n)*You have.*attempt.*$|(\n)*Please restart.*$", "");
                                // Example: "Face mismatch\nYou have 2 attempts left" becomes "Face
                                // mismatch" before reaching the view.
                                getView().ekycConfirmFail(ekycMsg);
                            }

                        }
                    } else {
                        if (getView() != null) {
                            // A non-"0" status reports ResMsg, or "" when it is missing.
                            getView().ekycConfirmFail(jsonObject.optString("ResMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        // A parse failure is shown to the user as the parser's message, through
                        // the same confirm failure path.
                        getView().ekycConfirmFail(e.getMessage());
                    }
                }
            }

            @Override
            public void OnHttpReceived(int id, long downloaded, long total) {

            }
        };

        // Everything goes as plain string form values; this request attaches no file parts, unlike
        // the two upload methods.
        HashMap<String,String> params = new HashMap<>();
        params.put("frontImg",bean.getCardFrontPath());
        params.put("backImg",bean.getCardBackPath());
        params.put("video",bean.getVideoPath());
        params.put("sessionId",sessionId);
        params.put("nric",nric);
        params.put("userName",userName);
        params.put("fullName",fullName);
        params.put("spgVersion",spgVersion);
        params.put("deviceName",deviceName);
        params.put("deviceVersion", deviceVersion);
        params.put("startTime",startTime);
        // The scenario is fixed, so every submission carries the same value.
        params.put("ekycScenario","5");
        // Posted with request id 6 to SUBMIT_EKYC; the callback above receives the reply.
        new HttpCommon(holder.context, httpCallBack)
                .post(params,ApiUrls.SUBMIT_EKYC, 6);
    }

    /**
     * Verifies the user by NRIC; a success passes ResData on as a string.
     */
    public void queryUserStatus(final String nric) {
        final ContextHolder holder = this.holder;
        final HttpEventCallBack httpCallBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int id, HttpRetId state, String msg) {
                if (getView() != null) {
                    getView().loadFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int id, Object response) {
                try {
                    Objects.toString(response);
                    JSONObject jsonObject = new JSONObject((String) response);
                    String retState = jsonObject.optString("ResStatus");
                    // optString gives ResData as text: an object is passed on as its JSON string,
                    // and a missing key as "".
                    String msg = jsonObject.optString("ResData");
                    if (TextUtils.equals(retState, "0")) {
                        if (getView() != null) {
                            getView().verifySuccess(msg);
                        }
                    } else {
                        String dataMsg = jsonObject.optString("ResMsg");
                        if (getView() != null) {
                            getView().verifyFail(dataMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnHttpReceived(int id, long downloaded, long total) {

            }

        };


        // The NRIC is sent under the key userId.
        final HashMap<String, String> params = HttpParams.mapOf
                ("userId", nric);
        // BRAND and MODEL are joined without a separator.
        params.put("deviceName",android.os.Build.BRAND+ android.os.Build.MODEL);
        params.put("deviceVersion",android.os.Build.VERSION.RELEASE);
        // spgVersion is the versionName from CommonUtils.getPackageInfo for holder's context.
        params.put("spgVersion", CommonUtils.getPackageInfo(holder.context).versionName);
        // Posted with request id 1 to QUERY_USER_STATUS.
        new HttpCommon(holder.context, httpCallBack)
                .post(params, ApiUrls.QUERY_USER_STATUS, 1);
    }

    /**
     * Uploads the back ID image as the nricBackPhoto part with nric and sessionId as JSON; needs
     * ResData to succeed.
     */
    public void uploadBackIc(final UnionPayBean bean,final String sessionId, final String userId) {
        final ContextHolder holder = this.holder;
        final HttpEventCallBack httpCallBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int id, HttpRetId state, String msg) {
                if (getView() != null) {
                    getView().ekycUploadPhotoFail(msg);
                }
            }


            @Override
            public void onHttpSuccess(int id, Object response) {
                try {
                    Objects.toString(response);
                    JSONObject jsonObject = new JSONObject((String) response);
                    String retState = jsonObject.optString("ResStatus");
                    // optJSONObject returns null when ResData is missing or not an object, which
                    // the null check below reports as "Data is null.".
                    JSONObject resData = jsonObject.optJSONObject("ResData");
                    // Success needs both status "0" and an object in ResData; other failures
                    // report ResMsg or the parser's message.
                    if (TextUtils.equals(retState, "0")) {
                        if (getView() != null) {
                            if (resData != null) {
                                String filePath = resData.optString("backImagePath");
                                // The mykadBack value goes into the view's first argument.
                                String front = resData.optString("mykadBack");
                                getView().ekycUploadBackIcSuccess(front, filePath);
                            } else {
                                getView().ekycUploadPhotoFail("Data is null.");
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().ekycUploadPhotoFail(jsonObject.optString("ResMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().ekycUploadPhotoFail(e.getMessage());
                    }
                }

            }

            @Override
            public void OnHttpReceived(int id, long downloaded, long total) {

            }
        };

        // The two arrays are parallel: the file at filePath[i] is sent under fileKey[i].
        String[] fileKey = {"nricBackPhoto"};
        String[] filePath = {bean.getCardBackPath()};
        String jsonStr;

        JSONObject jsonObject = new JSONObject();
        try {
            // The userId argument is sent as nric.
            jsonObject.put("nric",userId);
            jsonObject.put("sessionId",sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonStr = jsonObject.toString();

        new HttpCommon(holder.context, httpCallBack)
                .uploadFile(4, ApiUrls.BASE_URL+File.separator+ApiUrls.UPLOAD_BACK_IC, jsonStr,fileKey,filePath);
    }

    /**
     * Uploads a bill photo; the eKYC and address fields are added only when the eKYC status is
     * "0".
     */
    public void uploadBillsPhoto(final UnionPayBean unionPayBean,final EkycBean bean) {
        unionPayBean.toString();
        final ContextHolder holder = this.holder;
        final HttpEventCallBack httpCallBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int id, HttpRetId state, String msg) {
                if (getView() != null) {
                    getView().loadFail(msg);
                }
            }


            @Override
            public void onHttpSuccess(int id, Object response) {
                try {
                    Objects.toString(response);
                    JSONObject jsonObject = new JSONObject((String) response);
                    String retState = jsonObject.optString("ResStatus");
                    // On success the view gets the whole raw reply string, not only ResData.
                    if (TextUtils.equals(retState, "0")) {
                        if (getView() != null) {
                            getView().loadSuccess((String) response);
                        }
                    } else {
                        if (getView() != null) {
                            String msg = jsonObject.optString("ResMsg");
                            getView().loadFail(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only printed; the view gets no callback.
                    e.printStackTrace();
                }

            }

            @Override
            public void OnHttpReceived(int id, long downloaded, long total) {

            }

        };
        String[] fileKey = {"othersPhoto"};
        String[] filePath = {unionPayBean.getBillsFrontPath()};
        // The status is read from a static on the registration screen when the upload starts, not
        // when the reply arrives.
        String ekycStatus = UnionPayRegisterActivity.getEkycStatus();
        String jsonStr ;
        JSONObject jsonObject = new JSONObject();
        try {
            // A null status throws NullPointerException here.
            if (ekycStatus.equals("0")){
                jsonObject.put("address",unionPayBean.getAddress());
                jsonObject.put("postCode",unionPayBean.getAddPostCode());
                jsonObject.put("city",unionPayBean.getAddCity());
                jsonObject.put("state",unionPayBean.getAddState());
                // The country value is sent under the key "county".
                jsonObject.put("county",unionPayBean.getAddCountry());
                jsonObject.put("nricFrontUrl",bean.getCardFrontPath());
                jsonObject.put("nricBackUrl",bean.getCardBackPath());
                jsonObject.put("nricFaceUrl",bean.getVideoPath());
                jsonObject.put("ekycId", bean.getEkycId());
                jsonObject.put("mainJson",bean.getMainJson());
                jsonObject.put("faceBase64",bean.getFaceBase64());
            }
            // type and deviceId are sent in every case, whatever the eKYC status.
            jsonObject.put("type", unionPayBean.getSnapshot());
            jsonObject.put("deviceId", CommonUtils.getDeviceId(holder.context));

            // The upload starts inside the try, so a JSONException while building the JSON skips
            // the upload and no view callback follows.
            jsonStr = jsonObject.toString();
            new HttpCommon(holder.context, httpCallBack)
                    .uploadFile(0, ApiUrls.BASE_URL+File.separator+ApiUrls.UPLOAD_BILLS_PHOTO, jsonStr,fileKey,filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
