/*
 * Camera action that, when started, resets the controller's capture request to defaults, clears
 * the auto-exposure and auto-white-balance locks and submits the request at once. The controller
 * passed in must be a Camera2Controller, or the casts throw.
 */
package com.valdenix.hcesdk.camera3;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import com.valdenix.hcesdk.core.CameraAction;
import com.valdenix.hcesdk.core.CameraController;

public class AeAwbLockCallback extends CameraAction
{
  public final Camera2Controller device;
  
  public AeAwbLockCallback(final Camera2Controller device) {
    super();
    this.device = device;
  }
  
  @Override
  public void onStart(@NonNull final CameraController cameraInfo) {
    this.controller = cameraInfo;
    // Defaults are applied first so the two unlock settings below override whatever they set.
    this.device.applyDefaults(((Camera2Controller)this.controller).requestBuilder);
    ((Camera2Controller)this.controller).requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
    ((Camera2Controller)this.controller).requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
    ((Camera2Controller)this.controller).applyRequest();
    this.setState(Integer.MAX_VALUE);
  }
}
