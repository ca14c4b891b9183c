/*
 * Runs the eKYC server calls for token, identity check, SID submission, device change, unsuspend,
 * activation and mobile-number change, and reports each outcome to the attached EkycView. Each
 * public method builds an anonymous HttpEventCallBack and sends its request. Most go through
 * HttpCommon with the context held by api, while verifyEkyc goes through api.requestIdentity.
 * Every success handler parses the reply as JSON, treats ResStatus "0" as success and anything
 * else as failure carrying ResMsg, and logs server-side failures to Crashlytics. The only state
 * the presenter holds itself is api.
 */
package com.valdenix.hcesdk.ekyc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.ApiUrls;

import java.io.File;
import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.bean.EkycBean;
import my.gov.norlenix.paybills.bean.PersonalInfoBean;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getView() yields the screen that every callback below notifies. Each callback checks it for null
 * first, so a reply that arrives with no view attached is dropped, apart from its Crashlytics
 * logging.
 */
public class EkycPresenter extends BasePresenter2<EkycView> {
    /**
     * Used for its context, which every HttpCommon call here is built with, and for
     * requestIdentity in verifyEkyc. It is public and not final, so it can be replaced after
     * construction.
     */
    public IdentityRequest api;

    /**
     * Only creates the IdentityRequest from the given context; no request is sent until one of the
     * methods below is called.
     */
    public EkycPresenter(Context c) {
        api = new IdentityRequest(c);
    }

    /**
     * Requests an eKYC token with no parameters. On ResStatus "0" the view gets tokenSuccess with
     * ResData and ResTime. Otherwise it gets tokenFail with ResMsg or the transport error text.
     */
    public void retrieveToken() {
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                // This path carries transport failures. It only notifies the view and, unlike a
                // server-side rejection, logs nothing to Crashlytics.
                if (getView() != null) {
                    getView().tokenFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    // The reply is parsed as a JSON string. If parsing fails, the exception is
                    // recorded and the view receives neither tokenSuccess nor tokenFail, so a
                    // screen waiting on this call gets no answer.
                    JSONObject res = new JSONObject((String) result);
                    // optString returns "" for a missing key, so a reply without ResStatus falls
                    // to the failure branch, and one without ResMsg fails with an empty message.
                    // For example, {"ResStatus":"0","ResData":"abc"} calls tokenSuccess("abc",
                    // "").
                    String status = res.optString("ResStatus");
                    String data = res.optString("ResData");
                    String time = res.optString("ResTime");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().tokenSuccess(data, time);
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().tokenFail(msg);
                        }

                        // The server message is both logged and recorded as an exception entry,
                        // prefixed with the step name.
                        CrashlyticsUtils.log("[User Registration] Retrieve eKyc token failed. " + msg);
                        CrashlyticsUtils.recordException("Retrieve eKyc token failed. " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            // Progress updates are ignored; these requests report only on completion.
            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        };
        // The empty map means the token request carries no parameters, and the 1 passed as the
        // type is never read by this callback.
        HashMap map = new HashMap<>();
        new HttpCommon(api.context, callBack).post(map, ApiUrls.EKYC_TOKEN, 1);
    }

    /**
     * Checks the identity through api.requestIdentity, handing it the callback directly. Results
     * reach verifyEkycSuccess with ResData and ResTime, or verifyEkycFail, following the same
     * rules as retrieveToken.
     */
    public void verifyEkyc(String nric, String token) {
        api.requestIdentity(nric, token, new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                if (getView() != null) {
                    getView().verifyEkycFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    JSONObject res = new JSONObject((String) result);
                    String status = res.optString("ResStatus");
                    String data = res.optString("ResData");
                    String time = res.optString("ResTime");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().verifyEkycSuccess(data, time);
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().verifyEkycFail(msg);
                        }

                        CrashlyticsUtils.log("[User Registration] eKYC check failed. " + msg);
                        // The nric and the token are logged only as "empty" or "exits".
                        CrashlyticsUtils.log("[User Registration] Inputs: nric=" + (TextUtils.isEmpty(nric) ? "empty" : "exits") + ", username=" + (TextUtils.isEmpty(token) ? "empty" : "exits"));

                        // Unlike the other failure paths here, the recorded exception text omits
                        // msg, which is only logged above.
                        CrashlyticsUtils.recordException("eKYC check failed");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }

            }

            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        });
    }

    /**
     * Sends the collected registration data to POST_SID as one JSON body built from the three
     * beans and the two strings. A ResStatus of "0" calls ekycPostSIDSuccess with no data; any
     * other outcome calls ekycPostSIDFail.
     */
    public void postSid(RegistrationBean rb, PersonalInfoBean pb,
                        EkycBean eb, String signupOption,
                        String ekycOtp) {
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                if (getView() != null) {
                    getView().ekycPostSIDFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    JSONObject res = new JSONObject((String) result);
                    String status = res.optString("ResStatus");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().ekycPostSIDSuccess();
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().ekycPostSIDFail(msg);
                        }

                        CrashlyticsUtils.log("[Post SID] eKYC failed. " + msg);
                        CrashlyticsUtils.recordException("eKYC post to SID failed. " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }

            }

            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        };
        // In Android's JSONObject, put with a null value removes the key. A getter that returns
        // null therefore leaves its field out of the body rather than sending null.
        JSONObject params = new JSONObject();
        try {
            params.put("ekycId", eb.getEkycId());
            params.put("fullName", rb.getFullName());
            params.put("nric", rb.getCarNo());
            params.put("idType", rb.getIdType());
            params.put("perInfoEmpty", pb.getGoPerInfo());
            params.put("gender", pb.getGender());
            params.put("dateOfBirth", pb.getDateOfBirth());
            params.put("address", pb.getAddress());
            params.put("postcode", pb.getPostcode());
            params.put("city", pb.getCity());
            params.put("state", pb.getState());
            params.put("addCountry", pb.getAddCountry());
            params.put("district", pb.getDistrict());
            params.put("division", pb.getDivision());
            params.put("subdistrict", pb.getSubdistrict());
            params.put("race", pb.getRace());
            params.put("occupation", pb.getOccupation());
            params.put("employer", pb.getEmployer());
            params.put("mainJSON", eb.getMainJson());
            // The three images travel as Base64 text inside the JSON string; both trailing
            // arguments to uploadFile below are null.
            params.put("frontNricBase64", eb.getFrontNricBase64());
            params.put("backNricBase64", eb.getBackNricBase64());
            params.put("faceBase64", eb.getFaceBase64());
            // customerId is filled from the ekycOtp argument, and skipekyc from signupOption.
            params.put("customerId", ekycOtp);
            params.put("skipekyc", signupOption);
            // stt "0" and ekycStatus "1" are the same constant strings in every body built by
            // postSid, changeDevice, unsuspendEkyc and changeMobileNo.
            params.put("stt", "0");
            params.put("ekycStatus", "1");
            // The URL is BASE_PATH and POST_SID joined by File.separator, which is "/" on Android.
            new HttpCommon(api.context, callBack)
                    .uploadFile(3, ApiUrls.BASE_PATH + File.separator + ApiUrls.POST_SID, params.toString(),
                    null, null);
        } catch (JSONException e) {
            // If any put throws, this catch only prints the stack trace. No request is sent and
            // the view gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as postSid plus passportBase64 and sends it to CHANGE_DEVICE. Results
     * go to ekycChangeDeviceSuccess or ekycChangeDeviceFail.
     */
    public void changeDevice(RegistrationBean rb, PersonalInfoBean pb,
                             EkycBean eb, String signupOption, String ekycOtp) {
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                if (getView() != null) {
                    getView().ekycChangeDeviceFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    JSONObject res = new JSONObject((String) result);
                    String status = res.optString("ResStatus");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().ekycChangeDeviceSuccess();
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().ekycChangeDeviceFail(msg);
                        }

                        CrashlyticsUtils.log("[Change Device] eKyc failed. " + msg);
                        CrashlyticsUtils.recordException("eKYC change device failed. " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("fullName", rb.getFullName());
            params.put("nric", rb.getCarNo());
            params.put("idType", rb.getIdType());
            params.put("perInfoEmpty", pb.getGoPerInfo());
            params.put("gender", pb.getGender());
            params.put("dateOfBirth", pb.getDateOfBirth());
            params.put("address", pb.getAddress());
            params.put("postcode", pb.getPostcode());
            params.put("city", pb.getCity());
            params.put("state", pb.getState());
            params.put("addCountry", pb.getAddCountry());
            params.put("district", pb.getDistrict());
            params.put("division", pb.getDivision());
            params.put("subdistrict", pb.getSubdistrict());
            params.put("race", pb.getRace());
            params.put("occupation", pb.getOccupation());
            params.put("employer", pb.getEmployer());
            params.put("ekycId", eb.getEkycId());
            params.put("mainJSON", eb.getMainJson());
            params.put("frontNricBase64", eb.getFrontNricBase64());
            params.put("backNricBase64", eb.getBackNricBase64());
            params.put("faceBase64", eb.getFaceBase64());
            // passportBase64 is sent here and by changeMobileNo, but not by postSid or
            // unsuspendEkyc.
            params.put("passportBase64", eb.getPassportBase64());
            params.put("customerId", ekycOtp);
            params.put("skipekyc", signupOption);
            params.put("stt", "0");
            params.put("ekycStatus", "1");
            new HttpCommon(api.context, callBack)
                    .uploadFile(3, ApiUrls.BASE_PATH + File.separator + ApiUrls.CHANGE_DEVICE, params.toString(),
                    null, null);
        } catch (JSONException e) {
            // A failed put stops here before the upload, so nothing is sent and the view is not
            // told.
            e.printStackTrace();
        }
    }

    /**
     * Sends UNSUSPEND_ACCOUNT a body like postSid's, but without idType or passportBase64 and with
     * customerId taken from the parameter of that name. Results go to ekycUnsuspendSuccess or
     * ekycUnsuspendFail.
     */
    public void unsuspendEkyc(RegistrationBean rb, PersonalInfoBean pb, EkycBean eb, String signupOption, String customerId) {
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                if (getView() != null) {
                    getView().ekycUnsuspendFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    JSONObject res = new JSONObject((String) result);
                    String status = res.optString("ResStatus");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().ekycUnsuspendSuccess();
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().ekycUnsuspendFail(msg);
                        }

                        CrashlyticsUtils.log("[Account Unsuspend] eKyc unsuspend failed. " + msg);
                        CrashlyticsUtils.recordException("eKyc unsuspend failed. " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("fullName", rb.getFullName());
            params.put("nric", rb.getCarNo());
            params.put("perInfoEmpty", pb.getGoPerInfo());
            params.put("gender", pb.getGender());
            params.put("dateOfBirth", pb.getDateOfBirth());
            params.put("address", pb.getAddress());
            params.put("postcode", pb.getPostcode());
            params.put("city", pb.getCity());
            params.put("state", pb.getState());
            params.put("addCountry", pb.getAddCountry());
            params.put("district", pb.getDistrict());
            params.put("division", pb.getDivision());
            params.put("subdistrict", pb.getSubdistrict());
            params.put("race", pb.getRace());
            params.put("occupation", pb.getOccupation());
            params.put("employer", pb.getEmployer());
            params.put("ekycId", eb.getEkycId());
            params.put("mainJSON", eb.getMainJson());
            params.put("frontNricBase64", eb.getFrontNricBase64());
            params.put("backNricBase64", eb.getBackNricBase64());
            params.put("faceBase64", eb.getFaceBase64());
            params.put("skipekyc", signupOption);
            params.put("stt", "0");
            params.put("customerId", customerId);
            params.put("ekycStatus", "1");
            new HttpCommon(api.context, callBack)
                    .uploadFile(3, ApiUrls.BASE_PATH + File.separator + ApiUrls.UNSUSPEND_ACCOUNT, params.toString(),
                    null, null);
        } catch (JSONException e) {
            // A failed put ends the call here with no request and no view callback.
            e.printStackTrace();
        }
    }

    /**
     * Sends a three-field JSON body through post rather than uploadFile, and reports to
     * ekycActivateSuccess or ekycActivateFail.
     */
    public void activateEkyc(RegistrationBean rb, PersonalInfoBean pb, EkycBean eb, String signupOption, String customerId) {
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                if (getView() != null) {
                    getView().ekycActivateFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    JSONObject res = new JSONObject((String) result);
                    String status = res.optString("ResStatus");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().ekycActivateSuccess();
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().ekycActivateFail(msg);
                        }

                        CrashlyticsUtils.log("[Account Unsuspend] eKyc unsuspend failed. " + msg);
                        CrashlyticsUtils.recordException("eKyc unsuspend failed. " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("idType", rb.getIdType());
            // userId carries the customerId argument.
            params.put("userId", customerId);
            // Brand and model are joined with no separator, so brand "abc" and model "X1" give
            // "abcX1".
            params.put("deviceModel", Build.BRAND + Build.MODEL);
            new HttpCommon(api.context, callBack)
                    .post(2, ApiUrls.BASE_PATH + File.separator + ApiUrls.ACTIVATE_ACCOUNT, params.toString());
        } catch (JSONException e) {
            // A failed put ends the call here without a request.
            e.printStackTrace();
        }
    }

    /**
     * Sends the full data set plus mobileNo to CHANGE_MOBILE_NO. On ResStatus "0" the view
     * receives ResData through ekycChangeMobileNoSuccess.
     */
    public void changeMobileNo(RegistrationBean rb, PersonalInfoBean pb, EkycBean eb, String signupOption, String skipEkycRequestId) {
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int type, HttpRetId retId, String info) {
                if (getView() != null) {
                    getView().ekycChangeMobileNoFail(info);
                }
            }

            @Override
            public void onHttpSuccess(int type, Object result) {
                try {
                    JSONObject res = new JSONObject((String) result);
                    String status = res.optString("ResStatus");
                    // ResData is read before the status check but used only on success; a missing
                    // ResData gives "".
                    String customerId = res.optString("ResData");

                    if (TextUtils.equals(status, "0")) {
                        if (getView() != null) {
                            getView().ekycChangeMobileNoSuccess(customerId);
                        }
                    } else {
                        String msg = res.optString("ResMsg");
                        if (getView() != null) {
                            getView().ekycChangeMobileNoFail(msg);
                        }

                        CrashlyticsUtils.log("[Change Mobile No] eKyc change mobile no failed. " + msg);
                        CrashlyticsUtils.recordException("eKyc change mobile no failed. " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            @Override
            public void OnHttpReceived(int type, long current, long total) {

            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("fullName", rb.getFullName());
            params.put("nric", rb.getCarNo());
            params.put("idType", rb.getIdType());
            params.put("mobileNo", rb.getMobile());
            params.put("perInfoEmpty", pb.getGoPerInfo());
            params.put("gender", pb.getGender());
            params.put("dateOfBirth", pb.getDateOfBirth());
            params.put("address", pb.getAddress());
            params.put("postcode", pb.getPostcode());
            params.put("city", pb.getCity());
            params.put("state", pb.getState());
            params.put("addCountry", pb.getAddCountry());
            params.put("district", pb.getDistrict());
            params.put("division", pb.getDivision());
            params.put("subdistrict", pb.getSubdistrict());
            params.put("race", pb.getRace());
            params.put("occupation", pb.getOccupation());
            params.put("employer", pb.getEmployer());
            params.put("ekycId", eb.getEkycId());
            params.put("mainJSON", eb.getMainJson());
            params.put("frontNricBase64", eb.getFrontNricBase64());
            params.put("backNricBase64", eb.getBackNricBase64());
            params.put("faceBase64", eb.getFaceBase64());
            params.put("passportBase64", eb.getPassportBase64());
            // customerId comes from SessionDataPlugin's stored customer number rather than from an
            // argument.
            params.put("customerId", SessionDataPlugin.getCustomerNo());
            // skipekyc takes skipEkycRequestId, so signupOption is not part of this body.
            params.put("skipekyc", skipEkycRequestId);
            params.put("stt", "0");
            params.put("ekycStatus", "1");
            new HttpCommon(api.context, callBack)
                    .uploadFile(3, ApiUrls.BASE_PATH + File.separator + ApiUrls.CHANGE_MOBILE_NO, params.toString(),
                    null, null);
        } catch (JSONException e) {
            // If building the body throws, no request is sent and the view gets no callback.
            e.printStackTrace();
        }
    }
}
