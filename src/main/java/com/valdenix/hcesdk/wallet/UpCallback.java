/*
 * Handles the reply to a bank-statement upload for BankStatementPresenter. ResStatus "0" calls
 * upSuc on the view. A different status, unparseable JSON or a transport failure each call upFail,
 * with ResMsg, the exception message or the library message respectively.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpCallback implements HttpEventCallBack {
    public final BankStatementPresenter presenter;

    public UpCallback(BankStatementPresenter presenter) {
        this.presenter = presenter;
    }

    public void onHttpSuccess(int code, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "content");

        try {
            // The reply must be a String holding a JSON object; otherwise the cast or the parser
            // fails, and only the parser's JSONException is caught.
            JSONObject jsonObject = new JSONObject((String) object);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                if (BankStatementPresenter.viewOf(presenter) != null) {
                    BankStatementPresenter.viewOf(presenter).upSuc();
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (BankStatementPresenter.viewOf(presenter) != null) {
                    BankStatementPresenter.viewOf(presenter).upFail(resMsg);
                }
            }
        } catch (JSONException e) {
            if (BankStatementPresenter.viewOf(presenter) != null) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to the view.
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
