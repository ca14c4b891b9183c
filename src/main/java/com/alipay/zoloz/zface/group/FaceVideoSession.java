/*
 * Adds video recording to the base face session. When detection finishes, innerHandleFinished
 * feeds the detected frames into a VideoRecorder and keeps the "Pano" frame aside. It then asks
 * for up to two extra frames: a PixelCopy of the preview surface and a delayed RGB preview frame.
 * frameLatch counts those two arrivals. handleFinished2 then reports the video as ready and sends
 * a blob built from the video bytes, recorder info and Pano info. The helper classes in this
 * package reach the recorder through getRecorder, and the recorder is recreated after errors.
 */
package com.alipay.zoloz.zface.group;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.PixelCopy;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.sensor.SensorCollectors;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.FrameSource;
import com.alipay.zoloz.hardware.camera.impl.AndroidImpl;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.hardware.camera.widget.CameraView2;
import com.alipay.zoloz.timeout.VideoRecorder;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.model.BlobElement;
import com.alipay.zoloz.toyger.blob.model.BlobEntry;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.toyger.face.ToygerFaceInfo;
import com.alipay.zoloz.toyger.video.FrameData;
import com.alipay.zoloz.zface.async.TaskExecutor;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.capture.CaptureHelper;
import com.alipay.zoloz.zface.session.BaseFaceSession;
import com.alipay.zoloz.zface.session.SessionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class FaceVideoSession extends BaseFaceSession implements VideoSessionControl {

    /**
     * Holds the last frame whose attr type is "Pano". If none arrives it stays null, and
     * handleFinished2 passes a one-element list holding null.
     */
    private ToygerFaceInfo panoInfo;

    public class BlobBuilder {

        private BlobBuilder() {
        }

        /**
         * @return array[0]: the recorded mp4 video; array[1]: the recorder's ext info
         */
        public BlobEntry[] build() {
            BlobEntry mp4Entry;
            BlobEntry extInfoEntry;
            // Both entries carry type "face" and differ only by subType.
            synchronized (lock) {
                mp4Entry = new BlobEntry();
                mp4Entry.type = "face";
                mp4Entry.content = recorder.getVideoBytes();
                mp4Entry.subType = "mp4Video";
                extInfoEntry = new BlobEntry();
                extInfoEntry.type = "face";
                extInfoEntry.content = recorder.getExtInfo();
                extInfoEntry.subType = "extInfo";
            }
            return new BlobEntry[]{mp4Entry, extInfoEntry};
        }

    }

    private static final String TAG = "d";

    private Object lock = new Object();

    /**
     * When set, it takes every frame passed to dispatchFrame in place of the base handling.
     */
    private SessionListener listener;
    // Counted down once by the screen copy and once by the RGB frame capture.
    CountDownLatch frameLatch = new CountDownLatch(2);

    /**
     * Sensors start with the session; storeExtraInfo destroys them and handleError starts them
     * again.
     */
    public FaceVideoSession(SessionConfig config, String context, CameraView2 view) {
        super(config, context, view);
        startSensors();
    }

    VideoRecorder getRecorder() {
        return recorder;
    }

    PreviewData getPreviewData() {
        return previewData;
    }

    private void startSensors() {
        sensorCollector = new SensorCollectors(context);
        sensorCollector.startListening();
    }

    /**
     * A recorder sized width by height is created only when none exists, so destroyLast counts
     * only on that call; every call then starts the recorder.
     */
    @Override
    public void startEmulator(boolean destroyLast) {
        if (recorder == null) {
            recorder = new VideoRecorder();
            BioLog.d(TAG,"initEmulator: " + width + " height: " + height);
            recorder.init(context, width, height, destroyLast);
            recorder.setListener(new VideoEventListener(this));
        }
        recorder.start();
    }

    /**
     * If the recorder already reports COMPLETED, the blob is sent at once. Otherwise LatchWaitTask
     * waits on another thread. VideoEventListener.onRecordFinished also reaches handleFinished2.
     */
    private void completeVideo() {
        if (recorder.getState() == VideoRecorder.RecordState.COMPLETED) {
            handleFinished2();
        } else {
            BioLog.d(TAG, "toCompleteVideo: ");
            TaskExecutor.runAsync(new LatchWaitTask(this));
        }

    }

    /**
     * Returns without sending when the session has no ext info. Otherwise it emits "motionEnd",
     * builds the blob from the two recorder entries plus an empty third slot, and tags extInfo
     * with invtp_type "normal". It then sends the blob and applies restoreDefaults to the camera.
     */
    void handleFinished2() {
        Map<String, Object> extInfo = sessionData.getExtInfo();
        if (extInfo == null) {
            BioLog.w(TAG,"extInfo is null, may be error");
            return;
        }
        sendVideoReady();
        BlobEntry[] entries = new BlobBuilder().build();
        BlobElement[] blobEntries = new BlobElement[]{entries[0], entries[1], null};
        List blobEntryList;
        Object blob;
        blobEntryList = new ArrayList<>();
        extInfo.put("invtp_type", "normal");
        blob = sessionData.getBlobManager().generateBlob(Arrays.asList(panoInfo), extInfo, blobEntries);
        blobEntryList.add(blob);
        byte[] key = sessionData.getBlobManager().getKey();
        BioLog.d(TAG,"handleFinished(): result=, infos=" + panoInfo + ", extIno=" + extInfo
                + ", key:" + key.length);
        super.sendBlob(blobEntryList, key, sessionData.getBlobManager().isUTF8());
        applyCaptureParameters();
    }

    /**
     * The video size is in whole KiB by integer division, so 150000 bytes gives "146". Absent
     * extras, or a null video, are left out of the event.
     */
    private void sendVideoReady() {
        HashMap<String, String> info = new HashMap<>();
        info.put("videoStatus", "ready");
        info.put("videoFrame", String.valueOf(recorder.getFrameCount()));
        HashMap<String, Object> extras = recorder.extras;
        if (extras != null) {
            if (extras.get("extra-exif") != null) {
                info.put("extra-exif", JSON.toJSONString(recorder.extras.get("extra-exif")));
            }
            if (recorder.extras.get("sequence") != null) {
                info.put("sequence", JSON.toJSONString(recorder.extras.get("sequence")));
            }
        }
        if (recorder.getVideoBytes() != null) {
            info.put("videoSize", String.valueOf(recorder.getVideoBytes().length / 1024));
        }
        sendEvent("motionEnd", info);
        BioLog.d(TAG,"handleVideoReady: " + JSON.toJSONString(info));
    }

    /**
     * Runs adjustForCapture before the extra frames are taken; applyCaptureParameters later
     * applies restoreDefaults. Both cast cameraSource to AndroidImpl and do nothing when it has no
     * camera.
     */
    private void applyPreviewParameters() {
        Camera camera = ((AndroidImpl) cameraSource).getCamera();
        if (camera != null) {
            camera.setParameters(CaptureHelper.adjustForCapture(camera.getParameters()));
        }
    }

    private void applyCaptureParameters() {
        Camera camera = ((AndroidImpl) cameraSource).getCamera();
        if (camera != null) {
            camera.setParameters(CaptureHelper.restoreDefaults(camera.getParameters()));
        }
    }

    /**
     * The recorder must exist before storeExtraInfo and collectFrames write to it. Both frame
     * requests must be issued before completeVideo waits on frameLatch.
     */
    @Override
    public boolean innerHandleFinished(List<ToygerFaceInfo> list, Map<String, Object> extInfo) {
        BioLog.d(TAG,"innerHandleFinished.....");
        frameProcessor.onFrameComplete(false);
        startEmulator(false);
        applyPreviewParameters();
        storeExtraInfo(extInfo);
        collectFrames(list);
        captureFrame(extInfo);
        scheduleFrameCapture(extInfo);
        completeVideo();
        return false;
    }

    /**
     * Copies each ext info entry into recorder.extras, replacing equal keys.
     */
    private void storeExtraInfo(Map<String, Object> extInfo) {
        sensorCollector.destroy();
        for (Map.Entry<String, Object> entry : extInfo.entrySet()) {
            recorder.extras.put(entry.getKey(), entry.getValue());
        }
    }

    @SuppressLint("NewApi")
    private void captureFrame(Map<String, Object> map) {
        // Each branch counts frameLatch down once: through ScreenCopyListener, through the catch,
        // or through the else when no copy is wanted or the preview is not a CameraSurfaceView.
        if (CaptureHelper.shouldCaptureScreen(map) && previewView instanceof CameraSurfaceView) {
            CameraSurfaceView surfaceCameraView = (CameraSurfaceView) previewView;
            // The bitmap is height wide and width tall; width 640 and height 480 give a 480 by 640
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.RGB_565);
            try {
                PixelCopy.request(surfaceCameraView, bitmap, new ScreenCopyListener(this, bitmap), surfaceCameraView.getHandler());
            } catch (Exception exception) {
                BioLog.e(exception);
                frameLatch.countDown();
            }

        } else {
            frameLatch.countDown();
        }
    }

    private void scheduleFrameCapture(Map<String, Object> map) {
        FaceRemoteConfig remoteConfig = getRemoteConfig();
        // The delay is the remote falcon collect time, but never below 500 ms: 300 gives 500, 800
        // gives 800. LatchWaitTask waits only 2 s, so a longer delay lets the blob go before the
        // RGB frame arrives.
        int i = 500;
        if (remoteConfig != null && getRemoteConfig().getColl() != null) {
            i = Math.max(getRemoteConfig().getColl().getFalconCollectTime(), 500);
        }
        if (CaptureHelper.shouldCaptureRgb(map)) {
            // new Handler() binds to the calling thread's Looper, so that thread needs one.
            new Handler().postDelayed(new RgbFrameTask(this), i);
        } else {
            frameLatch.countDown();
        }

    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Skips entries with no info or no attr. Frames with data are recorded under their attr type,
     * and frames without data are only logged.
     */
    private void collectFrames(List<ToygerFaceInfo> list) {
        for (ToygerFaceInfo info : list) {
            if (info == null || info.attr == null) {
                BioLog.d(TAG,"innerGenerateBlob, info is null..");
                continue;
            }
            if ("Pano".equals(((ToygerFaceAttr) info.attr).type)) {
                panoInfo = info;
                continue;
            }
            if (info.frame.data != null) {
                FrameData frameData = new FrameData(info.frame.data, ((ToygerFaceAttr) info.attr).type);
                recorder.addFrame(frameData);
                continue;
            }
            BioLog.w(TAG,"innerHandleFinished, info.frame.data is null..");
        }
    }

    @Override
    public VideoRecorder getEmulator() {
        return recorder;
    }

    /**
     * Calls the base dispatchFrame directly, bypassing this class's listener check.
     */
    @Override
    public void onFrameReceived(FrameSource frameSource, TGFrame frame) {
        super.dispatchFrame(frameSource, frame);
    }

    /**
     * A missing video, or one under 1000 bytes, sends "VideoError" with its length. The new
     * recorder then gets destroyLast true; a larger video gives false.
     */
    @Override
    public void handleError(int errorReason) {
        if (recorder != null) {
            byte[] videoBytes = recorder.getVideoBytes();
            boolean destroyLast = videoBytes == null || recorder.getVideoBytes().length < 1000;
            if (destroyLast) {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("message", "videoBytesLength:" + (recorder.getVideoBytes() == null ? 0 : recorder.getVideoBytes().length));
                sendEvent("VideoError", extras);
            }
            // Clearing the field makes startEmulator build a new recorder.
            recorder = null;
            startEmulator(destroyLast);
        }
        startSensors();
        super.handleError(errorReason);
    }

    public void notifyListener(int i, Map<String, Object> map) {
        if (listener != null) {
            listener.onSessionEvent(i, map);
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * Unlike stop, this skips the base class. If release throws, the error is logged and the old
     * recorder stays in the field.
     */
    @Override
    public void release() {
        if (recorder != null) {
            try {
                recorder.release();
                recorder = null;
            } catch (Throwable e) {
                BioLog.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * With a listener set, frames go only to it.
     */
    @Override
    public void dispatchFrame(FrameSource frameSource, TGFrame frame) {
        if (listener != null) {
            listener.onFrame(frameSource, frame);
        } else {
            super.dispatchFrame(frameSource, frame);
        }
    }

    @Override
    public void sendEvent(String eventName, HashMap<String, String> extras) {
        super.sendEvent(eventName, extras);
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

}
