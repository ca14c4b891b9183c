/*
 * Reacts to a StatusCallback outcome on the NFC pay settings activity. A failure turns the pay
 * switch off, asks the presenter to refresh for a token failure, shows the message and reports it
 * to Crashlytics. A success makes the first active token the default, stores the customer number
 * and enables the pay-limit layout. If the SDK throws NoMoreTokenException, it instead posts a LUK
 * request whose reply goes to GetTokenLukCallback. Any throwable escaping success is rethrown
 * unchecked.
 */
package com.valdenix.hcesdk.http2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.callback.StatusCallback;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.exception.NoMoreTokenException;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

public final class CardProvisionCallback implements StatusCallback {
    public final NfcPaySettingActivity activity;

    public CardProvisionCallback(NfcPaySettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.valdenix.hcesdk.callback.StatusCallback
    public void failure(Object result) {
        // The result must be a String; any other type throws ClassCastException before the UI
        // changes.
        String message = (String) result;
        Intrinsics.stringPlus("zfw failure>>> cardProvision结果:", message);
        ((SwitchButton) this.activity.findViewById(R.id.paySb)).setChecked(false);
        this.activity.showLoading();
        ((NfcSettingPresenter) this.activity.mPresenter).refreshOnTokenFailure();
        ToastUtil.showCenter30(this.activity, message);
        CrashlyticsUtils.log(Intrinsics.stringPlus("Failed to get nfc preparation data ", message));
        CrashlyticsUtils.recordException(message);
    }

    @Override // com.valdenix.hcesdk.callback.StatusCallback
    public void success(Object result) {
        try {
            Intrinsics.stringPlus("zfw success>>> cardProvision结果:", (String) result);
            List<Token> allActiveTokens = HceApiService.getInstance().getAllActiveTokens();
            Intrinsics.stringPlus("zfw success>>> tokens.size:", allActiveTokens.size());
            // An empty list shows the no-token toast and leaves the switch off; from here on only
            // element 0 of the list is used.
            if (allActiveTokens.size() <= 0) {
                this.activity.showLoading();
                ((NfcSettingPresenter) this.activity.mPresenter).refreshOnTokenFailure();
                ((SwitchButton) this.activity.findViewById(R.id.paySb)).setChecked(false);
                ToastUtil.showCenter30(this.activity, "No Useful Token");
                return;
            }
            try {
                // If this throws NoMoreTokenException, the switch, toast and preference steps
                // below are skipped and the catch requests a LUK instead.
                HceApiService.getInstance().setDefaultoken(allActiveTokens.get(0));
                ((SwitchButton) this.activity.findViewById(R.id.paySb)).setChecked(true);
                ToastUtil.showCenter30(this.activity, "Success!");
                NfcPaySettingActivity nfcPaySettingActivity = this.activity;
                String prefKey = ApiUrls.customerNoPrefKey;
                String customerNo = nfcPaySettingActivity.getMCurCstNo();
                // The switch is already on and the success toast shown when this check runs. A
                // null customer number therefore throws UninitializedPropertyAccessException after
                // those UI changes, and the outer catch passes it on.
                if (customerNo != null) {
                    PreferenceUtils.putString(nfcPaySettingActivity, prefKey, customerNo);
                    this.activity.showLoading();
                    ((NfcSettingPresenter) this.activity.mPresenter).refreshOnTokenReady();
                    ConstraintLayout constraintLayout = nfcPaySettingActivity.findViewById(R.id.payLimitCl);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "payLimitCl");
                    nfcPaySettingActivity.setLayoutEnabled(constraintLayout, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("");
                throw null;
            } catch (NoMoreTokenException e) {
                Intrinsics.stringPlus("zfw success>>> e.message :", e.getMessage());
                this.activity.showLoading();
                NfcSettingPresenter presenter = (NfcSettingPresenter) this.activity.mPresenter;
                // The LUK request needs the lukSecret of the first token as returned by
                // tokenValidForProcessing; a null value fails the next check with an exception.
                String lukSecret = HceApiService.getInstance().tokenValidForProcessing(allActiveTokens.get(0)).getLukSecret();
                Intrinsics.checkNotNullExpressionValue(lukSecret, "getInstance()\n          …sing(tokens[0]).lukSecret");
                Token token = allActiveTokens.get(0);
                Intrinsics.checkNotNullExpressionValue(token, "tokens[0]");
                // Throws NullPointerException if the activity has no presenter.
                Objects.requireNonNull(presenter);
                PaymentHttpApi paymentHttpApi = presenter.model;
                Intrinsics.checkNotNull(paymentHttpApi);
                GetTokenLukCallback getTokenLukCallback = new GetTokenLukCallback(presenter, token);
                // The request body carries the session customer number under perCstNo and the
                // secret under lukSecret. GetTokenLukCallback receives the reply along with the
                // presenter and the chosen token.
                HashMap map = new HashMap();
                map.put("perCstNo", SessionDataPlugin.getCustomerNo());
                map.put("lukSecret", lukSecret);
                new HttpCommon(paymentHttpApi.context, getTokenLukCallback).post(map, ApiUrls.tokenLukUrl, 209);
            }
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions that the interface method does not declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }
}
