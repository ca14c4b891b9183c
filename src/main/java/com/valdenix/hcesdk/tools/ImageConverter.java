/*
 * Converts a YV12 frame to NV21 by copying the luma plane unchanged and interleaving the two
 * chroma planes, V before U.
 */
package com.valdenix.hcesdk.tools;

public class ImageConverter {

    /**
     * YV12 (Y plane, then V plane, then U plane, no row padding) to NV21 (Y plane, then V and U
     * interleaved).
     */
    public static byte[] toNv21(byte[] yv12) {
        // The buffer holds 1.5 bytes per pixel, so two thirds of it is luma. Example: 640x480
        // gives 460800 bytes, a ySize of 307200 and a chromaSize of 76800. Multiplying before
        // dividing keeps the result exact.
        int ySize = yv12.length * 2 / 3;
        int chromaSize = ySize / 4;
        byte[] nv21 = new byte[yv12.length];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < chromaSize; i++) {
            nv21[ySize + 2 * i] = yv12[ySize + i];
            nv21[ySize + 2 * i + 1] = yv12[ySize + chromaSize + i];
        }
        return nv21;
    }
}
