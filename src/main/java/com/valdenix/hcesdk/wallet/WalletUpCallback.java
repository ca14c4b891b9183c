/*
 * Parses responses for the wallet data shown by a WalletUpView and delivers them as requestSuc or
 * requestFail through WalletUpPresenter.viewOf. It shares the presenter and view type with
 * UpStatusCallback but reports through the request methods rather than the up methods. When
 * ResStatus is "0", the whole ResData object is mapped to a WalletUpBean with Gson. Other statuses
 * report ResMsg, and JSON errors report the exception message after logging and recording it.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.WalletUpBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalletUpCallback implements HttpEventCallBack {
   public final WalletUpPresenter presenter;

   public WalletUpCallback(WalletUpPresenter presenter) {
      this.presenter = presenter;
   }

   public void OnHttpReceived(int requestCode, long max, long receive) {
   }

   public void onHttpFail(int requestCode, @NotNull HttpRetId httpStatus, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
      Intrinsics.checkNotNullParameter(msg, "msg");
      // Transport failures reach the view unchanged, or are dropped when no view is attached.
      if (WalletUpPresenter.viewOf(this.presenter) != null) {
         WalletUpView view = WalletUpPresenter.viewOf(this.presenter);
         view.requestFail(msg);
      }

   }

   public void onHttpSuccess(int requestCode, @NotNull Object content) {
      Intrinsics.checkNotNullParameter(content, "content");
      try {
         JSONObject jsonObject = new JSONObject((String)content);
         WalletUpView view;
         // Any ResStatus other than the string "0", including a missing one, takes the failure
         // branch.
         if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
            JSONObject dataObject = jsonObject.optJSONObject("ResData");
            Intrinsics.checkNotNullExpressionValue(dataObject, "jsonObject.optJSONObject(\"ResData\")");
            Gson gson = new Gson();
            String json = dataObject.toString();
            // ResData is serialized back to text so Gson can map it by field name onto
            // WalletUpBean; keys with no matching field are ignored, and missing ones leave the
            // field defaults.
            WalletUpBean walletUpBean = (WalletUpBean)gson.fromJson(json, WalletUpBean.class);
            if (WalletUpPresenter.viewOf(this.presenter) != null) {
               view = WalletUpPresenter.viewOf(this.presenter);
               Intrinsics.checkNotNullExpressionValue(walletUpBean, "bean");
               view.requestSuc(walletUpBean);
            }
         } else {
            // A missing ResMsg reads as "", so requestFail can receive an empty message.
            String resMsg = jsonObject.optString("ResMsg");
            if (WalletUpPresenter.viewOf(this.presenter) != null) {
               view = WalletUpPresenter.viewOf(this.presenter);
               Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
               view.requestFail(resMsg);
            }
         }
      } catch (JSONException e) {
         if (WalletUpPresenter.viewOf(this.presenter) != null) {
            WalletUpView view = WalletUpPresenter.viewOf(this.presenter);

            // A null exception message reaches the view as the text "null".
            view.requestFail(String.valueOf(e.getMessage()));
         }

         e.printStackTrace();

         // Recording happens whether or not a view is attached.
         CrashlyticsUtils.recordException(e);
      }

   }
}
