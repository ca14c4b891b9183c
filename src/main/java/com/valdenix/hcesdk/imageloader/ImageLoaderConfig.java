/*
 * Freezes a builder's settings into final fields, picks the thread priority itself, and wraps the
 * configured downloader twice: one copy wraps HTTP and HTTPS streams in HttpInputStream, the other
 * refuses those schemes and passes the rest on. Building a config also switches LogUtils off.
 */
package com.valdenix.hcesdk.imageloader;

import android.content.Context;
import android.content.res.Resources;

import com.valdenix.hcesdk.cachesize.CacheSizeCalculator;
import com.valdenix.hcesdk.passport.ImageDecoder;
import com.valdenix.hcesdk.download.ImageDownloader;
import com.valdenix.hcesdk.filecache.FileCache;
import com.valdenix.hcesdk.imagecache.ImageCache;
import com.valdenix.hcesdk.logging.LogUtils;
import com.valdenix.hcesdk.stream.HttpInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ImageLoaderConfig {
    public final FileCache memoryCache;
    public final ImageDownloader blockingDownloader;
    public final ImageDownloader wrappingDownloader;
    public final ImageCache diskCache;
    public final ImageDownloader downloader;
    public final boolean customExecutor;
    public final Resources resources;
    public final DisplayOptions displayer;
    public final ImageDecoder decoder;
    public final boolean customExecutorForCached;
    public final int threadPoolSize;
    public final int threadPriority;
    public final int tasksProcessingType;
    public final Executor taskExecutor;
    public final Executor taskExecutorForCached;

    /**
     * Copies the builder's values as they are, without checks; builder.context must be non-null
     * because its resources are read first.
     */
    public ImageLoaderConfig(LoaderConfigBuilder builder) {
        this.resources = builder.context.getResources();
        this.taskExecutor = builder.taskExecutor;
        this.taskExecutorForCached = builder.taskExecutorForCached;
        this.threadPoolSize = builder.threadPoolSize;
        // Always 3 (NORM_PRIORITY 5 minus 2); the builder's boolean threadPriority is not
        // consulted.
        this.threadPriority = Thread.NORM_PRIORITY - 2;
        this.tasksProcessingType = builder.tasksProcessingType;
        this.memoryCache = builder.memoryCache;
        this.diskCache = builder.diskCache;
        this.displayer = builder.displayer;
        this.downloader = builder.downloader;
        this.decoder = builder.decoder;
        this.customExecutor = builder.customExecutor;
        this.customExecutorForCached = builder.customExecutorForCached;
        // Both wrappers share the same delegate, so downloader must be set on the builder before
        // this runs, or their getStream calls throw NullPointerException.
        this.blockingDownloader = new NetworkBlockingDownloader(this.downloader);
        this.wrappingDownloader = new NetworkWrappingDownloader(this.downloader);
        // A static flag, so each config construction disables LogUtils for every user of that
        // flag, not just this loader.
        LogUtils.enabled = false;
    }

    // Wraps streams of network schemes, passes others through unchanged
    public static class NetworkWrappingDownloader implements ImageDownloader {
        public final ImageDownloader delegate;

        public NetworkWrappingDownloader(ImageDownloader delegate) {
            this.delegate = delegate;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra) throws IOException {
            // The delegate opens the stream before the scheme is checked, so its IOException
            // surfaces for every scheme and network streams are already open when wrapped.
            InputStream imageStream = this.delegate.getStream(imageUri, extra);
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(imageUri);
            switch (scheme) {
                case HTTP:
                case HTTPS:
                    return new HttpInputStream(imageStream);
                default:
                    return imageStream;
            }
        }
    }

    // Refuses network schemes, delegates everything else
    public static class NetworkBlockingDownloader implements ImageDownloader {
        public final ImageDownloader delegate;

        public NetworkBlockingDownloader(ImageDownloader delegate) {
            this.delegate = delegate;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra) throws IOException {
            // The scheme is checked before the delegate is touched, so HTTP and HTTPS URIs never
            // reach it.
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(imageUri);
            switch (scheme) {
                case HTTP:
                case HTTPS:
                    // Unchecked, so callers catching only IOException do not treat this refusal as
                    // a download error.
                    throw new IllegalStateException();
                default:
                    return this.delegate.getStream(imageUri, extra);
            }
        }
    }

    public static class LoaderConfigBuilder {
        /**
         * Any value other than 2 makes ExecutorFactory use a LinkedBlockingQueue, so this default
         * runs tasks first-in first-out.
         */
        public static final int DEFAULT_TASKS_PROCESSING_TYPE = 1;
        public Context context;
        public ImageDecoder decoder;
        /**
         * While false, LoadEngine casts taskExecutor to ExecutorService and rebuilds it after
         * shutdown, so it must then be a non-null ExecutorService.
         */
        public boolean customExecutor = false;
        public boolean customExecutorForCached = false;
        public int threadPoolSize = 3;
        public boolean threadPriority = false;
        public int tasksProcessingType = DEFAULT_TASKS_PROCESSING_TYPE;
        public int memoryCacheSize = 0;
        public ImageCache diskCache = null;
        public FileCache memoryCache = null;
        public CacheSizeCalculator memoryCacheSizeCalculator = null;
        public ImageDownloader downloader = null;
        public DisplayOptions displayer = null;
        public Executor taskExecutor = null;
        public Executor taskExecutorForCached = null;

        public LoaderConfigBuilder(Context context) {
            // Keeps only the application context; the passed context must be non-null.
            this.context = context.getApplicationContext();
        }
    }
}
