/*
 * Loads coupon orders for a MyCouponsView and manages a loading dialog around the request.
 * loadMyCoupons posts ShowDialogRunnable to the UI thread, then calls api.queryOrdersByStatus.
 * Either outcome first posts the dismissal; then, if a view is attached, the error goes to
 * showMessage or the Gson-parsed MyCouponsBean goes to showMoreCoupons. The context is cast to
 * Activity, so it must be one.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.dialog.LoadingDialog;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MyCouponsBean;

public class MyCouponsPresenter extends BasePresenter2<MyCouponsView> {

    public Context context;
    public PaymentHttpApi api;
    /**
     * Created in the constructor. DismissMyCouponsDialogRunnable sets it to null after closing it.
     */
    public LoadingDialog loadingDialog;

    public MyCouponsPresenter(Context context) {
        this.context = context;
        api = new PaymentHttpApi(this.context);
        loadingDialog = new LoadingDialog(this.context);
    }

    /**
     * Static so MyCouponsHttpCallback can use it as well. The dismissal is posted to the UI
     * thread, so this can be called from any thread.
     */
    public static void dismissLoading(MyCouponsPresenter presenter)
    {
        ((Activity) presenter.context).runOnUiThread(new DismissMyCouponsDialogRunnable(presenter));
    }

    public void loadMyCoupons(String keyword, String type, int offset, int limit) {
        ((Activity) context).runOnUiThread(new ShowDialogRunnable(this));
        api.queryOrdersByStatus(keyword, type, offset, limit, new HttpEventCallBack() {
            @Override
            public void onHttpFail(int requestId, HttpRetId retId, String msg) {
                dismissLoading(MyCouponsPresenter.this);
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }

            @Override
            public void onHttpSuccess(int requestCode, Object content) {
                dismissLoading(MyCouponsPresenter.this);
                if (getView() != null) {
                    MyCouponsBean data = new Gson().fromJson((String) content, MyCouponsBean.class);
                    getView().showMoreCoupons(data);
                }
            }

            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

            }
        });
    }
}
