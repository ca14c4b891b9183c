/*
 * Wraps a remote face-detection delegate obtained from FaceModule behind one shared instance,
 * converting analyzer settings and filtering detected faces against a frame. detect2 lazily calls
 * initialize2 on first use, and both methods synchronize on this instance and share the
 * initialized flag. Every failure path returns an empty list or -1 instead of throwing.
 * checkHmsAvailability separately resets the shared HMS state and either reports the module as
 * ready or starts a user-facing resolution flow.
 */
package com.valdenix.hcesdk.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceFrameParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.valdenix.hcesdk.hms.HmsState;
import com.valdenix.hcesdk.hms.HmsStateHolder;
import com.valdenix.hcesdk.hms.ResolutionRequest;
import com.valdenix.hcesdk.module.FaceModule;
import com.valdenix.hcesdk.util.ActivityHolder;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.vision.FrameData;
import com.valdenix.hcesdk.hms.HmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RemoteFaceDetector {

    /**
     * Set true once the delegate's initialize returns a non-negative code; nothing in this class
     * resets it to false.
     */
    public boolean initialized;

    private RemoteFaceDetector() {
    }

    /**
     * Builds a new setting and leaves the argument unchanged; only c and d are remapped, and the
     * other seven fields are passed through.
     */
    public MLFaceAnalyzerSetting transformSetting(MLFaceAnalyzerSetting mlFaceAnalyzerSetting) {
        // Values 1 and 2 are swapped, any other value is passed through
        int condition = mlFaceAnalyzerSetting.c;
        if (condition == 1) {
            condition = 2;
        } else if (condition == 2) {
            condition = 1;
        }

        // Any d other than 2 maps to 2, so d=1 gives 2 and d=2 gives 1.
        int perf_mode = 2;
        if (mlFaceAnalyzerSetting.d == 2) {
            perf_mode = 1;
        }

        return new MLFaceAnalyzerSetting(mlFaceAnalyzerSetting.a_4, mlFaceAnalyzerSetting.b, condition, perf_mode, mlFaceAnalyzerSetting.f, mlFaceAnalyzerSetting.e, mlFaceAnalyzerSetting.i, mlFaceAnalyzerSetting.g, mlFaceAnalyzerSetting.h);
    }

    public synchronized List<FaceParcel> detect2(Context context, Bundle bundle, FaceFrameParcel faceFrameParcel, FaceDetectorOptionsParcel faceDetectorOptionsParcel) {

        List<FaceParcel> arrayList = new ArrayList<>();

        if (!this.initialized) {
            // A negative result leaves initialized false, so the next detect2 call retries
            // initialization; synchronized re-entry into initialize2 is allowed because both lock
            // this.
            if (initialize2(context, faceDetectorOptionsParcel) >= 0) {
                initialized = true;
            }
        }

        // Covers both a failed initialization and one that threw.
        if (!this.initialized){
            Logger.d("RemoteFaceDetector", "Detect Initialed is false");
            return arrayList;

        }

        // The delegate is fetched again on each call, so a null delegate after a successful
        // initialization still yields an empty list rather than an exception.
        IInterface iInterfaceC2 = FaceModule.Holder.INSTANCE.getDelegate();
        if (iInterfaceC2 == null) {
            Logger.d("RemoteFaceDetector", "Detect delegate is null");
            return arrayList;
        }
        try {
            return ((IRemoteFaceDetectorDelegate) iInterfaceC2).detect(bundle, faceFrameParcel, faceDetectorOptionsParcel);
        } catch (Exception e) {
            Logger.i("RemoteFaceDetector", "Detect Exception e: " + e);
            return arrayList;
        }
    }

    /**
     * Mutates the parcel before the size test, so w and x are cleared even when the face is then
     * rejected.
     */
    public final boolean isFrameAcceptable(FaceParcel faceParcel, FrameData frameData, MLFaceAnalyzerSetting setting) {
        if (setting.a_4 == 0) {
            faceParcel.w = new ArrayList<>();
        }

        if (setting.b == 3) {
            faceParcel.x = new ArrayList<>();
        }

        // Rejects the face when its size relative to the frame does not exceed the threshold h
        if (setting.h >= 0.0f && setting.h <= 1.0f) {
            FrameData.FrameSize frameSize = frameData.frameSize;
            // The check applies only for rotations other than 0 and 2; with c=120, width=480 and
            // h=0.3, the ratio 0.25 does not exceed 0.3, so the face is rejected.
            if (frameSize.rotation != 0 && frameSize.rotation != 2 && (faceParcel.c == 0.0f || frameSize.width == 0.0f || faceParcel.c / frameSize.width <= setting.h)) {
                return false;
            }
        }

        return true;
    }

    public synchronized int initialize2(Context context, FaceDetectorOptionsParcel faceDetectorOptionsParcel) {
        Logger.d("RemoteFaceDetector", "enter initialize");

        if (this.initialized) {
            return 0;
        }
        FaceModule faceModule = FaceModule.Holder.INSTANCE;
        IInterface iInterfaceC2 = faceModule.getDelegate();
        if (iInterfaceC2 == null) {
            Logger.d("RemoteFaceDetector", "initialize delegate is null");
            return -1;
        }
        try {
            // Passes the module's own context, not the context argument, wrapped for the remote
            // side.
            int anInt = ((IRemoteFaceDetectorDelegate) iInterfaceC2).initialize(ObjectWrapper.wrap(faceModule.getContext()), faceDetectorOptionsParcel);
            if (anInt >= 0) {
                this.initialized = true;
                Logger.i("RemoteFaceDetector", "initialize success");
            } else {
                Logger.i("RemoteFaceDetector", "initialize failure");
            }
            return anInt;
        } catch (Exception e) {
            Logger.i("RemoteFaceDetector", "Initialize Exception e: " + e);
            return -1;
        }
    }

    /**
     * The whole check runs under the HmsState lock, so ready and resolved are always reset before
     * either outcome below.
     */
    public final void checkHmsAvailability(Context context) {
        HmsState hmsState = HmsStateHolder.Holder.INSTANCE;
        HmsManager hmsManager = FaceModule.Holder.INSTANCE;
        synchronized (hmsState) {
            hmsState.ready = false;
            hmsState.resolutionRequest.resolved = false;
            if (!hmsManager.isDelegateReady()) {
                Objects.requireNonNull(hmsState.resolutionRequest);
                // A non-zero result means HMS is not usable; zero leads straight to the ready
                // callback.
                if (new AvailableAdapter(40002300).isHuaweiMobileServicesAvailable(context) != 0) {
                    ResolutionRequest resolutionRequest = hmsState.resolutionRequest;
                    // inProgress stops a second resolution from starting while one is pending.
                    if (!resolutionRequest.inProgress) {
                        AvailableAdapter availableAdapter = new AvailableAdapter(40002300);
                        int isHmsAvailable = availableAdapter.isHuaweiMobileServicesAvailable(context);
                        if (isHmsAvailable != 0 && availableAdapter.isUserResolvableError(isHmsAvailable)) {
                            Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
                            // Resolution needs a live activity; without one, nothing is started
                            // and inProgress stays false, so a later call can try again.
                            if (activity != null && !activity.isDestroyed()) {
                                resolutionRequest.inProgress = true;
                                availableAdapter.startResolution(activity, resolutionRequest.requestCode);
                            }
                        }
                    }
                } else {
                    hmsState.callback.onModuleReady(hmsManager.getModuleInfo());
                }
            }
        }
    }

    /**
     * The holder creates the single instance when INSTANCE is first accessed; the private
     * constructor leaves this the only instance.
     */
    public static final class Holder {
        public static final RemoteFaceDetector INSTANCE = new RemoteFaceDetector();
    }

}
