/*
 * Applies a requested card status to the default token. RESUME marks the token active and enables
 * the pay-limit layout, and SUSPEND marks it suspended and disables that layout. DELETE may mark
 * the token deleted and then always requests fresh preparation data. Any other status does
 * nothing, and a NoCardException on the RESUME or SUSPEND path is caught and ignored.
 */
package com.valdenix.hcesdk.http2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.exception.NoCardException;
import kotlin.jvm.internal.Intrinsics;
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
        Intrinsics.checkNotNullParameter(status, "$status");
        Intrinsics.checkNotNullParameter(nfcPaySettingActivity, "");
        try {
            if (Intrinsics.areEqual("RESUME", status)) {
                // If getDefaultToken or lifecycleManagement throws NoCardException, the layout
                // change below is skipped and the outer catch ends the task.
                HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.ACTIVE);
                ConstraintLayout constraintLayout = nfcPaySettingActivity.findViewById(R.id.payLimitCl);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "payLimitCl");
                nfcPaySettingActivity.setLayoutEnabled(constraintLayout, true);
            } else if (Intrinsics.areEqual("SUSPEND", status)) {
                HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.SUSPENDED);
                ConstraintLayout constraintLayout = nfcPaySettingActivity.findViewById(R.id.payLimitCl);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "payLimitCl");
                nfcPaySettingActivity.setLayoutEnabled(constraintLayout, false);
            } else if (Intrinsics.areEqual("DELETE", status)) {
                // areEqual treats a null code as unequal, so only the code "00" triggers deletion.
                // A failure there is caught, so the preparation request below still goes out.
                if (Intrinsics.areEqual(code, "00")) {
                    try {
                        HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.DELETED);
                    } catch (Exception e) {
                        Intrinsics.stringPlus("zfw setCardStatusSuc>>>e :", e.getMessage());
                    }
                }
                // Runs for any code: the screen shows loading and a preparation-data request
                // carrying the session customer number is posted, with its reply handled by a
                // PreparationCallback built from the activity's presenter.
                nfcPaySettingActivity.showLoading();
                NfcSettingPresenter presenter = nfcPaySettingActivity.mPresenter;
                PaymentHttpApi paymentHttpApi = presenter.model;
                // Throws if the presenter has no model yet.
                Intrinsics.checkNotNull(paymentHttpApi);
                PreparationCallback preparationCallback = new PreparationCallback(presenter);
                HashMap map = new HashMap();
                map.put("perCstNo", SessionDataPlugin.getCustomerNo());
                new HttpCommon(paymentHttpApi.context, preparationCallback).post(map, ApiUrls.preparationDataUrl, 209);
            }
        } catch (NoCardException e) {
            Intrinsics.stringPlus("zfw NoCardException>>>e :", e.getMessage());
        }
    }
}
