package com.valdenix.hcesdk.imagecache;

/**
 * A cache the image loader configuration can be given.
 */
public interface ImageCache {
}
