/*
 * Runnable that bundles two unrelated UI actions and picks one by the mode given to the
 * constructor, casting target and payload to the types that mode expects. Mode 0 treats the target
 * as a face-liveness screen and the payload as a recorded video, and hands the detected face
 * frames to an encoder when capture is enabled. Any other mode treats the target as a QR payment
 * fragment and the payload as a tap-enabled flag. It then works through a chain of checks (flag,
 * NFC state, token presence, key replenishment) that ends in a dialog, a token request, a
 * replenish call or the tap-to-pay state. Any throwable from either branch is rethrown unchanged.
 */
package com.valdenix.hcesdk.liveness;

import androidx.fragment.app.FragmentActivity;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.api.ChekcLUKResult;
import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.qrpay.DoubleDialogDismissListener;
import com.valdenix.hcesdk.history.ActivityCallbacks;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.listeners.DismissListener;
import com.valdenix.hcesdk.settings.EnableNfcListener;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;
import my.gov.norlenix.paybills.utils.NfcUtil;

public final class NfcActionTask implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Selects the branch in run: 0 for the liveness video step and every other value for the QR
     * tap-to-pay check; pairing a mode with the wrong objects fails with ClassCastException at the
     * casts.
     */
    public final int mode;

    public NfcActionTask(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0:
                    final FaceLivenessMatchingHMS ekycMatching = (FaceLivenessMatchingHMS) target;
                    final VideoResult result = (VideoResult) payload;
                    // Captured before encoding begins and handed to MatchingCallback together with
                    // the video result.
                    long progressStatus = System.currentTimeMillis();
                    // When capture is disabled nothing happens: no progress dialog is shown and no
                    // video is saved.
                    if (ekycMatching.captureEnabled) {
                        ekycMatching.ShowProgressDialog("", ekycMatching.getString(R.string.instruction_processing_face_frames));
                        // Output goes to video_converted.mp4 in the app's external files
                        // directory; getExternalFilesDir(null) returns null when shared storage is
                        // unavailable, and getPath then throws NullPointerException.
                        ekycMatching.encoderHelper.saveVideo(ekycMatching.detectedFaces, ekycMatching.getExternalFilesDir(null).getPath() + "/video_converted.mp4", new MatchingCallback(ekycMatching, progressStatus, result));
                    }
                    break;
                default:
                    QrCodeDisplayFragment qrCodeDisplayFragment = (QrCodeDisplayFragment) target;
                    String istapEnable = (String) payload;
                    Intrinsics.checkNotNullParameter(qrCodeDisplayFragment, "this$0");
                    // Loading is dismissed first, so every outcome below starts with the spinner
                    // cleared.
                    qrCodeDisplayFragment.dismissLoading();
                    // Only the exact string "1" counts as enabled; null or any other value leads
                    // to the enable-tap-to-pay dialog.
                    if (Intrinsics.areEqual(istapEnable, "1")) {
                        NfcUtil nfcUtil = NfcUtil.Companion.getInstance();
                        Intrinsics.checkNotNull(nfcUtil);
                        // With NFC off the user only gets a two-button dialog whose right button
                        // goes through EnableNfcListener; no token work happens in this case.
                        if (!nfcUtil.isNfcOpen()) {
                            FragmentActivity activity = qrCodeDisplayFragment.getActivity();
                            Intrinsics.checkNotNull(activity);
                            DoubleButtonDialog nfcDialog = new DoubleButtonDialog(activity);
                            // The dialog is shown before its listeners and texts are set, so those
                            // setters act on a dialog that is already visible.
                            nfcDialog.show();
                            nfcDialog.leftListener = new DismissListener(nfcDialog);
                            nfcDialog.setLeftText("Close");
                            nfcDialog.setLeftTextColor(qrCodeDisplayFragment.getResources().getColor(my.gov.norlenix.paybills.R.color.color_7991C7));
                            nfcDialog.setDialogTitle("Please enable NFC function");
                            nfcDialog.rightListener = new EnableNfcListener(qrCodeDisplayFragment);
                            nfcDialog.setRightText("Go Enable");
                        } else {
                            // Without a token a new one is requested, and the key check is
                            // skipped.
                            if (!qrCodeDisplayFragment.hasToken()) {
                                qrCodeDisplayFragment.requestToken();
                            } else {
                                HceApiService hceApiService = HceApiService.getInstance();
                                Token token = hceApiService.getDefaultToken();
                                // Asks the service whether the default token needs its LUK
                                // replenished before it can be used.
                                ChekcLUKResult lukResult = hceApiService.tokenValidForProcessing(token);
                                Intrinsics.stringPlus("dev processCommandApdu>>>lukResult.needReplenishTokenLUK :", lukResult.getNeedReplenishTokenLUK());
                                if (lukResult.getNeedReplenishTokenLUK()) {
                                    String lukSecret = lukResult.getLukSecret();
                                    Intrinsics.checkNotNullExpressionValue(lukSecret, "lukResult.lukSecret");
                                    Intrinsics.checkNotNullExpressionValue(token, "token");
                                    // Replenishment takes the secret from the check result
                                    // together with the same token; the tap-to-pay state is shown
                                    // only when no replenishment is needed.
                                    qrCodeDisplayFragment.replenishTokenLuk(lukSecret, token);
                                } else {
                                    qrCodeDisplayFragment.showTapToPayState();
                                }
                            }
                        }
                    } else {
                        // Tap to Pay is off: offer to enable it
                        FragmentActivity activity = qrCodeDisplayFragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        DoubleButtonDialog tapDialog = new DoubleButtonDialog(activity);
                        tapDialog.show();
                        tapDialog.leftListener = new DoubleDialogDismissListener(tapDialog);
                        tapDialog.setLeftText(qrCodeDisplayFragment.getString(my.gov.norlenix.paybills.R.string.close));
                        tapDialog.setLeftTextColor(qrCodeDisplayFragment.getResources().getColor(my.gov.norlenix.paybills.R.color.color_7991C7));
                        tapDialog.setDialogTitle("Tap to Pay has been disabled, enable it now?");
                        // The right button passes the fragment to ActivityCallbacks, which handles
                        // the Enable choice.
                        tapDialog.rightListener = new ActivityCallbacks(qrCodeDisplayFragment);
                        tapDialog.setRightText("Enable");
                    }
            }
        } catch (Throwable thrown) {
            // The outer throw only satisfies Java's definite-return rules; sneakyThrow throws
            // first, so the caught throwable leaves run with its original type and stack.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check takes place and any Throwable, checked
        // or not, is thrown as is.
        throw (T) thrown;
    }
}
