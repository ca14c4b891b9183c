/*
 * Runs one of two deferred tasks selected by kind: kind 0 applies gift limits to the create-gift
 * screen, and any other kind asks HceApiService to replenish keys for a token, reporting to a
 * ReplenishCallback bound to the NFC settings screen. The three Object slots change meaning per
 * kind, so callers must fill them in the order each branch casts them.
 */
package com.valdenix.hcesdk.gift;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.http2.ReplenishCallback;
import com.valdenix.hcesdk.util.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public TaskRunnable(Object $target, Object $data, Object $extra, int $kind) {
        this.kind = $kind;
        this.target = $target;
        this.data = $data;
        this.extra = $extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CreateGiftActivity activity = (CreateGiftActivity) this.target;
                String gMaxRecipients = (String) this.data;
                String gMiniAmount = (String) this.extra;
                activity.setMMaxRecipients(gMaxRecipients);
                activity.setMMinAmount(gMiniAmount);
                // The limits are written to preferences under the same key names as well as set on
                // the activity.
                PreferenceUtils.put(activity, "maxRecipients", gMaxRecipients);
                PreferenceUtils.put(activity, "minAmount", gMiniAmount);
                // The length filter caps input at the number of characters in the max recipients
                // text, so "50" permits two characters; an empty value gives a limit of 0 and
                // blocks all input.
                InputFilter[] filters = {new InputFilter.LengthFilter(activity.getMMaxRecipients().length())};
                ((EditText) activity.findViewById(R.id.numEt)).setFilters(filters);
                TextView minAmountTipTv = activity.findViewById(R.id.minAmountTipTv);
                // R.string.gift_min_amount_tip
                String minAmountTip = activity.getString(R.string.gift_min_amount_tip);
                // copyOf with length 1 yields an array of the same size, so the tip is formatted
                // with the minimum amount as its only argument.
                minAmountTipTv.setText(String.format(minAmountTip, Arrays.copyOf(new Object[]{activity.getMMinAmount()}, 1)));
                TextView maxNumTipTv = activity.findViewById(R.id.maxNumTipTv);
                // R.string.gift_max_number_tip
                String maxNumberTip = activity.getString(R.string.gift_max_number_tip);
                maxNumTipTv.setText(String.format(maxNumberTip, Arrays.copyOf(new Object[]{activity.getMMaxRecipients()}, 1)));
                return;
            }
            default: {
                Token $token = (Token) this.target;
                List $tokenKeys = (List) this.data;
                NfcPaySettingActivity activity = (NfcPaySettingActivity) this.extra;
                // Token, key list and activity come from target, data and extra, in that order,
                // for this kind.
                HceApiService.getInstance().replenishTokenLUK($token.getTokenID(), $tokenKeys, new ReplenishCallback(activity, $token));
                return;
            }
        }
    }
}
