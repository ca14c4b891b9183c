/*
 * Gives ImageViewAware a second name; it inherits the same weak reference to the view.
 */
package com.valdenix.hcesdk.imagetarget;

import android.widget.ImageView;

import com.valdenix.hcesdk.imageaware.ImageViewAware;

public class ImageViewTarget extends ImageViewAware {

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }
}
