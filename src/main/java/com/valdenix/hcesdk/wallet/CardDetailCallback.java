/*
 * Processes the card-detail reply for CardManagePresenter. On ResStatus "0", the JSON text in
 * ResData.cardInfo is deserialized by Gson into a BankCardBean and passed to getDetailSuc. A
 * non-zero status calls getDetailFail and also writes a masked log entry and a recorded Error to
 * the crash reporter. Transport failures in onHttpFail reach only getDetailFail.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.text.RegexHelper;
import com.valdenix.hcesdk.text.StringFormatter;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class CardDetailCallback implements HttpEventCallBack {
    public final CardManagePresenter presenter;
    /**
     * The card number is used only for the masked failure log and is never passed to the view.
     */
    public final String cardNo;

    public CardDetailCallback(CardManagePresenter presenter, String cardNo) {
        this.presenter = presenter;
        this.cardNo = cardNo;
    }

    public void onHttpSuccess(int code, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "content");

        try {
            JSONObject jsonObject = new JSONObject((String) object);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject objectData = jsonObject.optJSONObject("ResData");
                Intrinsics.checkNotNullExpressionValue(objectData, "jsonObject.optJSONObject(\"ResData\")");
                String cardInfo = objectData.optString("cardInfo");
                Intrinsics.checkNotNullExpressionValue(cardInfo, "jsonObject.optString(\"cardInfo\")");
                // cardInfo is itself a JSON string, and CardDetailTypeToken supplies the
                // BankCardBean target type. If cardInfo is missing, optString gives "" and Gson
                // returns null, so the not-null check on the next line throws NullPointerException
                // before the view is reached.
                Object detail = (new Gson()).fromJson(cardInfo, (new CardDetailTypeToken()).getType());
                Intrinsics.checkNotNullExpressionValue(detail, "Gson().fromJson(\n       …                        )");
                BankCardBean card = (BankCardBean) detail;
                if (CardManagePresenter.viewOf(presenter) != null) {
                    CardManagePresenter.viewOf(presenter).getDetailSuc(card);
                }
            } else {
                String error = jsonObject.optString("ResMsg");
                if (CardManagePresenter.viewOf(presenter) != null) {
                    CardManagePresenter.viewOf(presenter).getDetailFail(error);
                }

                String msg = "Delete card failed: " + error;
                // The pattern [\s\S] matches any character, so every character of cardNo becomes
                // "*"; a 16-digit number is logged as 16 asterisks, which keeps only its length.
                CrashlyticsUtils.log(StringFormatter.trimIndent("\n                            " + msg + "\n                            topUpNo No: " + (new RegexHelper("[\\s\\S]")).replace(cardNo, "*") + "\n                            "));
                CrashlyticsUtils.recordException((Throwable) (new Error("Delete card failed: " + error)));
            }
        } catch (JSONException e) {
            // A malformed reply is only logged and recorded here; the view receives no
            // getDetailFail call on this path.
            e.printStackTrace();
            CrashlyticsUtils.log("Delete card failed");
            CrashlyticsUtils.recordException((Throwable) (new Error("Delete card failed: " + e.getMessage())));
        }

    }

    public void onHttpFail(int code, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (CardManagePresenter.viewOf(presenter) != null) {
            CardManagePresenter.viewOf(presenter).getDetailFail(msg);
        }

    }

    public void OnHttpReceived(int code, long currentBytes, long totalBytes) {

    }
}
