/*
 * Turns HTTP responses into calls on the TermUrlView held by a TermsPresenter. A transport failure
 * passes its message straight to termUrlFail. A response body is parsed as JSON: a ResStatus of
 * "0" delivers ResData.userServiceAgreement to termUrlSuc, and any other value delivers ResMsg to
 * termUrlFail. Every path checks for a null view first, so results that arrive with no view are
 * dropped.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class TermsCallback implements HttpEventCallBack {

   public final TermsPresenter presenter;

   public TermsCallback(TermsPresenter presenter) {
      this.presenter = presenter;

   }

   public void OnHttpReceived(int requestCode, long max, long receive) {
   }

   public void onHttpFail(int requestCode, @NotNull HttpRetId httpStatus, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (TermsPresenter.viewOf(this.presenter) != null) {
         TermsPresenter.viewOf(this.presenter).termUrlFail(msg);
      }

   }

   public void onHttpSuccess(int requestCode, @NotNull Object content) {
      Intrinsics.checkNotNullParameter(content, "content");
      try {
         JSONObject jsonObject = new JSONObject((String)content);
         // optString gives "" for a missing ResStatus, so only an explicit "0" counts as success;
         // {"ResStatus":"1"} takes the failure branch.
         if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
            JSONObject dataObject = jsonObject.optJSONObject("ResData");
             Intrinsics.checkNotNullExpressionValue(dataObject,"jsonObject.optJSONObject(\"ResData\")");
            // getString throws JSONException when the key is absent, which sends the parser's
            // message to termUrlFail through the catch block.
            String url = dataObject.getString("userServiceAgreement");
             if (TermsPresenter.viewOf(this.presenter) != null) {
            TermsPresenter.viewOf(this.presenter).termUrlSuc(url);
            }
         } else {
            // ResMsg defaults to an empty string when absent, so the view can receive "".
            String resMsg = jsonObject.optString("ResMsg");
               if (TermsPresenter.viewOf(this.presenter) != null) {
            TermsPresenter.viewOf(this.presenter).termUrlFail(resMsg);
            }
         }
      } catch (JSONException e) {
          if (TermsPresenter.viewOf(this.presenter) != null) {
         // String.valueOf turns a null exception message into the text "null".
         TermsPresenter.viewOf(this.presenter).termUrlFail(String.valueOf(e.getMessage()));
      }
      e.printStackTrace();
      CrashlyticsUtils.recordException(e);
      }

   }
}
