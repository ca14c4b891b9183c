/*
 * Static conversions between the face analyzer's settings and results and the parcels of the
 * remote face module; no state is kept between calls.
 */
package com.valdenix.hcesdk.remote;

import android.graphics.PointF;

import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceShape;
import com.valdenix.hcesdk.face4.Face;
import com.valdenix.hcesdk.vision.Contour;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the analyzer's types and the parcels exchanged with the remote face module.
 */
public final class FaceParcelConverter {

    private FaceParcelConverter() {
    }

    /**
     * The setting is not read, so every call yields a parcel with its default values.
     */
    public static FaceDetectorOptionsParcel toOptionsParcel(MLFaceAnalyzerSetting setting) {
        return new FaceDetectorOptionsParcel();
    }

    /**
     * Builds a Face from the parcel's width, key points and shapes. The parcel carries no height,
     * position, angles, emotions or features: the face is taken as square at the origin and the
     * rest stays unset.
     */
    public static Face toFace(FaceParcel parcel) {
        List<Contour> contours = new ArrayList<>();
        // Each shape in parcel.x becomes a Contour of the same type and points, in the same order;
        // parcel.x itself is also passed on to Face.
        for (MLFaceShape shape : parcel.x) {
            contours.add(new Contour(shape.getFaceShapeType(), shape.getPoints()));
        }
        return new Face(0, new PointF(0f, 0f), parcel.c, parcel.c, 0f, 0f, 0f,
                parcel.w, parcel.x, null, null, contours);
    }
}
