/*
 * Accepts a size only when width and height both lie in minSide..maxSide inclusive. With
 * 480..1920, 1920x1080 passes, while 2560x1440 and 320x240 fail.
 */
package com.alipay.zoloz.hardware.camera.selection;

import android.hardware.Camera;

class SizeRangeFilter implements Filter<Camera.Size> {

    public final CameraSelector owner;
    public final int maxSide;
    public final int minSide;

    /**
     * The second argument is the maximum and the third is the minimum, matching how CameraSelector
     * passes maxWidth and then minWidth.
     */
    public SizeRangeFilter(CameraSelector cameraSelector, int i, int i2) {
        this.owner = cameraSelector;
        this.maxSide = i;
        this.minSide = i2;
    }

    @Override
    public boolean accept(Camera.Size size) {
        if (size.width > this.maxSide) {
            return false;
        }
        if (size.height > this.maxSide) {
            return false;
        }
        if (size.width < this.minSide) {
            return false;
        }
        return size.height >= this.minSide;
    }
}
