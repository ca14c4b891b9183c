/*
 * Stateless utility: encode reads every pixel in a single getPixels call and writes it into plane
 * 0 of a new RGB picture.
 */
package com.valdenix.hcesdk.bitmap;

import android.graphics.Bitmap;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

/**
 * Turns a Bitmap into an RGB picture for the video encoder.
 */
public final class FrameEncoder {

    private FrameEncoder() {
    }

    /**
     * Copies the bitmap's pixels into packed R, G, B bytes; jcodec stores 8-bit samples shifted
     * down by 128.
     */
    public static Picture encode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // out advances by 3 for each pixel, so plane 0 is treated as width × height × 3 bytes; the
        // alpha byte of each ARGB int is dropped.
        for (int i = 0, out = 0; i < pixels.length; i++, out += 3) {
            int rgb = pixels[i];
            // Example: pixel 0xFF336699 gives R 0x33 = 51 → -77, G 0x66 = 102 → -26 and B 0x99 =
            // 153 → 25.
            data[out] = (byte) (((rgb >> 16) & 0xff) - 128);
            data[out + 1] = (byte) (((rgb >> 8) & 0xff) - 128);
            data[out + 2] = (byte) ((rgb & 0xff) - 128);
        }
        return picture;
    }
}
