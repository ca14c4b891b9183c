/*
 * Presenter for the merchant coupon screen. It owns the PaymentHttpApi request helper and a
 * LoadingDialog that the HTTP callbacks show and hide. Both dialog operations are posted to the UI
 * thread, which requires the context to be an Activity.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.dialog.LoadingDialog;

public class CouponPresenter extends BasePresenter2<MerchantCouponsView> {

    public LoadingDialog loadingDialog;

    public Context context;

    public final PaymentHttpApi couponHelper;

    public CouponPresenter(Context context) {
        this.context = context;
        couponHelper = new PaymentHttpApi(context);
        loadingDialog = new LoadingDialog(context);
    }

    public final void showLoadingDialog() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is rebuilt here because DismissCouponDialogTask sets the field to
                // null after dismissing it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.show();
            }
        });
    }

    public static void hideLoadingDialog(CouponPresenter presenter) {
        ((Activity) presenter.context).runOnUiThread(new DismissCouponDialogTask(presenter));
    }

}
