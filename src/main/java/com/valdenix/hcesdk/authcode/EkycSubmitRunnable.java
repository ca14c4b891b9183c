/*
 * Deferred step that writes the ekyc id and main JSON onto the activity's ekycBean and then starts
 * the bills photo upload through the activity's presenter, passing its unionPayBean and that bean.
 * The setters run first so the upload sees the new values.
 */
package com.valdenix.hcesdk.authcode;

import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

public final class EkycSubmitRunnable implements Runnable {
    public final UnionPayRegisterActivity activity;
    public final String ekycId;
    public final String mainJson;

    public EkycSubmitRunnable(UnionPayRegisterActivity activity, String ekycId, String mainJson) {
        this.activity = activity;
        this.ekycId = ekycId;
        this.mainJson = mainJson;
    }

    @Override
    public final void run() {
        UnionPayRegisterActivity registerActivity = this.activity;
        String ekycId = this.ekycId;
        String mainJson = this.mainJson;
        registerActivity.ekycBean.setEkycId(ekycId);
        registerActivity.ekycBean.setMainJson(mainJson);
        registerActivity.mPresenter.uploadBillsPhoto(registerActivity.unionPayBean, registerActivity.ekycBean);
    }
}
