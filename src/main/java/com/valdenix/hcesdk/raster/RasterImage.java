/*
 * Immutable holder for a decoded raster's pixel bytes and attributes, read through the fields or
 * the three getters.
 */
package com.valdenix.hcesdk.raster;

/**
 * A decoded raster: one byte per pixel, row by row, with its size, resolution (-1 when unknown),
 * bit depth and whether the source was lossy (1).
 */
public class RasterImage {
    public final byte[] pixels;
    public final int width;
    public final int height;
    public final int ppi;
    public final int depth;
    public final int lossy;

    public RasterImage(byte[] pixels, int width, int height, int ppi, int depth, int lossy) {
        // Keeps the caller's array itself, not a copy, so later writes to that array show through
        // getPixels.
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.ppi = ppi;
        this.depth = depth;
        this.lossy = lossy;
    }

    public byte[] getPixels() {
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
