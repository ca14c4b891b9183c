/*
 * Each request method builds a HttpCommon with its own callback and posts a map. fetchEmailInfo
 * posts to ApiUrls.walletEmailQuery, and requestEmailStatement posts to ApiUrls.walletEmailSend.
 * Both callbacks parse the body as JSON and treat ResStatus "0" as success. The query reports
 * through requestSucc/requestFail and the send through submitSucc/submitFail, whether the outcome
 * is success, a server message, a parse error or a transport failure. The view is looked up
 * through viewOf in every callback, since it can be detached between request and response.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.WalletEmailBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.collections.MapBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the wallet email screen: queries the stored email info and sends a statement by
 * email, reporting results to the attached WalletEmailView.
 */
public final class DownWalletPresenter extends BasePresenter2<WalletEmailView> {
   /**
    * Only its context is read here, to build each HttpCommon.
    */
   @Nullable
   public PaymentHttpApi httpConfig;

   /**
    * httpConfig is set here and never cleared in this class, so both request methods read it
    * without a null check.
    */
   public DownWalletPresenter(@NotNull Context context) {
      this.httpConfig = new PaymentHttpApi(context);
   }

   /**
    * Returns null when no view is attached, so every callback checks it before calling the view.
    */
   public static final WalletEmailView viewOf(DownWalletPresenter presenter) {
      // Casts the base presenter's view to the email screen's view type.
      return (WalletEmailView)presenter.getView();
   }

   /**
    * Posts an empty parameter map to the email query endpoint; the result reaches the view through
    * requestSucc or requestFail.
    */
   public final void fetchEmailInfo() {
      PaymentHttpApi httpApi = this.httpConfig;
      HttpCommon httpCommon = new HttpCommon(httpApi.context, new HttpEventCallBack() {
         // Progress reports are ignored.
         public void OnHttpReceived(int requestCode, long max, long receive) {
         }

         // Transport failures go to requestFail, the same method as a server-side rejection, so
         // the view cannot tell them apart.
         public void onHttpFail(int requestCode, @NotNull HttpRetId httpStatus, @NotNull String msg) {
            // These checks throw on a null argument, before the view is touched.
            Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
               DownWalletPresenter.viewOf(DownWalletPresenter.this).requestFail(msg);
            }

         }

         public void onHttpSuccess(int requestCode, @NotNull Object content) {
            Intrinsics.checkNotNullParameter(content, "content");

            try {
               // The content is cast to String; a non-String payload throws ClassCastException,
               // which the JSONException handler below does not catch.
               JSONObject jsonObject = new JSONObject((String)content);
               // Only ResStatus "0" counts as success; a missing field gives an empty string and
               // takes the failure branch.
               if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                  // optJSONObject returns null when ResData is absent or not an object, and the
                  // check on the next line then throws.
                  JSONObject dataObject = jsonObject.optJSONObject("ResData");
                  // From here on ResData is known to be a JSON object.
                  Intrinsics.checkNotNullExpressionValue(dataObject, "jsonObject.optJSONObject(\"ResData\")");
                  Gson gson = new Gson();
                  String json = dataObject.toString();
                  // Gson maps ResData's fields by name onto WalletEmailBean; fields absent from
                  // the JSON keep their defaults.
                  WalletEmailBean walletEmailBean = (WalletEmailBean)gson.fromJson(json, WalletEmailBean.class);
                  if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
                     WalletEmailView view = DownWalletPresenter.viewOf(DownWalletPresenter.this);
                     // dataObject.toString() is at least "{}", so Gson returns a bean and this
                     // check holds.
                     Intrinsics.checkNotNullExpressionValue(walletEmailBean, "bean");
                     view.requestSucc(walletEmailBean);
                  }
               } else {
                  // optString gives an empty string when ResMsg is missing, so the view gets ""
                  // rather than null.
                  String resMsg = jsonObject.optString("ResMsg");
                  if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
                     WalletEmailView view = DownWalletPresenter.viewOf(DownWalletPresenter.this);
                     Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                     view.requestFail(resMsg);
                  }
               }
            } catch (JSONException e) {
               if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
                  WalletEmailView view = DownWalletPresenter.viewOf(DownWalletPresenter.this);
                  // getMessage may be null, and String.valueOf turns that into the text "null" so
                  // the view always gets a non-null string.
                  String message = e.getMessage();
                  view.requestFail(String.valueOf(message));
               }

               // The parse error is printed and reported to Crashlytics after the view has been
               // told.
               e.printStackTrace();
               CrashlyticsUtils.recordException(e);
            }

         }
      });
      // The query sends no parameters of its own.
      HashMap<String, String> map = new HashMap();
      String method = ApiUrls.walletEmailQuery;
      // Request code 206 is the same one the statement request uses.
      int handler = 206;
      httpCommon.post(map, method, handler);
   }

   /**
    * endDate and touchIdFlag are not null-checked here, unlike the other non-null parameters.
    */
   public final void requestEmailStatement(@NotNull String type, @NotNull String sDate, @NotNull String endDate, @NotNull String email, @Nullable String payPwd, @NotNull String touchIdFlag) {
      // These checks throw before any request is built, so a null type, sDate or email sends
      // nothing.
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(sDate, "sDate");
      Intrinsics.checkNotNullParameter(email, "email");
      PaymentHttpApi httpApi = this.httpConfig;
      HttpCommon httpCommon = new HttpCommon(httpApi.context, new HttpEventCallBack() {
         public void OnHttpReceived(int requestCode, long max, long receive) {
         }

         // A transport failure is shown through submitFail, the same path as a send the server
         // rejected.
         public void onHttpFail(int requestCode, @NotNull HttpRetId httpStatus, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
               DownWalletPresenter.viewOf(DownWalletPresenter.this).submitFail(msg);
            }

         }

         public void onHttpSuccess(int requestCode, @NotNull Object content) {
            Intrinsics.checkNotNullParameter(content, "content");

            try {
               JSONObject jsonObject = new JSONObject((String)content);
               // Success carries no data that is read; only ResStatus decides.
               if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                  if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
                     DownWalletPresenter.viewOf(DownWalletPresenter.this).submitSucc();
                  }
               } else {
                  String resMsg = jsonObject.optString("ResMsg");
                  if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
                     WalletEmailView view = DownWalletPresenter.viewOf(DownWalletPresenter.this);
                     Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                     view.submitFail(resMsg);
                  }
               }
            } catch (JSONException e) {
               if (DownWalletPresenter.viewOf(DownWalletPresenter.this) != null) {
                  WalletEmailView view = DownWalletPresenter.viewOf(DownWalletPresenter.this);
                  String message = e.getMessage();
                  // String.valueOf turns a null message into the text "null", so submitFail never
                  // gets null.
                  view.submitFail(String.valueOf(message));
               }

               e.printStackTrace();
               CrashlyticsUtils.recordException(e);
            }

         }
      });
      HashMap<String, String> jsonMap = new HashMap();
      // The password is only added when present, so a touch ID request may carry no payPwd.
      if (!TextUtils.isEmpty((CharSequence)payPwd)) {
         // MapBuilder.putPassword gets the context, the password, the map and "payPwd" as the key
         // argument.
         MapBuilder.putPassword(httpApi.context, payPwd, jsonMap, "payPwd");
      }

      // "1" marks a request authorised by touch ID
      if (TextUtils.equals("1", touchIdFlag)) {
         // Any other touchIdFlag value, "" included, adds no touchID entry.
         Analytics.putField("P", "", jsonMap, "touchID");
      }

      // These four fields are always sent, after any password or touch ID entries.
      jsonMap.put("type", type);
      // These are HashMap puts, so they would replace an earlier entry only if it had the same
      // key; payPwd and touchID use different keys.
      jsonMap.put("startTime", sDate);
      jsonMap.put("endTime", endDate);
      jsonMap.put("email", email);
      // Example: payPwd null and touchIdFlag "1" post touchID plus the four fields. A non-empty
      // payPwd with touchIdFlag "0" posts payPwd plus the four fields instead.
      httpCommon.post(jsonMap, ApiUrls.walletEmailSend, 206);
   }
}
