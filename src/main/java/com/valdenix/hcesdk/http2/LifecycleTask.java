package com.valdenix.hcesdk.http2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.exception.NoCardException;
import com.valdenix.hcesdk.runtime.KotlinIntrinsics;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

public final class LifecycleTask implements Runnable {
    public final NfcPaySettingActivity activity;
    public final String code;
    public final String status;

    public LifecycleTask(String status, NfcPaySettingActivity nfcPaySettingActivity, String code) {
        this.status = status;
        this.activity = nfcPaySettingActivity;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String status = this.status;
        NfcPaySettingActivity nfcPaySettingActivity = this.activity;
        String code = this.code;
        KotlinIntrinsics.checkParameterNotNull(status, "$status");
        KotlinIntrinsics.checkParameterNotNull(nfcPaySettingActivity, "");
        try {
            if (KotlinIntrinsics.areEqual("RESUME", status)) {
                HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.ACTIVE);
                ConstraintLayout constraintLayout = nfcPaySettingActivity.findViewById(R.id.payLimitCl);
                KotlinIntrinsics.checkExpressionNotNull(constraintLayout, "payLimitCl");
                nfcPaySettingActivity.setLayoutEnabled(constraintLayout, true);
            } else if (KotlinIntrinsics.areEqual("SUSPEND", status)) {
                HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.SUSPENDED);
                ConstraintLayout constraintLayout = nfcPaySettingActivity.findViewById(R.id.payLimitCl);
                KotlinIntrinsics.checkExpressionNotNull(constraintLayout, "payLimitCl");
                nfcPaySettingActivity.setLayoutEnabled(constraintLayout, false);
            } else if (KotlinIntrinsics.areEqual("DELETE", status)) {
                if (KotlinIntrinsics.areEqual(code, "00")) {
                    try {
                        HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.DELETED);
                    } catch (Exception e) {
                        KotlinIntrinsics.concat("zfw setCardStatusSuc>>>e :", e.getMessage());
                    }
                }
                nfcPaySettingActivity.showLoading();
                NfcSettingPresenter presenter = nfcPaySettingActivity.mPresenter;
                PaymentHttpApi paymentHttpApi = presenter.model;
                KotlinIntrinsics.checkNotNull(paymentHttpApi);
                PreparationCallback preparationCallback = new PreparationCallback(presenter);
                HashMap map = new HashMap();
                map.put("perCstNo", SessionDataPlugin.getCustomerNo());
                new HttpCommon(paymentHttpApi.context, preparationCallback).post(map, ApiUrls.preparationDataUrl, 209);
            }
        } catch (NoCardException e) {
            KotlinIntrinsics.concat("zfw NoCardException>>>e :", e.getMessage());
        }
    }
}
