/*
 * Wraps a native image signal processing engine. create builds it from image sizes, a format code
 * and tuning arrays; adjust passes a frame and a face rectangle with the current exposure and ISO
 * and returns the engine's suggested exposure and ISO as an IspResult; destroy releases it. Every
 * native failure is swallowed, and a failed create leaves engine null, after which adjust returns
 * null.
 */
package com.alipay.drabelio.isp;

import android.graphics.Rect;

import com.alipay.streammedia.devicesengine.DevicesNativeEngineApi;
import com.alipay.streammedia.devicesengine.camera.FaceRectParams;
import com.alipay.streammedia.devicesengine.camera.ImageParams;
import com.alipay.streammedia.devicesengine.camera.IspAdjustResult;

import java.util.Objects;

public class IspEngine {
    static {
        // Library loading errors are ignored here, so a load failure does not stop the class from
        // initialising.
        try {
            DevicesNativeEngineApi.loadLibrariesOnce(null);
        } catch (Throwable unused) {
        }
    }

    private DevicesNativeEngineApi engine;

    public void create(int orgWidth, int orgHeight, int dispWidth, int dispHeight, int imageType, float[] values, float[][][] tables) {
        System.currentTimeMillis();
        try {
            this.engine = new DevicesNativeEngineApi();
            ImageParams imageParams = new ImageParams();
            imageParams.orgWidth = orgWidth;
            imageParams.orgHeight = orgHeight;
            imageParams.dispWidth = dispWidth;
            imageParams.dispHeight = dispHeight;
            this.engine.ispCreate(imageParams, values, tables, toImageType(imageType));
        } catch (Throwable unused) {
            this.engine = null;
        }
        Objects.toString(this.engine);
        System.currentTimeMillis();
    }

    /**
     * Maps format codes as follows: 0 to NV21, 1 and 2 to BGR_24, 3 to RGBA and 4 to RGB_24; any
     * other value falls back to NV21.
     */
    private DevicesNativeEngineApi.ImageType toImageType(int imageType) {
        if (imageType == 0) {
            return DevicesNativeEngineApi.ImageType.NV21;
        }
        if (imageType != 1) {
            if (imageType == 2) {
                return DevicesNativeEngineApi.ImageType.BGR_24;
            }
            if (imageType == 3) {
                return DevicesNativeEngineApi.ImageType.RGBA;
            }
            if (imageType != 4) {
                return DevicesNativeEngineApi.ImageType.NV21;
            }
            return DevicesNativeEngineApi.ImageType.RGB_24;
        }
        return DevicesNativeEngineApi.ImageType.BGR_24;
    }

    /**
     * Returns null when create has not succeeded or the native call throws, so callers must check
     * for null before reading the result.
     */
    public IspResult adjust(byte[] imageData, short[] auxData, Rect rect, long currentExposure, int currentIso) {
        IspResult ispResult;
        DevicesNativeEngineApi devicesNativeEngineApi = this.engine;
        if (devicesNativeEngineApi != null) {
            try {
                FaceRectParams faceRectParams = new FaceRectParams();
                // The rectangle is converted from edges to origin and size, so Rect(10, 20, 110,
                // 220) becomes x 10, y 20, width 100, height 200.
                faceRectParams.setX(rect.left);
                faceRectParams.setY(rect.top);
                faceRectParams.setWidth(rect.right - rect.left);
                faceRectParams.setHeight(rect.bottom - rect.top);
                IspAdjustResult ispAdjust = devicesNativeEngineApi.ispAdjust(imageData, auxData, faceRectParams, currentExposure, currentIso);
                ispResult = new IspResult(ispAdjust.needSet, ispAdjust.exposureTime, ispAdjust.ISO);
            } catch (Throwable unused) {
                ispResult = null;
            }
        } else {
            ispResult = null;
        }
        Objects.toString(ispResult);
        return ispResult;
    }

    public void destroy() {
        DevicesNativeEngineApi devicesNativeEngineApi = this.engine;
        if (devicesNativeEngineApi != null) {
            // Errors from the native release are ignored.
            try {
                devicesNativeEngineApi.ispDestory();
            } catch (Throwable unused) {
            }
        }
    }
}
