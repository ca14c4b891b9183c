/*
 * Picks cameras and preview sizes. selectCameraId uses screenWidth to choose between id 0, the
 * given facing value, or findBestCameraId, which ranks camera2 cameras by sensor area through the
 * SensorEntry ordering. The size choosers sort the caller's Camera.Size list in place with the one
 * shared SizeComparator, then scan it from the widest end or the narrowest end.
 */
package com.alipay.zoloz.hardware.camera.selection;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.valdenix.hcesdk.collection.ListHelper;
import com.valdenix.hcesdk.text.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSelector {
    private static CameraSelector instance;
    private SizeComparator sizeComparator = new SizeComparator();

    private CameraSelector() {
    }

    public static synchronized CameraSelector getInstance() {
        if (instance == null) {
            instance = new CameraSelector();
        }
        return instance;
    }


    /**
     * Returns the first id whose legacy facing is 0 (CAMERA_FACING_BACK), falling back to 0 when
     * none matches or the camera service throws; findFrontCameraId does the same for facing 1.
     */
    public static int findBackCameraId() {
        try {
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int camera = 0; camera < cameraCount; camera++) {
                Camera.getCameraInfo(camera, info);
                if (info.facing == 0) {
                    return camera;
                }
            }
            return 0;
        } catch (Throwable th3) {
            return 0;
        }
    }

    public static int getFrontCameraId() {
        return findFrontCameraId();
    }


    private static int findFrontCameraId() {
        try {
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int camera = 0; camera < cameraCount; camera++) {
                Camera.getCameraInfo(camera, info);
                if (info.facing == 1) {
                    return camera;
                }
            }
            return 0;
        } catch (Throwable th3) {
            return 0;
        }
    }

    // Among the cameras facing like cameraId, takes the one with the largest physical sensor
    @RequiresApi(api = 21)
    private static int findBestCameraId(Context context, int cameraId, int compareCamera) {
        // Any failure returns cameraId unchanged: no matching camera makes get(0) throw, a
        // non-numeric id fails parseInt, and a missing physical size fails during the sort.
        try {
            CameraManager manager = (CameraManager) context.getSystemService("camera");
            String[] cameraIdList = manager.getCameraIdList();
            List<SensorEntry> sensorEntryList = new ArrayList<>();
            for (String id : cameraIdList) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                // Maps the legacy facing in cameraId to camera2 values: legacy back (0) matches
                // LENS_FACING_BACK (1), and any other value matches LENS_FACING_FRONT (0).
                if (characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == (cameraId == 0 ? 1 : 0)) {
                    SizeF physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                    sensorEntryList.add(new SensorEntry(Integer.parseInt(id), physicalSize));
                }
            }
            Collections.sort(sensorEntryList);
            // Element 0 is now the largest sensor. Its id is returned only when it is below
            // compareCamera. For example, a largest sensor on id 2 returns 2 with compareCamera 3,
            // but returns cameraId with compareCamera 2.
            return sensorEntryList.get(0).cameraId >= compareCamera ? cameraId : sensorEntryList.get(0).cameraId;
        } catch (Exception e) {
            BioLog.e(e);
            return cameraId;
        }
    }


    /**
     * Orders cameras so that larger physical sensors come first, with the lower id first when
     * areas are equal.
     */
    @RequiresApi(api = 21)
    public static class SensorEntry implements Comparable {
        public int cameraId;
        public SizeF sensorSize;

        public SensorEntry(int id, SizeF size) {
            this.cameraId = id;
            this.sensorSize = size;
        }


        /**
         * Each side, given in millimetres, is scaled by 100000 before the cast to long, so
         * fractional areas are not truncated. For example, 5.6 by 4.2 mm gives about 2.35e11.
         */
        public long getSensorArea() {
            return (long) (this.sensorSize.getWidth() * 100000.0f * this.sensorSize.getHeight() * 100000.0f);
        }


        @Override
        public int compareTo(@NonNull Object other) {
            return compareBySensor((SensorEntry) other);
        }


        /**
         * A positive diff means the other sensor is larger, so this entry sorts after it.
         */
        public int compareBySensor(@NonNull SensorEntry target) {
            long diff = target.getSensorArea() - getSensorArea();
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
            return this.cameraId - target.cameraId;
        }
    }


    /**
     * Sorts by ascending width, then by height, so the last element of a sorted list is the
     * widest.
     */
    public class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size object, Camera.Size compareTo) {
            if (object.width != compareTo.width) {
                return object.width > compareTo.width ? 1 : -1;
            }
            return object.height - compareTo.height;
        }
    }


    /**
     * aspectTolerance acts as a target ratio, and 0.2 is the allowed distance from it. With no
     * size that has both sides in minWidth..maxWidth, the method returns the widest of all
     * choices. Otherwise it returns the widest in-range size near the target, or failing that the
     * widest in-range size. The sort mutates the caller's list.
     */
    public Camera.Size chooseAspectSize(List<Camera.Size> choices, float aspectTolerance, int minWidth, int maxWidth) {
        if (choices == null) {
            return null;
        }
        Collections.sort(choices, this.sizeComparator);
        List<Camera.Size> filteredChoices = filter(choices, new SizeRangeFilter(this, maxWidth, minWidth));

        if (filteredChoices.isEmpty()) {
            return choices.get(choices.size() - 1);
        }
        for (int i = filteredChoices.size() - 1; i >= 0; i--) {
            Camera.Size size = filteredChoices.get(i);
            // Both orientations are tested. With target 1.333, 1280x720 gives 1.778 and 0.5625,
            // both more than 0.2 away, so it is skipped, while 640x480 matches.
            if (Math.min(Math.abs((((float) size.width) / ((float) size.height)) - aspectTolerance), Math.abs((((float) size.height) / ((float) size.width)) - aspectTolerance)) <= 0.2f) {
                return size;
            }
        }
        return filteredChoices.get(filteredChoices.size() - 1);
    }

    private static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> newList = new ArrayList<>();
        for (T t : list) {
            if (filter.accept(t)) {
                newList.add(t);
            }
        }
        return newList;
    }


    /**
     * Returns and logs the smallest-width size whose width and height reach both minimums. A null
     * or empty list gives null.
     */
    public Camera.Size choosePreviewSize(List<Camera.Size> choices, int minWidth, int minHeight) {
        if (choices == null || choices.isEmpty()) {
            return null;
        }

        Camera.Size size = null;
        Collections.sort(choices, this.sizeComparator);
        for (Camera.Size option : choices) {
            if (option.width >= minWidth && option.height >= minHeight) {
                BioLog.i(StringHelper.newBuilder("PreviewSize:w = ").append(option.width).append("h = ").append(option.height).toString());
                size = option;
                break;
            }
        }
        // Without a match this returns the last element, the largest.
        if (size == null && choices.size() >= 1) {
            return (Camera.Size) ListHelper.elementAt(choices, choices.size() - 1);
        }
        return size;
    }


    /**
     * screenWidth acts as a selector: 1 or less gives 0, exactly 2 gives facing, and larger values
     * go to findBestCameraId as compareCamera.
     */
    public static int selectCameraId(Context context, int facing, int screenWidth) {
        if (screenWidth <= 1) {
            return 0;
        }
        if (screenWidth <= 2) {
            return facing;
        }
        return findBestCameraId(context, facing, screenWidth);
    }
}
