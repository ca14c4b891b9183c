/*
 * Static-only wrapper with a private constructor; toParcel hands the setting to
 * FaceParcelConverter and returns its options parcel as is.
 */
package com.valdenix.hcesdk.facedetector;

import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.valdenix.hcesdk.remote.FaceParcelConverter;

public final class FaceOptionsConverter {

    private FaceOptionsConverter() {
    }

    public static FaceDetectorOptionsParcel toParcel(MLFaceAnalyzerSetting setting) {
        return FaceParcelConverter.toOptionsParcel(setting);
    }
}
