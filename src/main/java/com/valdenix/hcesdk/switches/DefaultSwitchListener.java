/*
 * Switch listener on the card details screen that, when switched on, posts a set-default-card
 * request for the shown bank card and hands the reply to SetDefaultCallback.
 */
package com.valdenix.hcesdk.switches;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.CardManagePresenter;
import com.valdenix.hcesdk.wallet.SetDefaultCallback;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;

/**
 * "Default card" switch of the bank card details: switching it on makes this card the default
 * top-up card on the server; SetDefaultCallback reports back (a failure turns the switch off
 * again).
 */
public final class DefaultSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final CardDetailActivity activity;

    public DefaultSwitchListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Switching off sends nothing, and nothing is sent before the card has been loaded.
        if (!isChecked || activity.bankCard == null) {
            return;
        }
        activity.showLoading();
        CardManagePresenter presenter = activity.mPresenter;
        String cardNo = activity.bankCard.getBankNo();
        HashMap<String, String> map = new HashMap<>();
        // Spaces are stripped for the request, e.g. "1234 5678" becomes "12345678", while the
        // callback gets the number as shown.
        map.put("cardNo", cardNo.replace(" ", ""));
        map.put("topUpNo", activity.topUpNo);
        new HttpCommon(presenter.session2.context, new SetDefaultCallback(presenter, cardNo)).post(map, ApiUrls.SET_DEFAULT_CARD_URL, 3);
    }
}
