/*
 * Shows a camera preview on an AutoFitTextureView and sets up a MediaRecorder to record that
 * camera to an MP4 file. Control starts in textureListener: when the surface becomes available it
 * stores the SurfaceTexture and calls openCamera. openCamera picks a size with chooseVideoSize,
 * sets focus and parameters, resizes the view with adjustAspectRatio and starts the preview
 * through startPreview. The camera handle, previewSize, cameraOrientation and surfaceTexture are
 * shared state that the size-change transform and prepareMediaRecorder read later, so
 * prepareMediaRecorder needs openCamera and startPreview to have run first. Destroying the surface
 * releases the camera, and onRecordingStopped restarts the preview with a fresh recorder.
 */
package com.valdenix.hcesdk.authcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import my.gov.norlenix.paybills.widget.AutoFitTextureView;

public class CameraVideoRecorder {

    /**
     * Map a display rotation (Surface.ROTATION_*) to degrees. The back table sets the preview
     * display orientation in openCamera and the hint for a 90-degree sensor; the front table gives
     * the hint for a 270-degree sensor.
     */
    public static final SparseIntArray FRONT_ORIENTATION_MAP = new SparseIntArray();
    public static final SparseIntArray BACK_ORIENTATION_MAP = new SparseIntArray();

    public AutoFitTextureView textureView;
    public Camera camera;
    /**
     * Sensor mounting angle from Camera.CameraInfo, set in openCamera; prepareMediaRecorder picks
     * its rotation table from it.
     */
    public int cameraOrientation;
    public MediaRecorder mediaRecorder;
    public Camera.Parameters cameraParameters;
    public SurfaceTexture surfaceTexture;
    public Activity activity;
    /**
     * Size returned by chooseVideoSize; it is used for the preview, the view transform and the
     * recorded video size.
     */
    public Camera.Size previewSize;

    /**
     * Recording target; prepareMediaRecorder fills it with createOutputPath only when it is empty
     * and then keeps it, so later recordings reuse the same path unless it is reset.
     */
    public String outputPath;
    public CameraCallback listener;

    static {
        FRONT_ORIENTATION_MAP.append(Surface.ROTATION_0, 270);
        FRONT_ORIENTATION_MAP.append(Surface.ROTATION_90, 180);
        FRONT_ORIENTATION_MAP.append(Surface.ROTATION_180, 90);
        FRONT_ORIENTATION_MAP.append(Surface.ROTATION_270, 0);

        BACK_ORIENTATION_MAP.append(Surface.ROTATION_0, 90);
        BACK_ORIENTATION_MAP.append(Surface.ROTATION_90, 0);
        BACK_ORIENTATION_MAP.append(Surface.ROTATION_180, 270);
        BACK_ORIENTATION_MAP.append(Surface.ROTATION_270, 180);
    }

    public CameraVideoRecorder(Activity activity, AutoFitTextureView textureView) {
        this.textureView = textureView;
        this.textureView.setAspectRatio(textureView.getWidth(), textureView.getHeight());
        this.activity = activity;
    }

    /**
     * TextureView的回调接口
     */
    public TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        //当TextureView可用的时候,打开相机以及创建预览对话
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            CameraVideoRecorder.this.surfaceTexture = surfaceTexture;
            // CAMERA_FACING_FRONT is passed as the camera id, and the surface's own size becomes
            // the target for size selection.
            int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            CameraVideoRecorder.this.openCamera(cameraId, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Transform you image captured size according to the surface width and height
            //这里是防止图像拉伸
            if (CameraVideoRecorder.this.textureView == null || previewSize == null) {
                return;
            }
            // Only landscape rotations get a mapping: the buffer rect is centred on the view, the
            // view is mapped onto it, then scaled and rotated about the centre. For ROTATION_0 and
            // ROTATION_180 the identity matrix is applied.
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, width, height);
            // previewSize comes from openCamera, so a size change before the camera opens is
            // skipped above.
            RectF bufferRect = new RectF(0, 0, previewSize.width, previewSize.height);
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                // The larger ratio makes the frame cover the whole view; for example, a 1920x1080
                // view and a 1280x720 preview give max(1080/720, 1920/1280) = 1.5.
                float scale = Math.max(
                    (float) height / previewSize.height,
                    (float) width / previewSize.width);
                matrix.postScale(scale, scale, centerX, centerY);
                // ROTATION_90 (1) gives 90 * (1 - 2) = -90 degrees and ROTATION_270 (3) gives 90.
                matrix.postRotate(90 * (rotation - 2), centerX, centerY);
            }
            CameraVideoRecorder.this.textureView.setTransform(matrix);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The camera is reopened in onSurfaceTextureAvailable when the view is available again.
            if (CameraVideoRecorder.this.camera != null) {
                // The preview callback is cleared and the preview is stopped before release, and
                // the field is nulled so openCamera does not release the camera twice.
                CameraVideoRecorder.this.camera.setPreviewCallback(null);
                CameraVideoRecorder.this.camera.stopPreview();
                CameraVideoRecorder.this.camera.release();
                CameraVideoRecorder.this.camera = null;
            }
            CameraVideoRecorder.this.surfaceTexture = null;
            // Returning true lets TextureView release the SurfaceTexture itself; no more frames
            // are drawn to it.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

    };

    /**
     * 是否支持指定的对焦模式
     */
    public static boolean supportsFocusMode(Camera.Parameters params, String mode) {
        boolean has = false;
        List<String> focusModes = params.getSupportedFocusModes();
        // Scans the whole list with no early exit; the result is true if any entry equals mode,
        // and false for an empty list.
        for (String sm : focusModes) {
            if (sm.equals(mode)) {
                has = true;
            }
        }
        return has;
    }

    public interface CameraCallback {

    }

    /**
     * Resizes the TextureView so the video covers the display with its aspect ratio kept, centred
     * in its parent. The layout-params cast requires that parent to be a FrameLayout. In portrait
     * the scale is the larger of width/displayWidth and height/displayHeight. In landscape the
     * sides are crossed: the smaller ratio is used for wide video and the larger for tall video.
     */
    public void adjustAspectRatio(int videoWidth, int videoHeight, int displayWidth, int displayHeight) {
        float width = videoWidth * 1.0f;
        float height = videoHeight * 1.0f;
        float compareRatio = width / videoHeight;
        float scale;
        Configuration config = activity.getResources().getConfiguration();
        int activityOrientation = config.orientation;
        if (activityOrientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = Math.max(width / displayWidth, height / displayHeight);
        } else if (compareRatio > 1) {
            scale = Math.min(width / displayHeight, height / displayWidth);
        } else {
            scale = Math.max(width / displayHeight, height / displayWidth);
        }

        // openCamera passes the preview size swapped. For a 720x480 preview on a 1080x1920
        // portrait display, scale = max(480/1080, 720/1920) = 0.444, which gives a 1080x1620 view.
        int scaledWidth = (int) Math.ceil(width / scale);
        int scaledHeight = (int) Math.ceil(height / scale);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.height = scaledHeight;
        lp.width = scaledWidth;
        textureView.setLayoutParams(lp);
    }

    /**
     * Sorts the caller's list in place, widest first, then returns the first size whose sides are
     * both under 1080. For example, 1920x1080, 1280x720 and 640x480 yield 1280x720. Only when no
     * size qualifies does it try an exact match with the requested size, with width and height
     * swapped if flipWH is set. Failing that, it takes the size of at most 1080 per side whose
     * width/height ratio is nearest, or null if every size is larger.
     */
    public Camera.Size chooseVideoSize(boolean flipWH, int width, int height, List<Camera.Size> sizes) {
        Collections.sort(sizes, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Camera.Size left = (Camera.Size) lhs;
                Camera.Size right = (Camera.Size) rhs;
                return right.width - left.width;
            }

        });
        if (sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if (size.height < 1080 && size.width < 1080) {
                    return size;
                }
            }
        }
        if (flipWH) {
            int temp = height;
            height = width;
            width = temp;
        }
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }

        Camera.Size result = null;
        float aspectRatio = width / (float) height;
        float aspectWarp = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int w = size.width;
            int h = size.height;
            if (w > 1080 || h > 1080) {
                continue;
            }
            float currAspectRatio = w / (float) h;
            float aspectCurrWarp = Math.abs(aspectRatio - currAspectRatio);
            if (aspectCurrWarp < aspectWarp) {
                aspectWarp = aspectCurrWarp;
                result = size;
            }
        }
        return result;
    }

    /**
     * Builds "<external files dir>/<current millis>.mp4"; when that directory is unavailable, the
     * result is just the bare file name.
     */
    public final String createOutputPath(Context context) {

        File externalFilesDir = context.getExternalFilesDir(null);
        String path = "";
        if (externalFilesDir != null) {
            path = externalFilesDir.getAbsolutePath() + "/";
        }
        long timeMillis = System.currentTimeMillis();

        String videoPath = path + timeMillis + ".mp4";
        return videoPath;
    }

    /**
     * 打开摄像头并开始预览
     */
    public boolean openCamera(int cameraId, int width, int height) {
        // Any exception during opening or setup returns false; for example, a null size from
        // chooseVideoSize throws at setPreviewSize and ends here.
        try {
            // Releases an already open camera so the new id can be opened.
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }

            this.camera = Camera.open(cameraId);
            if (this.camera != null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                this.cameraOrientation = info.orientation;
                cameraParameters = camera.getParameters();
                this.textureView.getWidth();
                this.textureView.getHeight();
                // A portrait surface (width < height) sets flipWH, so the requested size is
                // compared with its sides swapped.
                this.previewSize = this.chooseVideoSize(width < height, width, height, cameraParameters.getSupportedVideoSizes());

                cameraParameters.setRecordingHint(true);
                // Auto focus is set first and continuous-picture replaces it when supported, so
                // continuous-picture wins on cameras that offer both.
                if (supportsFocusMode(cameraParameters, "auto")) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                if (supportsFocusMode(cameraParameters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                this.cameraParameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                this.camera.setParameters(this.cameraParameters);
                // The preview height and width are passed in swapped order as the video width and
                // height.
                this.adjustAspectRatio(this.previewSize.height, this.previewSize.width, width, height);
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                this.camera.setDisplayOrientation(BACK_ORIENTATION_MAP.get(rotation));
                this.startPreview();

            }

        } catch (Exception ex) {
            ex.toString();
            return false;
        }
        return true;
    }

    /**
     * 开启预览
     */
    public boolean startPreview() {
        try {
            // Falls back to the view's own SurfaceTexture when the listener has not stored one, as
            // when openCamera is called directly.
            if (this.surfaceTexture == null) {
                this.surfaceTexture = this.textureView.getSurfaceTexture();
            }
            this.camera.setPreviewTexture(this.surfaceTexture);
            this.camera.startPreview();
            // One MediaRecorder is created lazily and reused across preview restarts until
            // onRecordingStopped drops it.
            if (this.mediaRecorder == null) {
                this.mediaRecorder = new MediaRecorder();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 准备视频录制
     */
    public boolean prepareMediaRecorder() {
        // The camera must be unlocked before MediaRecorder takes it. The source, then output
        // format, then encoder order follows MediaRecorder's required setup sequence.
        this.camera.unlock();
        this.mediaRecorder.setCamera(this.camera);
        this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);

        this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        this.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        this.mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);

        if (TextUtils.isEmpty(this.outputPath)) {
            this.outputPath = createOutputPath(this.activity);
        }

        mediaRecorder.setOutputFile(this.outputPath);

        mediaRecorder.setVideoSize(previewSize.width, previewSize.height);

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // A 90-degree sensor uses the back table and a 270-degree sensor the front table; for
        // example, sensor 270 at ROTATION_0 gives a hint of 270. Any other angle sets no hint.
        switch (cameraOrientation) {
            case 90:
                mediaRecorder.setOrientationHint(BACK_ORIENTATION_MAP.get(rotation));
                break;
            case 270:
                mediaRecorder.setOrientationHint(FRONT_ORIENTATION_MAP.get(rotation));
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Called once recording has stopped and the recorder is released: the preview starts again with a
     * new MediaRecorder for the next recording.
     */
    public void onRecordingStopped() {
        this.mediaRecorder = null;
        if (this.camera != null) {
            this.startPreview();
        }
    }
}
