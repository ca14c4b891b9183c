/*
 * Runs face detection on one frame in the background and hands back a pending list of faces. On
 * the caller's thread the frame's buffer is copied, then the frame is normalized once under its
 * own lock: decoded to a bitmap when there is no buffer, otherwise relabelled as format 17. A
 * callable on the shared executor then checks, through shared HMS state, whether the remote face
 * service can be used. If it can, the callable sends frame and settings to RemoteFaceDetector and
 * converts the accepted parcels, optionally keeping only the largest face. Detection failures end
 * as an empty list, and a rejected task ends as an exception on the result.
 */
package com.valdenix.hcesdk.face4;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceFrameParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.valdenix.hcesdk.async.ExecutorHolder;
import com.valdenix.hcesdk.async.PendingResult;
import com.valdenix.hcesdk.async.PendingResultSource;
import com.valdenix.hcesdk.async.PendingResults;
import com.valdenix.hcesdk.debug.DebugLog;
import com.valdenix.hcesdk.dispatch.CallableRunnable;
import com.valdenix.hcesdk.dispatch.ResultDispatcher;
import com.valdenix.hcesdk.hms.HmsState;
import com.valdenix.hcesdk.hms.HmsStateHolder;
import com.valdenix.hcesdk.module.FaceModule;
import com.valdenix.hcesdk.remote.FaceParcelConverter;
import com.valdenix.hcesdk.face.RemoteFaceDetector;
import com.valdenix.hcesdk.throttle.UnlockThrottle;
import com.valdenix.hcesdk.tools.ImageConverter;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.util.StringBuilders;
import com.valdenix.hcesdk.vision.AnalyzerKey;
import com.valdenix.hcesdk.vision.AppEnvironment;
import com.valdenix.hcesdk.vision.BaseAnalyzer;
import com.valdenix.hcesdk.vision.FrameData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class FaceAnalyzer extends BaseAnalyzer<Face> {
    /**
     * 人脸检测分析器配置
     */
    public MLFaceAnalyzerSetting analyzerSetting;

    public AppEnvironment context;

    public static Map<AnalyzerKey<MLFaceAnalyzerSetting>, FaceAnalyzer> instances = new HashMap<>();

    public FaceAnalyzer(AppEnvironment context, MLFaceAnalyzerSetting analyzerSetting) {
        this.context = context;
        this.analyzerSetting = analyzerSetting;
        new SparseArray<>();
        new SparseArray<>();
    }

    public PendingResult<List<Face>> asyncAnalyseFrame(final FrameData frame) {
        Pattern pattern = DebugLog.PATTERN;
        if (!TextUtils.isEmpty("enter asyncAnalyseFrame")) {
            DebugLog.write("enter asyncAnalyseFrame", false);
        }
        // The caller's bytes are copied into a fresh buffer of equal capacity, so later conversion
        // and reads never move the caller's position. The source is rewound before and after the
        // copy, and the copy is flipped so it reads from zero up to the bytes copied.
        ByteBuffer byteBuffer = frame.byteBuffer;
        if (byteBuffer != null) {
            ByteBuffer allocate = ByteBuffer.allocate(byteBuffer.capacity());
            ((Buffer) byteBuffer).rewind();
            allocate.put(byteBuffer);
            ((Buffer) byteBuffer).rewind();
            ((Buffer) allocate).flip();
            frame.byteBuffer = allocate;
        }
        // Locking on the frame means concurrent calls with the same frame convert it only once;
        // converted records that the work is done.
        synchronized (frame) {
            if (!frame.converted) {
                if (frame.byteBuffer == null) {
                    // The buffer is known to be null here, so this throws only when bytes and
                    // bitmap are both null as well.
                    if (frame.bytes == null && frame.byteBuffer == null && frame.bitmap == null) {
                        throw new IllegalStateException("At least one of bytes, byteBuffer or bitmap should be not null");
                    }
                    // Without a buffer the frame is decoded to a bitmap, and its frame size is
                    // replaced by the bitmap's width and height.
                    Bitmap bitmap = frame.decodeBitmap();
                    frame.bitmap = bitmap;
                    FrameData.FrameSize frameSize = new FrameData.FrameSize();
                    frameSize.width = bitmap.getWidth();
                    frameSize.height = bitmap.getHeight();
                    frame.frameSize = frameSize;
                    frame.converted = true;
                } else if (frame.frameSize.format == 17) {
                    frame.converted = true;
                } else {
                    // 842094169 is YV12; the data is converted before the format is set to 17
                    if (frame.frameSize.format == 842094169) {
                        ((Buffer) frame.byteBuffer).rewind();
                        int limit = frame.byteBuffer.limit();
                        byte[] bArr = new byte[limit];
                        frame.byteBuffer.get(bArr, 0, limit);
                        frame.byteBuffer = ByteBuffer.wrap(ImageConverter.toNv21(bArr));
                    }
                    // Every other buffered format is relabelled as 17, keeping width, height and
                    // orientation and resetting the remaining size fields. Only the one matched
                    // format above has its bytes rewritten.
                    frame.frameSize = new FrameData.FrameSize(frame.frameSize.width, frame.frameSize.height, frame.frameSize.orientation, 17, 0, 0L, null, null);
                    frame.converted = true;
                }
            }
        }
        // The callable reads only the remaining bytes, so the buffer is rewound here to send the
        // whole frame even when an earlier call already converted it.
        if (frame.byteBuffer != null) {
            ((Buffer) frame.byteBuffer).rewind();
        }
        Callable<List<Face>> callable = new Callable<List<Face>>() {
            @Override
            public List<Face> call() throws Exception {
                Context context = FaceAnalyzer.this.context.context;
                HmsState state = HmsStateHolder.InstanceHolder.INSTANCE;
                FaceModule faceModule = FaceModule.InstanceHolder.INSTANCE;
                boolean available;
                checkAvailability:
                {
                    // After a failed check, a recheck is allowed at most once every 3000 ms. For
                    // example, with the last unlock at 10000 ms and now 11500 ms, the difference
                    // 1500 is under 3000, so the call reports unavailable without checking again.
                    if (!state.available) {
                        // the holder is read through a null reference
                        UnlockThrottle throttle = ((UnlockThrottle.Holder) null).instance;
                        boolean throttled;
                        synchronized (throttle) {
                            if (SystemClock.elapsedRealtime() - throttle.lastUnlockTime < 3000L) {
                                throttled = true;
                            } else {
                                throttle.lastUnlockTime = SystemClock.elapsedRealtime();
                                Logger.debug("a", "unlock time = " + throttle.lastUnlockTime);
                                throttled = false;
                            }
                        }
                        if (throttled) {
                            available = false;
                            break checkAvailability;
                        }
                    }
                    // Availability is refreshed in both branches: a ready module depends only on
                    // obtaining a remote, otherwise the HMS availability check must first return
                    // 0.
                    if (faceModule.isRemoteReady()) {
                        state.available = faceModule.getRemote() != null;
                    } else {
                        Objects.requireNonNull(state.options);
                        if (new AvailableAdapter(40002300).isHuaweiMobileServicesAvailable(context) != 0) {
                            state.available = false;
                        } else {
                            state.available = faceModule.getRemote() != null;
                        }
                    }
                    // The update prompt is shown at most once per shared state, because prompted
                    // becomes true only when a prompt is allowed and requestUpdate accepts it.
                    if (!state.available && state.options.allowPrompt && !state.prompted
                            && state.updater.requestUpdate(faceModule.getModuleInfo())) {
                        state.prompted = true;
                    }
                    available = state.available;
                }
                ArrayList<Face> arrayList;
                if (available) {
                    RemoteFaceDetector detector = RemoteFaceDetector.Holder.INSTANCE;
                    MLFaceAnalyzerSetting setting = FaceAnalyzer.this.analyzerSetting;
                    AppEnvironment environment = FaceAnalyzer.this.context;
                    Logger.debug("RemoteFaceDetector", "enter detect2DFromRemote");
                    arrayList = new ArrayList<>();
                    FaceFrameParcel frameParcel = new FaceFrameParcel();
                    try {
                        ByteBuffer buffer = frame.byteBuffer;
                        int format;
                        // Buffer bytes take precedence; the bitmap is sent, under format code 117,
                        // only when there is no buffer or it has no bytes remaining.
                        if (buffer != null && buffer.remaining() != 0) {
                            int remaining = buffer.remaining();
                            byte[] data = new byte[remaining];
                            buffer.get(data, 0, remaining);
                            frameParcel.g = data;
                            format = 17;
                        } else {
                            frameParcel.i = frame.bitmap;
                            format = 117;
                        }
                        FrameData.FrameSize frameSize = frame.frameSize;
                        frameParcel.f = frameSize.timestamp;
                        frameParcel.e = frameSize.orientation;
                        frameParcel.d = frameSize.width;
                        frameParcel.c = frameSize.height;
                        frameParcel.b = format;
                        frameParcel.a = frameSize.rotation;
                        FaceDetectorOptionsParcel optionsParcel = FaceParcelConverter.toOptionsParcel(detector.transformSetting(setting));
                        Bundle bundle = environment.getBundle();
                        SystemClock.elapsedRealtime();
                        List<FaceParcel> faceParcels = detector.detect2(environment.context, bundle, frameParcel, optionsParcel);
                        SystemClock.elapsedRealtime();
                        // A null reply is logged and leaves the list empty, so the result is an
                        // empty list rather than an error.
                        if (faceParcels == null) {
                            Logger.error("RemoteFaceDetector", "detect fail, :  faceParcelList is null");
                        } else {
                            for (FaceParcel faceParcel : faceParcels) {
                                // Parcels that fail isFrameAcceptable for this frame and setting
                                // are dropped before conversion.
                                if (detector.isFrameAcceptable(faceParcel, frame, setting)) {
                                    arrayList.add(FaceParcelConverter.toFace(faceParcel));
                                }
                            }
                            // When setting.g is on, only the largest face by width times height is
                            // kept. A face is skipped only when the current largest is strictly
                            // bigger, so ties go to the later face: areas 100, 400, 400 keep the
                            // third.
                            if (setting.g && !arrayList.isEmpty()) {
                                // keep only the face with the largest area
                                Face largest = null;
                                for (Face face : arrayList) {
                                    if (largest != null && largest.width * largest.height > face.width * face.height) {
                                        continue;
                                    }
                                    largest = face;
                                }
                                arrayList = new ArrayList<>();
                                arrayList.add(largest);
                            }
                        }
                    } catch (RuntimeException e) {
                        // A failure is logged and not rethrown, so the result holds whatever faces
                        // were added before it, possibly none.
                        Logger.error("RemoteFaceDetector",
                                StringBuilders.of("detect exception e: ").append(e.getMessage()).toString());
                    } catch (Exception e) {
                        Logger.error("RemoteFaceDetector",
                                StringBuilders.of("detect exception e:  ").append(e.getMessage()).toString());
                    }
                } else {
                    arrayList = new ArrayList<>();
                }
                if (arrayList.isEmpty()) {
                    Map<AnalyzerKey<MLFaceAnalyzerSetting>, FaceAnalyzer> unusedInstances = FaceAnalyzer.instances;
                    Pattern pattern = DebugLog.PATTERN;
                    if (!TextUtils.isEmpty("asyncAnalyseFrame faceParcelList is empty!")) {
                        DebugLog.write("asyncAnalyseFrame faceParcelList is empty!", false);
                    }
                }
                return arrayList;
            }
        };
        ResultDispatcher dispatcher = PendingResults.DISPATCHER;
        Executor executor = ExecutorHolder.INSTANCE.executor;
        PendingResultSource<List<Face>> source = new PendingResultSource<>();
        // If the executor rejects the task, the exception is set on the result instead of being
        // thrown, so callers always get a pending result back.
        try {
            executor.execute(new CallableRunnable(dispatcher, source, callable));
        } catch (Exception e) {
            source.setException(e);
        }
        // This returns at once, usually before the callable has run; faces arrive later through
        // the pending result.
        return source.result;
    }
}
