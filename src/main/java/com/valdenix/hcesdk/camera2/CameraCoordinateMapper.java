/*
 * Turns a view-pixel point into the camera's -1000 to 1000 metering grid, rotates it by the
 * sensor-to-view orientation offset, and wraps rectangles as Camera.Area metering regions.
 */
package com.valdenix.hcesdk.camera2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraLogger;
import com.valdenix.hcesdk.metering.PointMapper;
import com.valdenix.hcesdk.orientation.CameraOrientation;
import com.valdenix.hcesdk.orientation.ReferenceFrame;
import com.valdenix.hcesdk.size.ImageSize;

public class CameraCoordinateMapper implements PointMapper {

    public static final CameraLogger LOGGER = new CameraLogger(CameraCoordinateMapper.class.getSimpleName());
    public final int rotation;
    public final ImageSize viewSize;

    public CameraCoordinateMapper(@NonNull CameraOrientation cameraOrientation, @NonNull ImageSize viewSize) {
        // Stored negated so toCameraPoint turns view coordinates back into the sensor frame; the
        // value is treated as degrees when converted to radians.
        this.rotation = -cameraOrientation.offset(ReferenceFrame.SENSOR, ReferenceFrame.VIEW, 1);
        this.viewSize = viewSize;
    }

    @NonNull
    @Override
    public Object toCameraArea(@NonNull RectF viewBounds, int meteringValue) {
        // RectF.round rounds each edge to the nearest int; the bounds are neither rescaled nor
        // rotated here, and meteringValue becomes the area weight.
        Rect rect = new Rect();
        viewBounds.round(rect);
        return new Camera.Area(rect, meteringValue);
    }

    @NonNull
    @Override
    public PointF toCameraPoint(@NonNull PointF viewPoint) {
        // Boundaries to [-1000, 1000]
        PointF point = new PointF();
        // Example: on a 1000x2000 view, the point (250, 500) gives x = -1000 + 2000*0.25 = -500
        // and y = -500.
        point.x = -1000 + 2000 * (viewPoint.x / viewSize.width);
        point.y = -1000 + 2000 * (viewPoint.y / viewSize.height);

        // Rotate by the rotation value so we get rotated coordinates to the same frame
        // where the camera sensor is.
        PointF rotatedPoint = new PointF();
        double theta = ((double) rotation) * Math.PI / 180.0;
        // With rotation 90 the point (-500, -500) becomes about (500, -500).
        rotatedPoint.x = (float) (point.x * Math.cos(theta) - point.y * Math.sin(theta));
        rotatedPoint.y = (float) (point.x * Math.sin(theta) + point.y * Math.cos(theta));

        LOGGER.a(1, "scaled:", point, "rotated:", rotatedPoint);

        return rotatedPoint;
    }
}
