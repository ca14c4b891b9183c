package com.valdenix.hcesdk.filecache;

import java.io.File;

/**
 * Cache of downloaded image files by URI.
 */
public interface FileCache {
    /** The cached file for the URI, or null if there is none. */
    File get(String imageUri);
}
