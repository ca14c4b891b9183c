/*
 * Serves as one click listener for three screens, with the action chosen by selector. Selector 0
 * forwards to the voucher screen's back handler, 1 sends the recorded face video for liveness
 * analysis, and any other value opens the amount setting screen for the first NFC amount. The
 * target is held as Object and cast in onClick, so the selector given to the constructor must
 * match the kind of activity passed. In the liveness case the static
 * FaceLivenessDisplay.videoResult must be set before the click, and the session held by
 * SdkUtils.currentImage decides whether a request is sent at all.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.RedeemVoucherActivity;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.liveness.LivenessDisplayCallback;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

import java.util.Objects;

import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity;

// Routes each click to the handler picked by selector.
public final class FaceCheckClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public FaceCheckClickListener(final AppCompatActivity target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                final RedeemVoucherActivity activity = (RedeemVoucherActivity) this.target;
                RedeemVoucherActivity.onBackClick(activity, view);
                break;
            }
            case 1: {
                FaceLivenessDisplay display = (FaceLivenessDisplay) this.target;
                com.otaliastudios.cameraview.VideoResult result = FaceLivenessDisplay.videoResult;
                Objects.requireNonNull(display);

                // An expired session calls finishWithError and stops here, without the progress
                // dialog and request below.
                if (!SdkUtils.currentImage.isSessionValid()) {
                    display.finishWithError(display
                            .getResources()
                            .getString(R.string.app_session_expired));
                    break;
                }
                // The progress dialog is shown before the request is built, and the
                // LivenessDisplayCallback made on the same display is the receiver of the
                // response.
                display.ShowProgressDialog("", display.getString(R.string.instruction_analyzing_face));
                LivenessDisplayCallback callback = new LivenessDisplayCallback(display);
                try {
                    ApiRequest request = SdkUtils.currentImage.createFaceLivenessRequest(FaceLivenessDisplay.videoResult
                            .getFile(), display
                            .getSdkExtraInfo());
                    // The callback is attached before execute2 so that the response has a
                    // receiver.
                    request.callback = callback;
                    request.execute2();
                } catch (Exception exception) {
                    String message = exception.getMessage();
                    display.finishWithError(message);
                }
                break;
            }
            default: {
                // amt1 is read at click time, so the value the activity holds at that moment is
                // the one sent.
                NfcPaySettingActivity activity = (NfcPaySettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, PayAmountSettingActivity.class);
                // Type "00" pairs with amt1, while the sibling listener sends type "01" with amt2.
                activity.startActivity(intent.putExtra("type", "00")
                        .putExtra("amt", activity.amt1));
                break;
            }
        }
    }
}
