/*
 * Handles the auto top-up toggle on the card detail screen. When the card's autoType is "00" it
 * opens the top-up setup screen with the card as an extra. Otherwise it shows loading and posts
 * the card number and top-up number to the toggle URL. The presenter's AutoTopUpStatusCallback
 * then handles the reply.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;

public final class AutoTopUpClickListener implements View.OnClickListener {
    public final CardDetailActivity activity;

    public AutoTopUpClickListener(CardDetailActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String data = "xyz initListener>>>mBean :";
        Intrinsics.stringPlus(data, activity.bankCard);
        BankCardBean beaBankCard = activity.bankCard;
        // The current autoType goes to the crash log, so a later failure shows which branch ran.
        CrashlyticsUtils.log("Toggle auto top up, current autoType = " + (beaBankCard == null ? null : beaBankCard.getAutoType()));
        BankCardBean bankCard = activity.bankCard;
        // A null card gives a null autoType, so it takes the toggle branch, where the card number
        // null check then throws.
        if (Intrinsics.areEqual(bankCard == null ? null : bankCard.getAutoType(), "00")) {
            activity.startActivity(new Intent(activity, ShowTopUpActivity.class)
                    .putExtra("bankCardBean", activity.bankCard));
        } else {
            activity.showLoading();
            CardManagePresenter mPresenter = activity.mPresenter;
            BankCardBean bankCard1 = activity.bankCard;
            String cardNo = bankCard1 == null ? null : bankCard1.getBankNo();
            Intrinsics.checkNotNull(cardNo);
            String topUpNo = activity.topUpNo;
            Intrinsics.checkNotNull(topUpNo);
            Objects.requireNonNull(mPresenter);
            PaymentHttpApi payApi = mPresenter.session2;
            Intrinsics.checkNotNull(payApi);
            AutoTopUpStatusCallback callback = new AutoTopUpStatusCallback(mPresenter, cardNo);
            HashMap map = new HashMap<>();
            // Spaces are stripped for the request, e.g. "1234 5678" becomes "12345678", while the
            // callback keeps the original form.
            map.put("cardNo", cardNo.replace(" ", ""));
            map.put("topUpNo", topUpNo);
            new HttpCommon(payApi.context, callback).post(map, ApiUrls.AUTO_TOP_UP_TOGGLE_URL, 4);
        }
    }
}
