/*
 * Listens to the compression of the recorded ekyc video, then submits the ekyc data through the
 * activity's presenter whether compression succeeds or fails. On success it sets chargeEnabled
 * and, when the compressed file is large enough, switches the activity's unionPayBean to that
 * file. On failure the stored video path is left as it was. onStart and onProgress do nothing.
 */
package com.valdenix.hcesdk.authcode;

import java.io.File;

import my.gov.norlenix.paybills.bean.UnionPayBean;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.video.VideoCompress;

public class VideoCompressCallback implements VideoCompress.CompressListener {
    public final UnionPayRegisterActivity activity;
    public final String videoPath;
    public final UnionPayBean bean;

    public VideoCompressCallback(UnionPayRegisterActivity activity, String videoPath, UnionPayBean bean) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.bean = bean;
    }

    @Override
    public void onStart() {
        String tag = UnionPayRegisterActivity.TAG;
    }

    @Override
    public void onSuccess() {
        String tag = UnionPayRegisterActivity.TAG;
        activity.chargeEnabled = true;
        // File.length returns 0 for a missing file, so an absent compressed output falls below the
        // size check.
        File oriVideoFile = new File(bean.getVideoPath());
        File compressFile = new File(videoPath);
        long oriSize = oriVideoFile.length();
        long compressSize = compressFile.length();
        // Use the compressed video only if the output is not nearly empty.
        if (compressSize > 10000L) {
            String.valueOf(compressSize);
            // For example, a 9000-byte output keeps the original path, while a 2000000-byte output
            // replaces it.
            activity.unionPayBean.setVideoPath(videoPath);
        }
        String.valueOf(oriSize);
        // mPresenter must be a UnionPayEkycPresenter, or this cast throws.
        UnionPayEkycPresenter presenter = (UnionPayEkycPresenter) activity.mPresenter;
        String sessionId = activity.sessionId;
        String certNo = activity.certNo;
        String userId = activity.userId;
        String customerName = activity.customerName;
        String appVersion = activity.appVersion;
        String deviceModel = activity.deviceModel;
        String osVersion = activity.osVersion;
        // startTime is static on the activity, so every instance shares it.
        String startTime = UnionPayRegisterActivity.startTime;
        presenter.submitEkyc(activity.ekycBean, sessionId, certNo, userId, customerName, appVersion, deviceModel, osVersion, startTime);
    }

    @Override
    public void onFail() {
        // Only the failure path is posted to the UI thread; onSuccess calls submitEkyc on
        // whichever thread the compressor invokes it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tag = UnionPayRegisterActivity.TAG;
                UnionPayEkycPresenter presenter = (UnionPayEkycPresenter) activity.mPresenter;
                String sessionId = activity.sessionId;
                String certNo = activity.certNo;
                String userId = activity.userId;
                String customerName = activity.customerName;
                String appVersion = activity.appVersion;
                String deviceModel = activity.deviceModel;
                String osVersion = activity.osVersion;
                String startTime = UnionPayRegisterActivity.startTime;
                presenter.submitEkyc(activity.ekycBean, sessionId, certNo, userId, customerName, appVersion, deviceModel, osVersion, startTime);
            }
        });
    }

    @Override
    public void onProgress(float percent) {
        String tag = UnionPayRegisterActivity.TAG;
    }
}
