package com.valdenix.hcesdk.memorycache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap memory cache limited to maxSize bytes; the least recently used bitmaps go first.
 */
public class LruMemoryCache extends LruCache<String, Bitmap> {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
