/*
 * Declares how an image's byte stream is opened from its URI, and a nested Scheme enum that sorts
 * a URI by its prefix so a downloader can choose how to read it.
 */
package com.valdenix.hcesdk.download;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Opens the stream of an image by its URI; extra is whatever the display request carried.
 */
public interface ImageDownloader {

    InputStream getStream(String imageUri, Object extra) throws IOException;

    /**
     * Where an image URI points, read from its prefix ("http://", "file://", ...).
     */
    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        public final String uriPrefix;

        Scheme(String scheme) {
            this.uriPrefix = scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme scheme : values()) {
                    if (scheme != UNKNOWN && uri.toLowerCase(Locale.US).startsWith(scheme.uriPrefix)) {
                        return scheme;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
