/*
 * Serves as both a switch listener and an RxJava consumer over one activity reference: the switch
 * sets autoTopUpEnabled on the add-bank result screen, and accept shows a save-failure toast on
 * the gift collection list. Each method casts the stored activity to its own type, so an instance
 * works only for the method matching the activity it was given.
 */
package com.valdenix.hcesdk.gift;

import com.suke.widget.SwitchButton;
import io.reactivex.functions.Consumer;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.topup.AddBankResultActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

public final class SwitchCallback implements Consumer, SwitchButton.OnCheckedChangeListener {
    public final Object activity;


    public SwitchCallback(final BaseSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final SwitchButton view, final boolean isSelected) {
        ((AddBankResultActivity) this.activity).autoTopUpEnabled = isSelected;
    }

    @Override
    public void accept(final Object throwable) {
        BaseSuperActivity activity = (GiftCollectionListActivity) this.activity;
        ToastUtil.showCenter30(activity.mContext, "Save Failure Err");
    }

}
