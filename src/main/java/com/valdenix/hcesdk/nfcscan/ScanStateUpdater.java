/*
 * Runnable that applies one NFC scan state to the scan activity's views. States 1 and 2 set the
 * texts and image for ready and reading. State 3 stores params in a new NfcScanResult and uploads
 * it. States 2002 and 2003 show the failure and finish the activity after a delay. Each text comes
 * from ViewLoadServiceProvider's service when one exists, and otherwise from a built-in English
 * default.
 */
package com.valdenix.hcesdk.nfcscan;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ap.drabelio.hot.reload.ViewLoadService;
import com.valdenix.hcesdk.face.ViewLoadServiceProvider;
import com.valdenix.hcesdk.nfc.NfcTracker;
import com.valdenix.hcesdk.res.DrawableResources;
import com.valdenix.hcesdk.res.StringResources;
import com.valdenix.hcesdk.callback.NfcLogger;
import com.valdenix.hcesdk.result.NfcScanResult;
import com.drabelio.nfc.NFCScanActivity;

import java.util.HashMap;

public final class ScanStateUpdater implements Runnable {
    /**
     * Every branch casts its activity to NFCScanActivity, so any other type throws
     * ClassCastException.
     */
    public final NfcLogger presenter;
    /**
     * Selects the branch in run. The failure values 2002 and 2003 are also passed on as the finish
     * code.
     */
    public final int state;

    /**
     * Parsed chip data. Only state 3 reads it, storing it as parsingResult of the new result
     * object.
     */
    public final HashMap params;

    // action in activity when NFC state changed
    public ScanStateUpdater(NfcLogger presenter, int state, HashMap params) {
        this.presenter = presenter;
        this.state = state;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (this.state) {
            // NFC start read
            case 1: {
                // The service is fetched again before each text. A null service selects the
                // English literal. A present one gets the key with the StringResources value as
                // the second argument.
                ViewLoadService service = ViewLoadServiceProvider.get();
                NFCScanActivity.getTitleView((NFCScanActivity) presenter.activity).setText(
                        service == null ? "Ready to Scan" : service.getString("znfc_start_read_title", StringResources.startReadTitle));
                ViewLoadService subService = ViewLoadServiceProvider.get();
                NFCScanActivity.getSubtitleView((NFCScanActivity) presenter.activity).setText(
                        subService == null ? "Place phone touching the chip area and keep still.." : subService.getString("znfc_start_read_sub_title", StringResources.startReadSubTitle));
                // The progress bar stays hidden until reading begins in state 2.
                NFCScanActivity.getProgressBar((NFCScanActivity) presenter.activity).setVisibility(View.INVISIBLE);
                NFCScanActivity.getImageView((NFCScanActivity) presenter.activity).setImageBitmap(BitmapFactory.decodeResource(((NFCScanActivity) presenter.activity).getResources(), DrawableResources.readyImage));
                break;
            }
            // NFC reading
            case 2: {
                ViewLoadService service = ViewLoadServiceProvider.get();
                NFCScanActivity.getTitleView((NFCScanActivity) presenter.activity).setText(
                        service == null ? "Scanning..." : service.getString("znfc_reading_title", StringResources.readingTitle));
                ViewLoadService subService = ViewLoadServiceProvider.get();
                NFCScanActivity.getSubtitleView((NFCScanActivity) presenter.activity).setText(
                        subService == null ? "Please keep still while reading..." : subService.getString("znfc_reading_sub_title", StringResources.readingSubTitle));
                NFCScanActivity.getProgressBar((NFCScanActivity) presenter.activity).setVisibility(View.VISIBLE);
                NFCScanActivity.getImageView((NFCScanActivity) presenter.activity).setImageBitmap(BitmapFactory.decodeResource(((NFCScanActivity) presenter.activity).getResources(), DrawableResources.readingImage));
                // A new animator replaces any earlier one stored on the activity. It moves
                // progress from 0 to 90 over 6000 ms with ease-in-out timing and stops at 90.
                NFCScanActivity.setAnimator((NFCScanActivity) presenter.activity, ObjectAnimator.ofInt(NFCScanActivity.getProgressBar((NFCScanActivity) presenter.activity), "progress", 0, 90));
                NFCScanActivity.getAnimator((NFCScanActivity) presenter.activity).setDuration(6000L);
                NFCScanActivity.getAnimator((NFCScanActivity) presenter.activity).setInterpolator(new AccelerateDecelerateInterpolator());
                NFCScanActivity.getAnimator((NFCScanActivity) presenter.activity).start();
                break;
            }
            // NFC read success
            case 3: {
                // The failure branch makes the same tracker call before its screen changes.
                NfcTracker.triggerUpload((NFCScanActivity) presenter.activity);
                ViewLoadService service = ViewLoadServiceProvider.get();
                NFCScanActivity.getTitleView((NFCScanActivity) presenter.activity).setText(
                        service == null ? "Scan Success!" : service.getString("znfc_readed_success_title", StringResources.successTitle));
                ViewLoadService subService = ViewLoadServiceProvider.get();
                NFCScanActivity.getSubtitleView((NFCScanActivity) presenter.activity).setText(
                        subService == null ? "Congratulations, scanning succeeded" : subService.getString("znfc_readed_success_sub_title", StringResources.successSubTitle));
                NFCScanActivity.getImageView((NFCScanActivity) presenter.activity).setImageBitmap(BitmapFactory.decodeResource(((NFCScanActivity) presenter.activity).getResources(), DrawableResources.successImage));
                NFCScanActivity.getProgressBar((NFCScanActivity) presenter.activity).setVisibility(View.INVISIBLE);
                // Hides the cancel view for the rest of this flow, together with the progress bar.
                NFCScanActivity.getCancelView((NFCScanActivity) presenter.activity).setVisibility(View.INVISIBLE);
                // The result must be stored before parsingResult is assigned and before uploadData
                // reads it back. NetworkRetryListener later re-sends this same stored object.
                NFCScanActivity.setResultData((NFCScanActivity) presenter.activity, new NfcScanResult());
                NFCScanActivity.getResultData((NFCScanActivity) presenter.activity).parsingResult = params;

                NFCScanActivity.uploadData((NFCScanActivity) presenter.activity, NFCScanActivity.getResultData((NFCScanActivity) presenter.activity));
                break;
            }
            // NFC read fail
            case 2002:
            case 2003: {
                NfcTracker.triggerUpload((NFCScanActivity) presenter.activity);
                ViewLoadService service = ViewLoadServiceProvider.get();
                NFCScanActivity.getTitleView((NFCScanActivity) presenter.activity).setText(
                        service == null ? "Scan Fail" : service.getString("znfc_readed_fail_title", StringResources.failTitle));
                ViewLoadService subService = ViewLoadServiceProvider.get();
                NFCScanActivity.getSubtitleView((NFCScanActivity) presenter.activity).setText(
                        subService == null ? "Sorry, scanning failed, please try again" : subService.getString("znfc_readed_fail_sub_title", StringResources.failSubTitle));
                NFCScanActivity.getProgressBar((NFCScanActivity) presenter.activity).setVisibility(View.INVISIBLE);
                NFCScanActivity.getCancelView((NFCScanActivity) presenter.activity).setVisibility(View.INVISIBLE);
                NFCScanActivity.getImageView((NFCScanActivity) presenter.activity).setImageBitmap(BitmapFactory.decodeResource(((NFCScanActivity) presenter.activity).getResources(), DrawableResources.failImage));
                // The state itself is the finish code, so a failed read with state 2003 finishes
                // with 2003.
                NFCScanActivity.finishWithCodeDelayed((NFCScanActivity) presenter.activity, this.state);
                break;
            }
            // Any other state, such as 0 or 2001, leaves the screen unchanged.
            default:
                // nothing to do
        }
    }
}
