/*
 * Finishes a delete request for a DialogHolder. The loading dialog is closed on both outcomes, and
 * only success is reported to the view.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class DeleteCallback implements HttpEventCallBack {

    public final DialogHolder presenter;

    public DeleteCallback(DialogHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int tag, Object result) {
        DialogHolder.hideLoading(presenter);
        if (presenter.getView() != null) {
            presenter.getView().requestDeleteSuccess();
        }
    }

    @Override
    public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
        // Failure hides the dialog but sends nothing to the view.
        DialogHolder.hideLoading(presenter);
    }

    @Override
    public void OnHttpReceived(int tag, long totalSize, long size) {

    }
}
