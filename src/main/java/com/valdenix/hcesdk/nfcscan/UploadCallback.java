/*
 * Receives the upload result for the scan data and routes the activity by productRetCode. It
 * records the result with the elapsed time and closes any open dialog. It then posts an
 * UploadRetryRunnable after 800 ms on 1001, shows the network-error alert on 3001 or 3002, and
 * shows the system-error alert for any other code.
 */
package com.valdenix.hcesdk.nfcscan;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.valdenix.hcesdk.nfc.NfcTracker;
import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.upload.UploadRetryRunnable;
import com.drabelio.nfc.NFCScanActivity;

import java.util.HashMap;

public final class UploadCallback implements BioUploadCallBack {

    public final NFCScanActivity activity;

    public UploadCallback(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResponse(BioUploadResult result) {
        BioLog.d("", "onResponse: " + result.productRetCode);
        NfcTracker tracker = NFCScanActivity.getAnalytics(activity);
        HashMap params = HttpParams.of("uploadResult", JSON.toJSONString(result));
        // Elapsed time is measured from the tracker's startTime. For example, startTime 1000 and a
        // current time of 4500 store "3500".
        params.put("uploadTime", String.valueOf(System.currentTimeMillis() - tracker.startTime));

        // Without a record service the timing is dropped, but the result is still routed below.
        if (tracker.service != null) {
            tracker.service.writeRecord("uploadEnd", params);
        }

        if (activity.dialogHelper != null) {
            activity.dialogHelper.dismissDialog();
        }

        switch (result.productRetCode) {
            case 1001:
                UploadRetryRunnable retryRunnable = new UploadRetryRunnable(this, result);
                TextView mySubtitleView = NFCScanActivity.getSubtitleView(this.activity);
                // The subtitle view serves only to run the runnable on the UI thread after 800 ms.
                mySubtitleView.postDelayed(retryRunnable, 800L);
                break;
            case 3001:
            case 3002:
                NFCScanActivity.showNetworkError(activity, result.subMsg);
                break;
            default:
                activity.showSystemError(result.subCode);
                break;
        }
        // Every path returns false.
        return false;
    }
}
