/*
 * Applies an auto white balance region on the Camera2 path: when metering starts with an area and
 * the camera reports at least one AWB region, that area becomes the only AWB region and the
 * repeating request is reissued.
 */
package com.valdenix.hcesdk.metering;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraLogger;
import com.valdenix.hcesdk.camera3.Camera2Controller;
import com.valdenix.hcesdk.controller.CameraController;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class AwbMetering extends MeteringBase {

    public static final CameraLogger LOG = new CameraLogger(AwbMetering.class.getSimpleName());
    public AwbMetering() {
        super(true);
    }

    @Override
    public void onMeteringStarted(@NonNull CameraController controller, @Nullable MeteringRectangle area) {
        LOG.a(Log.VERBOSE, "onStarted:", "with area:", area);
        // A missing characteristic falls back to 0, which counts as no AWB region support, so the
        // area is skipped.
        int maxRegions = getIntValue(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0);
        if (area != null && maxRegions > 0) {
            // Assumes the controller is a Camera2Controller; any other controller throws
            // ClassCastException.
            Camera2Controller controller2 = (Camera2Controller) controller;
            controller2.requestBuilder.set(CaptureRequest.CONTROL_AWB_REGIONS, new MeteringRectangle[]{area});
            controller2.updateRepeatingRequest();
        }
        // Runs whether or not a region was applied.
        setMaxCount(Integer.MAX_VALUE);
    }
}
