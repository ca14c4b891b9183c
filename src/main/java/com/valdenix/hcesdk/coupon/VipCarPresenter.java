/*
 * Presenter for VipListView. It holds a PaymentHttpApi request helper and the LoadingDialog that
 * callbacks such as VipCarCallBack close. hideLoadingDialog posts DismissVipDialogTask to the UI
 * thread, so the context must be an Activity.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.dialog.LoadingDialog;

public class VipCarPresenter extends BasePresenter2<VipListView> {

    public LoadingDialog loadingDialog;

    public Context context;

    public PaymentHttpApi couponHelper;

    public VipCarPresenter(Context context) {
        this.context = context;
        couponHelper = new PaymentHttpApi(context);
        loadingDialog = new LoadingDialog(context);
    }

    public static void hideLoadingDialog(VipCarPresenter presenter) {
        ((Activity) presenter.context).runOnUiThread(new DismissVipDialogTask(presenter));
    }

}
