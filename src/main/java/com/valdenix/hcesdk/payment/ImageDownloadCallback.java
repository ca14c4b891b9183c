package com.valdenix.hcesdk.payment;

import my.gov.cn.rrtx.http.HttpEventCallBack;

/**
 * Download of the new user's head image into filePath. Registration goes on either way: a saved
 * image is passed on as the head image, a failed download leaves it empty.
 */
public class ImageDownloadCallback implements HttpEventCallBack {
    public final LoginPresenter presenter;
    public final String filePath;

    public ImageDownloadCallback(LoginPresenter presenter, String filePath) {
        this.presenter = presenter;
        this.filePath = filePath;
    }

    @Override
    public void onHttpSuccess(int code, Object result) {
        LoginPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            presenter.getView().requestImageSuccess("ok", filePath);
        }
    }

    @Override
    public void onHttpFail(int code, HttpRetId retId, String msg) {
        LoginPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            presenter.getView().requestImageSuccess("ok", "");
        }
    }

    @Override
    public void OnHttpReceived(int code, long current, long total) {
    }
}
