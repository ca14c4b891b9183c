/*
 * Merges the many builder fields that share a meaning into one value per setting, which
 * ImageLoader then turns into Glide options.
 */
package com.valdenix.hcesdk.imageloader;

import android.graphics.Bitmap;

/**
 * How ImageLoader shows one picture: the drawables for loading, failure and an empty url (0 for
 * none), whether it caches in memory and on disk, and the bitmap config to decode with.
 */
public final class DisplayOptions {
    public final int imageResOnLoading;
    public final int imageResOnFail;
    public final int imageResForEmptyUri;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExifParams;
    public final Bitmap.Config bitmapConfig;

    public DisplayOptions(Builder builder, Bitmap.Config bitmapConfig) {
        // The first non-zero id wins, in the order listed. For example, with loadingResId 0,
        // loadingImageRes 0 and loadingRes set to R, the loading drawable is R, and loadingImgId
        // and imageOnLoading are ignored.
        imageResOnLoading = first(builder.loadingResId, builder.loadingImageRes, builder.loadingRes,
                builder.loadingImgId, builder.imageOnLoading);
        imageResOnFail = first(builder.failResId, builder.failImageRes, builder.failRes, builder.loadErrImgId,
                builder.imageOnFail);
        imageResForEmptyUri = first(builder.emptyResId, builder.emptyUriImageRes, builder.emptyImageRes,
                builder.emptyRes, builder.loadEmptyImgId, builder.imageForEmptyUri);
        // Memory caching is on if either flag is set; the same rule applies to the disk cache on
        // the next line.
        cacheInMemory = builder.cacheInMemory || builder.memCache;
        cacheOnDisk = builder.cacheOnDisk || builder.diskCache;
        considerExifParams = builder.considerExifParams;
        // The bitmap config is passed apart from the builder, so callers of this constructor
        // choose it each time.
        this.bitmapConfig = bitmapConfig;
    }

    private static int first(int... resIds) {
        for (int resId : resIds) {
            if (resId != 0) {
                return resId;
            }
        }
        // When every id is 0 the result is 0, which ImageLoader reads as "no drawable for this
        // case".
        return 0;
    }

    /**
     * The screens fill these fields; each group below is one setting under the names the
     * different screens use.
     */
    public static class Builder {
        public int loadingResId, loadingImageRes, loadingRes, loadingImgId, imageOnLoading;
        public int failResId, failImageRes, failRes, loadErrImgId, imageOnFail;
        public int emptyResId, emptyUriImageRes, emptyImageRes, emptyRes, loadEmptyImgId, imageForEmptyUri;
        public boolean cacheInMemory, memCache;
        public boolean cacheOnDisk, diskCache;
        public boolean considerExifParams;
    }

    /**
     * Adds nothing to Builder; it is simply another name callers can create.
     */
    public static class ImageOptionsBuilder extends Builder {
    }
}
