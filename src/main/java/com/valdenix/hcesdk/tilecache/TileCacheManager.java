/*
 * Holds a tile's x and y coordinates along with a tile source. It also computes, once when the
 * class is loaded, the cache path "<canonical cache dir>/tileFile".
 */
package com.valdenix.hcesdk.tilecache;

import com.valdenix.hcesdk.app.AppContextHolder;
import com.valdenix.hcesdk.log.Logger;
import com.valdenix.hcesdk.tiles.TileSource;

import java.io.File;
import java.io.IOException;

public class TileCacheManager {
    public static final String tileFilePath;
    public TileSource tileSource;
    public int tileX;
    public int tileY;

    static {
        String canonicalPath;
        try {
            // The application context must already be available when the class is loaded. If the
            // canonical path cannot be resolved, the error is logged and the path becomes the
            // empty string.
            canonicalPath = AppContextHolder.getContext().getCacheDir().getCanonicalPath() + File.separator + "tileFile";
        } catch (IOException e) {
            Logger.error("TileCacheManager", "failed to get tile cache file path");
            canonicalPath = "";
        }
        tileFilePath = canonicalPath;
    }

    public TileCacheManager(int tileX, int tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
    }
}
