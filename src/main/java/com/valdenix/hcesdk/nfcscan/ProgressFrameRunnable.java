/*
 * Advances the scan screen's image by one frame on the UI thread. ProgressTimerTask posts it on
 * each timer tick.
 */
package com.valdenix.hcesdk.nfcscan;

import android.graphics.BitmapFactory;

import com.valdenix.hcesdk.res.DrawableResources;
import com.drabelio.nfc.NFCScanActivity;

public final class ProgressFrameRunnable implements Runnable {

    public final ProgressTimerTask task;

    public ProgressFrameRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        NFCScanActivity.incrementTickCount(task.activity);
        // The counter value after incrementing picks the frame. Odd counts (1, 3, ...) show the
        // ready image and even counts (2, 4, ...) show the reading image, so the picture
        // alternates on every tick.
        if (NFCScanActivity.getTickCount(task.activity) % 2 == 1) {
            NFCScanActivity.getImageView(task.activity).setImageBitmap(BitmapFactory.decodeResource(task.activity.getResources(), DrawableResources.readyImage));
        } else {
            NFCScanActivity.getImageView(task.activity).setImageBitmap(BitmapFactory.decodeResource(task.activity.getResources(), DrawableResources.readingImage));
        }
    }
}
