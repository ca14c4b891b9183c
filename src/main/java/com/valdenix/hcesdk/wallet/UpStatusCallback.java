/*
 * Turns HTTP responses carrying a status value into upSuc or upFail calls on the WalletUpView held
 * by a WalletUpPresenter. A transport failure passes its message straight to upFail. A response
 * body is parsed as JSON: ResStatus "0" delivers ResData.status, and any other value delivers
 * ResMsg. JSON errors also end in upFail, and they are logged and recorded through
 * CrashlyticsUtils.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpStatusCallback implements HttpEventCallBack {
   public final WalletUpPresenter presenter;

   public UpStatusCallback(WalletUpPresenter presenter) {
      this.presenter = presenter;
   }

   public void OnHttpReceived(int requestCode, long max, long receive) {
   }

   public void onHttpFail(int requestCode, @NotNull HttpRetId httpStatus, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
      Intrinsics.checkNotNullParameter(msg, "msg");
      WalletUpView view;
      // With no view attached, the failure is silently dropped.
      if (WalletUpPresenter.viewOf(this.presenter) != null) {
         view = WalletUpPresenter.viewOf(this.presenter);
         view.upFail(msg);
      }

   }

   public void onHttpSuccess(int requestCode, @NotNull Object content) {
      Intrinsics.checkNotNullParameter(content, "content");
      try {
         JSONObject jsonObject = new JSONObject((String)content);
         WalletUpView view;
         // Only the exact string "0" is success; a missing ResStatus reads as "" and takes the
         // failure branch.
         if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
            JSONObject dataObject = jsonObject.optJSONObject("ResData");
            Intrinsics.checkNotNullExpressionValue(dataObject, "jsonObject.optJSONObject(\"ResData\")");
            // getString requires the key, so a missing status throws JSONException and ends in
            // upFail with the parser's message.
            String status = dataObject.getString("status");
            if (WalletUpPresenter.viewOf(this.presenter) != null) {
               view = WalletUpPresenter.viewOf(this.presenter);
               Intrinsics.checkNotNullExpressionValue(status, "status");
               view.upSuc(status);
            }
         } else {
            // optString returns "" when ResMsg is missing, so upFail may receive an empty message.
            String resMsg = jsonObject.optString("ResMsg");
            if (WalletUpPresenter.viewOf(this.presenter) != null) {
               view = WalletUpPresenter.viewOf(this.presenter);
               Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
               view.upFail(resMsg);
            }
         }
      } catch (JSONException e) {
         if (WalletUpPresenter.viewOf(this.presenter) != null) {
            WalletUpView view = WalletUpPresenter.viewOf(this.presenter);
            // getMessage can be null; String.valueOf then sends the literal text "null".
            String message = e.getMessage();
            view.upFail(String.valueOf(message));
         }

         e.printStackTrace();
         // The exception is recorded whether or not a view was attached.
         CrashlyticsUtils.recordException(e);
      }

   }
}
