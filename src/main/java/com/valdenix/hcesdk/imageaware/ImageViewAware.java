/*
 * Wraps an ImageView in a weak reference for use as a load target.
 */
package com.valdenix.hcesdk.imageaware;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * An ImageView as a load target, held weakly so a pending load does not keep the view alive.
 */
public class ImageViewAware {
    private final WeakReference<ImageView> viewRef;

    public ImageViewAware(ImageView imageView) {
        this.viewRef = new WeakReference<>(imageView);
    }

    /** The view, or null once it was garbage collected. */
    public ImageView getWrappedView() {
        // Read this once per use and check for null, since the view may be collected between two
        // reads.
        return viewRef.get();
    }
}
