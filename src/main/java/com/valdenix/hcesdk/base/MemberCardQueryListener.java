/*
 * Click handler that posts a member card number to the member card endpoint through HttpCommon
 * while the activity's progress dialog is shown. Both callbacks move to the UI thread and dismiss
 * the progress dialog. On ResStatus 0 the handler closes the membership dialog and refreshes the
 * page through JavaScript; otherwise it toasts the server's ResMsg or the failure reason.
 */
package com.valdenix.hcesdk.base;

import android.text.TextUtils;
import android.view.View;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

public class MemberCardQueryListener implements View.OnClickListener {
    public final BaseWVActivity activity;
    public final String memberCardNo;

    public MemberCardQueryListener(BaseWVActivity baseWVActivity, String str) {
        this.activity = baseWVActivity;
        this.memberCardNo = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Shown before the request; every outcome path below dismisses it.
        this.activity.showProgressDialog();
        RequestParams params = new RequestParams<>();
        params.put("memberCardNo", this.memberCardNo);
        new HttpCommon(this.activity, new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int retStatus, Object retData) {
                // Dialogs, toasts and the WebView are touched only from inside runOnUiThread,
                // because Android views must be changed on the UI thread.
                MemberCardQueryListener.this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MemberCardQueryListener.this.activity.dismissProgressDialog();
                        try {
                            // retData is read as JSON text; malformed JSON is only printed, which
                            // leaves the membership dialog open and shows no toast.
                            JSONObject searchResult = new JSONObject((String) retData);
                            String resultStatus = searchResult.optString("ResStatus");
                            // Success is the string 0; any other value, including the empty string
                            // optString gives for a missing key, is handled as an error.
                            if (TextUtils.equals(resultStatus, "0")) {
                                MemberCardQueryListener.this.activity.membershipDialog.dismiss();
                                MemberCardQueryListener.this.activity.mWebView.loadUrl("javascript:onBackRefreshPage()");
                                return;
                            }
                            // optString gives an empty string when ResMsg is absent, so the toast
                            // can be blank.
                            String errorMessage = searchResult.optString("ResMsg");
                            NewToastUtils.show(MemberCardQueryListener.this.activity, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onHttpFail(int retStatus, HttpEventCallBack.HttpRetId retData, final String reason) {
                MemberCardQueryListener.this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MemberCardQueryListener.this.activity.dismissProgressDialog();
                        NewToastUtils.show(MemberCardQueryListener.this.activity, reason);
                    }
                });
            }

            @Override
            public void OnHttpReceived(int retStatus, long recvDataLen, long totalDataLen) {
            }
        }).post(params, ApiUrls.MEMBER_CARD_URL, 1);
    }
}
