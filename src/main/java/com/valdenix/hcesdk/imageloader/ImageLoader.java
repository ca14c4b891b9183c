/*
 * Provides one shared loader that takes an ImageViewAware and DisplayOptions and builds a Glide
 * request. The placeholder, error and fallback drawables are set only when their ids are non-zero,
 * and the cache flags map to Glide's memory skip and disk strategy.
 */
package com.valdenix.hcesdk.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valdenix.hcesdk.imageaware.ImageViewAware;

/**
 * Loads pictures into image views with Glide, honouring the placeholder, cache and bitmap
 * settings of a DisplayOptions.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public ImageLoaderConfig configuration;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first configuration is kept; later calls to init return without any effect.
     */
    public synchronized void init(ImageLoaderConfig config) {
        if (configuration == null) {
            configuration = config;
        }
    }

    /**
     * Shows the image at uri in the wrapped view. The two listener arguments are progress hooks
     * that no caller uses; pass null.
     */
    public void displayImage(String uri, ImageViewAware imageAware, DisplayOptions options,
                             Object loadingListener, Object progressListener) {
        ImageView view = imageAware.getWrappedView();
        // If the view has already been collected, the call does nothing, so no load starts for a
        // screen that is gone.
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // Null options leave the RequestOptions empty, so Glide's own cache and placeholder
        // defaults apply.
        if (options != null) {
            if (options.imageResOnLoading != 0) {
                requestOptions = requestOptions.placeholder(options.imageResOnLoading);
            }
            if (options.imageResOnFail != 0) {
                requestOptions = requestOptions.error(options.imageResOnFail);
            }
            if (options.imageResForEmptyUri != 0) {
                requestOptions = requestOptions.fallback(options.imageResForEmptyUri);
            }
            // cacheInMemory false becomes skipMemoryCache(true), and cacheOnDisk false becomes no
            // disk caching. With both true, Glide uses its memory cache and its automatic disk
            // strategy.
            requestOptions = requestOptions.skipMemoryCache(!options.cacheInMemory)
                    .diskCacheStrategy(options.cacheOnDisk ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        }
        // An empty uri is loaded as null, so Glide shows the fallback drawable, which is
        // imageResForEmptyUri when set, instead of starting a failing request.
        Glide.with(view).load(TextUtils.isEmpty(uri) ? null : uri).apply(requestOptions).into(view);
    }
}
