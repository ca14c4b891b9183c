/*
 * Keeps the activity passed at construction in a final field and has no behaviour of its own.
 */
package com.valdenix.hcesdk.upload;

import android.app.Activity;

/**
 * Image upload helper bound to the screen that picks the image.
 */
public class ImageUploader {
    public final Activity activity;

    public ImageUploader(Activity activity) {
        this.activity = activity;
    }
}
