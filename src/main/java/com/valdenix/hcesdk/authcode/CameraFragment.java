/*
 * Shows a camera preview on a texture view and records video through a CameraVideoRecorder, whose
 * camera, media recorder, output path and surface listener this fragment reads and changes
 * directly. The recorder is built from textureView in initDate, so the view lookup in initView has
 * to have run first. onResume opens the camera or waits for the surface, onPause frees the camera,
 * and startRecording and stopRecording drive the media recorder in between.
 */
package com.valdenix.hcesdk.authcode;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.widget.AutoFitTextureView;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

public class CameraFragment extends BaseFragment {

    public CameraVideoRecorder recorder;

    public AutoFitTextureView textureView;

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initDate() {
        recorder = new CameraVideoRecorder(getActivity(),textureView);
    }

    @Override
    public void initListener() {
        recorder.listener = new CameraVideoRecorder.CameraCallback() {

        };
    }

    @Override
    public void initView(View view) {
        textureView = view.findViewById(R.id.ekycVideoTextureView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview callback is cleared before stopping and releasing so that no frames arrive
        // for a released camera. Nulling the field makes a second onPause do nothing.
        Camera camera = recorder.camera;
        if (camera != null) {
            camera.setPreviewCallback(null);
            recorder.camera.stopPreview();
            recorder.camera.release();
            recorder.camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recorder.textureView.isAvailable()) {
            // When the surface already exists, camera id 1 is opened at the view's current size.
            // Otherwise the recorder's listener takes over once the surface is ready.
            recorder.openCamera(1, recorder.textureView.getWidth(), recorder.textureView.getHeight());
        } else {
            recorder.textureView.setSurfaceTextureListener(recorder.textureListener);
        }
    }

    public void startRecording(String outputPath) {
        // While the surface is not available nothing is recorded and no error is given. A null or
        // empty outputPath makes the recorder pick a path itself. Any failure in prepare or start
        // is only printed.
        if (recorder.textureView.isAvailable()) {
            if (TextUtils.isEmpty(outputPath)) {
                recorder.outputPath = recorder.createOutputPath(recorder.activity);
            } else {
                recorder.outputPath = outputPath;
            }
            try {
                recorder.prepareMediaRecorder();
                recorder.mediaRecorder.prepare();
                recorder.mediaRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopRecording() {
        synchronized (recorder) {
            MediaRecorder mediaRecorder = recorder.mediaRecorder;
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.setOnErrorListener(null);
                    recorder.mediaRecorder.setPreviewDisplay(null);
                    recorder.mediaRecorder.stop();
                    recorder.mediaRecorder.reset();
                    recorder.mediaRecorder.release();
                    recorder.mediaRecorder = null;
                    Camera camera = recorder.camera;
                    if (camera != null) {
                        // Relocking hands the camera back to this process after the media recorder
                        // has used it.
                        camera.lock();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This is still set only if the failure came before the field was cleared.
                    // onRecordingStopped below runs in every case.
                    if (recorder.mediaRecorder != null) {
                        mediaRecorder.release();
                        recorder.mediaRecorder = null;
                        Camera camera = recorder.camera;
                        if (camera != null) {
                            camera.lock();
                        }
                    }
                }
            }
        }
        recorder.onRecordingStopped();
    }

}
