/*
 * Hands the postcode reply to the presenter's view, cast to EkycStatusListener; nothing is checked
 * or parsed here, and a null view drops the reply.
 */
package com.valdenix.hcesdk.ekyc;

import my.gov.cn.rrtx.http.HttpEventCallBack;

/**
 * Postcode lookup for the address screen: the whole reply goes to onInvalid, which fills state,
 * division and district; a failed request goes to onDetected. The presenter's view is the address
 * fragment.
 */
public class PostcodeCallBack implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public PostcodeCallBack(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        EkycStatusListener listener = (EkycStatusListener) presenter.getView();
        if (listener != null) {
            // The reply goes on as raw text, so any status check or JSON parsing is left to
            // onInvalid.
            listener.onInvalid((String) result);
        }
    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String msg) {
        EkycStatusListener listener = (EkycStatusListener) presenter.getView();
        if (listener != null) {
            listener.onDetected(msg);
        }
    }

    @Override
    public void OnHttpReceived(int type, long progress, long total) {
    }
}
