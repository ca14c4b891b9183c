/*
 * Holds one shared helper that shows a picture from a local file path with Glide, with both of
 * Glide's caches turned off.
 */
package com.valdenix.hcesdk.imagehelper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Shows locally stored pictures. The file is read afresh each time, since the same path is
 * rewritten when the picture is downloaded again.
 */
public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;

    private final Context context;

    private ImageLoaderHelper(Context context) {
        // The application context is kept instead of the caller's, so the singleton does not keep
        // an activity alive; later calls ignore their context argument.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    public void displayImage(String filePath, ImageView imageView) {
        // Skipping the memory cache and storing nothing on disk makes Glide decode the file on
        // every call, so a rewritten file at the same path is never shown stale.
        Glide.with(context).load(new File(filePath))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
