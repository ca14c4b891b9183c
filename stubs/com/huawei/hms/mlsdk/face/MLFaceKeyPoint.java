// Stand-in for HMS ML Kit face (com.huawei.hms.mlsdk.face): one face key point (eye, nose, mouth corner...).
package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;

public class MLFaceKeyPoint {
    private final int type;
    private final PointF point;

    public MLFaceKeyPoint(int type, PointF point) {
        this.type = type;
        this.point = point;
    }

    public int getType() {
        return type;
    }

    public PointF getPoint() {
        return point;
    }
}
