/*
 * Dispatches clicks by selector across five targets. They are back on the country picker, starting
 * capture on the face matching screen, returning the chosen gift template to the caller, opening
 * the NFC PIN change flow, and moving on from the wallet upgrade list only when the adapter is
 * enabled. The target is kept as Object and cast per case, so it must match the selector. The
 * template case builds a result Intent from the activity's current template, selected occasion and
 * thumbnail URL, sets it with RESULT_OK and finishes.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.xmarketing.activity.SelectCountryActivity;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.wallet.WalletUpAdapter;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.nfc.SetNfcPinActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

// Routes each click to the handler picked by selector.
public final class WalletClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public WalletClickListener(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                SelectCountryActivity.onBackClick((SelectCountryActivity) this.target, view);
                break;
            }
            case 1: {
                FaceLivenessMatching matching = (FaceLivenessMatching) this.target;
                // The spinner appears and the capture button disappears before the timer starts,
                // so the button cannot be tapped again while the timer runs.
                matching.pbSpinner.setVisibility(View.VISIBLE);
                matching.btnCapture.setVisibility(View.GONE);
                matching.timer.start();
                break;
            }
            case 2: {
                GiftTemplateActivity activity = (GiftTemplateActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CrashlyticsUtils.log(
                        Intrinsics.stringPlus("Occasion template selected = ", activity
                                .getMUseTemp().getNo()));
                // name comes from the category text shown on screen, while code and wishes come
                // from getMUseTemp. That call must return a template, since getNo and
                // getDefaultWish are called on it.
                Intent intent = new Intent()
                        .putExtra("name", ((TextView) activity.findViewById(R.id.categoryTypeTv))
                                .getText().toString())
                        .putExtra("code", activity.getMUseTemp().getNo())
                        .putExtra("occasionNo", activity.getSelectedOccasionCode())
                        .putExtra("thumbUrl", activity.getMThumbUrl())
                        .putExtra("wishes", activity.getMUseTemp().getDefaultWish());
                Intrinsics.checkNotNullExpressionValue(intent,
                        "Intent()\n               \u2026s\", mUseTemp.defaultWish)");
                // The result is set before finish so the caller receives the data.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 3: {
                NfcPaySettingActivity activity = (NfcPaySettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the PIN change flow from the activity's mContext with the argument "0" and
                // the mode changeCardPin.
                SetNfcPinActivity.jumpSetNfcPinActivity(activity.mContext, "0",
                        "changeCardPin");
                break;
            }
            default: {
                WalletUpAdapter adapter = (WalletUpAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // enabled gates the next step. When it is true, the adapter's context is cast to
                // UpgradeListActivity to call getPersonInfo, so the adapter must belong to that
                // activity. When it is false, a centered toast asks the user to complete the
                // profile.
                if (adapter.enabled) {
                    ((UpgradeListActivity) adapter.context).getPersonInfo();
                } else {
                    ToastUtil.showCenter30((Activity) adapter.context, "Please complete your profile first.");
                }
                break;
            }
        }
    }
}
