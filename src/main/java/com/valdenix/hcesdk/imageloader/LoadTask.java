/*
 * Routes an image load to one of two executors: the cached-task executor when the memory cache
 * holds an existing file for the URI, otherwise the main one.
 */
package com.valdenix.hcesdk.imageloader;

import java.io.File;

public class LoadTask implements Runnable {
    public final LoadEngine engine;
    public final ImageLoadTask imageLoadingInfo;

    public LoadTask(LoadEngine engine, ImageLoadTask imageLoadingInfo) {
        this.engine = engine;
        this.imageLoadingInfo = imageLoadingInfo;
    }

    @Override
    public void run() {
        File imgFile = this.engine.configuration.memoryCache.get(this.imageLoadingInfo.uri);
        // A cache entry whose file has been deleted counts as not cached.
        boolean isImgCached = imgFile != null && imgFile.exists();
        // Runs before execute, so a shut-down default pool is replaced rather than rejecting the
        // task.
        this.engine.refreshExecutors();
        if (isImgCached) {
            this.engine.taskExecutorForCached.execute(this.imageLoadingInfo);
        } else {
            this.engine.taskExecutor.execute(this.imageLoadingInfo);
        }
    }
}
