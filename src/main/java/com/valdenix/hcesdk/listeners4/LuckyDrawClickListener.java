/*
 * Dispatches clicks by selector across four screens. Selectors 0 and 1 forward to static handlers
 * on the lucky draw screen and the coupon filter popup, 2 submits the account unsuspend request
 * from UnsuspendAccountActivity, and any other value leaves DownWalletActivity for FirstActivity
 * with a fixed page path. The unsuspend case reads the ID type, ID number and user name from the
 * activity and posts them as a map to ApiUrls.UNSUSPEND_ACCOUNT_URL through HttpCommon. The reply
 * goes to a PerInfoCallback built on the activity's presenter.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvatia.xmarketing.activity.LuckyDrawActivity;
import com.lorvatia.xmarketing.popupWindow.CouponFilterPopwindow;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.perinfo.EkycOptionPresenter;
import com.valdenix.hcesdk.perinfo.PerInfoCallback;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

// Routes each click to the handler picked by selector.
public final class LuckyDrawClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public LuckyDrawClickListener(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                LuckyDrawActivity.onViewClick((LuckyDrawActivity) this.target, view);
                break;
            }
            case 1: {
                CouponFilterPopwindow.onViewClick((CouponFilterPopwindow) this.target, view);
                break;
            }
            case 2: {
                UnsuspendAccountActivity activity = (UnsuspendAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((TextView) activity.findViewById(R.id.submitBtn)).setEnabled(false);
                activity.showLoading();
                EkycOptionPresenter presenter = activity.mPresenter;
                String idType = activity.idType;
                // String.valueOf on the field's Editable gives its current text, so an empty field
                // yields an empty string.
                String ppId = String.valueOf(((TextInputEditText) activity.findViewById(R.id.et_idno)).getText());
                String name = String.valueOf(((TextInputEditText) activity.findViewById(R.id.et_userName)).getText());
                UserApi helper = presenter.helper;
                // helper must already be set on the presenter, because checkNotNull throws when it
                // is null.
                Intrinsics.checkNotNull(helper);
                PerInfoCallback callback = new PerInfoCallback(presenter);
                // userType, idNo and username are the request fields, and their values come
                // straight from the form without checks.
                HashMap map = new HashMap();
                map.put("userType", idType);
                map.put("idNo", ppId);
                map.put("username", name);
                new HttpCommon(helper.context, callback).post(map, ApiUrls.UNSUSPEND_ACCOUNT_URL, 3);
                break;
            }
            default: {
                DownWalletActivity activity = (DownWalletActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent();
                intent.setClass(activity, FirstActivity.class);
                // The fixed path 26000000/26000000.html is passed as the url extra, and
                // DownWalletActivity then finishes so back does not return to it.
                intent.putExtra("url", "26000000/26000000.html");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
