/*
 * Turns a tap on a business type row into the picker activity's result and then closes the picker.
 */
package com.valdenix.hcesdk.itemclick;

import android.app.Activity;
import android.content.Intent;

import com.valdenix.hcesdk.coupon.OnItemClickListener;

import my.gov.norlenix.paybills.bean.BusinessTypeListBean;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;

/**
 * A tapped business type is the result of the picker: it goes back to the page that opened it
 * ("category" and "val" extras, both the type's category) and the picker closes.
 */
public final class BusinessTypeItemClickListener implements OnItemClickListener<BusinessTypeListBean.BusinessTypeBean> {
    public final SelectBusinessTypeActivity activity;

    public BusinessTypeItemClickListener(SelectBusinessTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClickListener(BusinessTypeListBean.BusinessTypeBean item, int position) {
        Intent data = new Intent();
        // Both extras carry the category, so a caller reading either key gets the same value.
        data.putExtra("category", item.getCategory());
        data.putExtra("val", item.getCategory());
        // setResult runs before finish so the opening screen receives RESULT_OK with this data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
