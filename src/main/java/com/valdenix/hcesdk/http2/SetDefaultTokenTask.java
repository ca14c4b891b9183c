/*
 * Main-thread task that ReplenishCallback posts on success. It makes the given token the default,
 * turns the pay switch on, shows a success toast and stores the current customer number in
 * preferences. It then asks the presenter to refresh for a ready token and enables the pay-limit
 * layout. It mirrors CardProvisionCallback's success path but has no NoMoreTokenException
 * fallback, so any failure propagates out of run.
 */
package com.valdenix.hcesdk.http2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.service.HceApiService;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.PreferenceUtils;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

public final class SetDefaultTokenTask implements Runnable {
    public final NfcPaySettingActivity activity;
    public final Token token;

    public SetDefaultTokenTask(Token token, NfcPaySettingActivity nfcPaySettingActivity) {
        this.token = token;
        this.activity = nfcPaySettingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Token token = this.token;
            NfcPaySettingActivity nfcPaySettingActivity = this.activity;
            Intrinsics.checkNotNullParameter(token, "$token");
            Intrinsics.checkNotNullParameter(nfcPaySettingActivity, "");
            // Any exception here, checked or not, leaves the switch unchanged and is rethrown by
            // the catch below.
            HceApiService.getInstance().setDefaultoken(token);
            ((SwitchButton) nfcPaySettingActivity.findViewById(R.id.paySb)).setChecked(true);
            ToastUtil.showCenter30(nfcPaySettingActivity, "Success!");
            String prefKey = ApiUrls.customerNoPrefKey;
            String customerNo = nfcPaySettingActivity.getMCurCstNo();
            // The switch is already on and the toast shown by now, so a null customer number
            // throws UninitializedPropertyAccessException after those changes; that call never
            // returns.
            if (customerNo != null) {
                PreferenceUtils.putString(nfcPaySettingActivity, prefKey, customerNo);
                nfcPaySettingActivity.showLoading();
                ((NfcSettingPresenter) nfcPaySettingActivity.mPresenter).refreshOnTokenReady();
                ConstraintLayout constraintLayout = nfcPaySettingActivity.findViewById(R.id.payLimitCl);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "payLimitCl");
                nfcPaySettingActivity.setLayoutEnabled(constraintLayout, true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions that Runnable.run does not declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T resolves to RuntimeException at the call, and the erased cast lets the original
        // throwable escape unchanged.
        throw (T) thrown;
    }
}
