// Stand-in for HMS ML Kit face (com.huawei.hms.mlsdk.face): one face contour as a list of points.
package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;

import java.util.List;

public class MLFaceShape {
    private final int faceShapeType;
    private final List<PointF> points;

    public MLFaceShape(int faceShapeType, List<PointF> points) {
        this.faceShapeType = faceShapeType;
        this.points = points;
    }

    public int getFaceShapeType() {
        return faceShapeType;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
