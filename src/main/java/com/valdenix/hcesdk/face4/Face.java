package com.valdenix.hcesdk.face4;

import android.graphics.PointF;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.face.MLFaceKeyPoint;
import com.huawei.hms.mlsdk.face.MLFaceShape;
import com.valdenix.hcesdk.format.Describer;
import com.valdenix.hcesdk.vision.Contour;

import java.util.List;

/**
 * Value object for one detected face; the bounding box is fixed at construction time.
 */
public class Face {

    /**
     * 人脸的 ID。
     */
    public int trackingId;

    /**
     * 原点
     */
    public PointF origin;

    public float width;

    public float height;

    /**
     * 人脸的欧拉角 X，表示旋转轴为 x 轴的人脸欧拉角。
     */
    public float eulerX;

    /**
     * 人脸的欧拉角 Y，表示旋转轴为 y 轴的人脸欧拉角。
     */
    public float eulerY;

    /**
     * 人脸的欧拉角 Z，表示旋转轴为 z 轴的人脸欧拉角。
     */
    public float eulerZ;

    public List<MLFaceKeyPoint> keyPoints;
    public List<MLFaceShape> faceShapes;

    /**
     * 人脸表情信息
     */
    public FaceEmotions emotions;

    /**
     * 人脸特征信息
     */
    public FaceFeatures features;

    /**
     * 人脸轮廓。
     */
    public List<Contour> contours;


    /**
     * 最外围边框
     */
    public Rect boundingBox;

    /**
     * @param trackingId 人脸的 ID
     * @param origin  人脸边框信息的位置（左上角）
     * @param eulerY  Face's Y-axis euler angle. The rotation angle around the y-axis.
     * @param eulerZ  Face's Z-axis euler angle. The rotation angle around the z-axis.
     * @param features  Detailed information of face features
     */
    public Face(int trackingId, PointF origin, float width, float height, float eulerX, float eulerY, float eulerZ, List<MLFaceKeyPoint> keyPoints, List<MLFaceShape> faceShapes, FaceEmotions emotions, FaceFeatures features,   List<Contour> contours) {
        // origin must be non-null, because the bounding box below dereferences it.
        this.trackingId = trackingId;
        this.origin = origin;
        this.width = width;
        this.height =height;
        this.eulerX = eulerX;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.keyPoints = keyPoints;
        this.faceShapes = faceShapes;
        this.emotions = emotions;
        this.features = features;
        this.contours = contours;

        // Float edges are truncated toward zero. Origin (10.7, 20.2) with size 30.5 x 30 gives
        // Rect(10, 20, 41, 50). Later changes to origin, width or height do not update
        // boundingBox.
        boundingBox = new Rect((int) this.origin.x, (int) this.origin.y,
                (int) (this.origin.x + width),(int) (this.origin.y + height));
    }

    @Override
    public String toString() {
        // origin, width, height and contours are not printed; boundingBox stands in for the
        // geometry.
        Describer.Builder builder = Describer.of(this);
        builder.values.put("boundingBox", boundingBox);
        builder.values.put("trackingId", trackingId);
        builder.values.put("emotions", emotions);
        builder.values.put("features", features);
        builder.values.put("eulerX", eulerX);
        builder.values.put("eulerY", eulerY);
        builder.values.put("eulerZ", eulerZ);
        builder.values.put("keyPoints", keyPoints);
        builder.values.put("faceShapes", faceShapes);
        return builder.toString();
    }
}
