/*
 * Right-button handler for MainActivity's ActionDialog that closes mainDialog and then continues
 * card opening according to cardType.
 */
package com.valdenix.hcesdk.listeners;

import android.text.TextUtils;

import com.valdenix.hcesdk.card.ActionDialog;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTypeDialogListener implements ActionDialog.RightBackListener {

    public final MainActivity activity;
    public final String cardType;
    public final String openFee;
    public final String shanghaiAmount;

    public CardTypeDialogListener(MainActivity activity, String cardType, String openFee, String shanghaiAmount) {
        this.activity = activity;
        this.cardType = cardType;
        this.openFee = openFee;
        this.shanghaiAmount = shanghaiAmount;
    }

    @Override
    public void rightBack() {
        activity.mainDialog.dismiss();
        // Types "2" and "7" go straight to the state screen with only the formatted opening fee
        // and a null card type, with no server call.
        if (TextUtils.equals("2", cardType) || TextUtils.equals("7", cardType)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("openCardFee", BigDecimalUtils.getStandardAmount(openFee, 2, 4));
                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(activity, null, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("8", cardType)) {
            // Type "8" first fetches card info, with shanghaiAmount placed before cardType and
            // openFee. Any other type only closes the dialog.
            MainActivity.requestCardInfo(activity, shanghaiAmount, cardType, openFee);
        }
    }
}
