// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core): the scanner view; opens the camera through android.hardware.Camera, decodes its preview frames (processData) and hands the text to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected Camera mCamera;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            // A fixed preview size is set here, whereas the library picks one of the sizes the
            // camera supports.
            parameters.setPreviewSize(640, 480);
            mCamera.setParameters(parameters);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null && mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotAble = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** The text of the code in an NV21 preview frame, or null when none is found. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Frames are decoded here on the camera callback thread, while the library decodes them in
        // a background task; this stub never fires onCameraAmbientBrightnessChanged.
        String result = processData(data, size.width, size.height);
        if (result != null && mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }
}
