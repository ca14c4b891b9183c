/*
 * Handles the server reply to a bank-statement image query. The content is parsed as JSON, and a
 * ResStatus of "0" passes ResData.bankStatementImg to the presenter's view through queryImgSuc.
 * Any other status, a parse error or a transport failure goes to upFail instead. The view is
 * looked up through BankStatementPresenter.viewOf on each use, so when that lookup gives null no
 * callback is made.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankStatementCallback implements HttpEventCallBack {
    public final BankStatementPresenter presenter;

    public BankStatementCallback(BankStatementPresenter presenter) {
        this.presenter = presenter;
    }

    public void onHttpSuccess(int code, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "content");

        try {
            // The content must be a String; any other type makes this cast throw
            // ClassCastException, which the handler below does not catch.
            JSONObject jsonObject = new JSONObject((String) object);
            // optString yields "" for a missing ResStatus and TextUtils.equals tolerates null, so
            // a reply without a status takes the failure branch.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                Intrinsics.checkNotNullExpressionValue(resData, "jsonObject.optJSONObject(\"ResData\")");

                // getString throws JSONException when bankStatementImg is absent, so control jumps
                // to the catch block and the exception message reaches upFail.
                String url = resData.getString("bankStatementImg");
                Intrinsics.checkNotNullExpressionValue(url, "url");
                if (BankStatementPresenter.viewOf(presenter) != null) {
                    BankStatementPresenter.viewOf(presenter).queryImgSuc(url);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (BankStatementPresenter.viewOf(presenter) != null) {
                    BankStatementPresenter.viewOf(presenter).upFail(resMsg);
                }
            }
        } catch (JSONException e) {
            if (BankStatementPresenter.viewOf(presenter) != null) {
                BankStatementPresenter.viewOf(presenter).upFail(String.valueOf(e.getMessage()));
            }

            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }

    }

    public void onHttpFail(int code, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (BankStatementPresenter.viewOf(presenter) != null) {
            BankStatementPresenter.viewOf(presenter).upFail(msg);
        }

    }

    public void OnHttpReceived(int code, long currentBytes, long totalBytes) {

    }
}
