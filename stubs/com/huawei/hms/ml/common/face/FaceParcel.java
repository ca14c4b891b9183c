// Stand-in for HMS ML Kit face (com.huawei.hms.ml.common.face): one face as returned by the remote face module.
package com.huawei.hms.ml.common.face;

import com.huawei.hms.mlsdk.face.MLFaceKeyPoint;
import com.huawei.hms.mlsdk.face.MLFaceShape;

import java.util.ArrayList;
import java.util.List;

public class FaceParcel {
    /** Face width. */
    public float c;
    /** Key points. */
    public List<MLFaceKeyPoint> w = new ArrayList<>();
    /** Shapes. */
    public List<MLFaceShape> x = new ArrayList<>();
}
