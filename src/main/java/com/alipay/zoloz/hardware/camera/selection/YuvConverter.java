/*
 * Converts an ARGB Bitmap into a width*height*3/2 byte array: a full Y plane followed by U,V byte
 * pairs. toYuv420 copies the pixels, fills the buffer through convertPixels, then recycles the
 * bitmap, so callers must not reuse it.
 */
package com.alipay.zoloz.hardware.camera.selection;

import android.graphics.Bitmap;

import com.valdenix.hcesdk.math.MathHelper;

public class YuvConverter {
    public static byte[] toYuv420(int width, int height, Bitmap bitmap) {
        int[] pixels = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // For 640x480 this is 307200 Y bytes plus 153600 U/V bytes, 460800 in total.
        byte[] yuv = new byte[(((width * height) * 3) / 2)];
        convertPixels(yuv, pixels, width, height);
        bitmap.recycle();
        return yuv;
    }

    // Writes the Y plane, then interleaved U/V samples for every second pixel of every second row
    private static void convertPixels(byte[] yuv420, int[] argb, int width, int height) {

        int size = width * height;
        int uvIndex = size;
        int yIndex = 0;
        int i = 0;
        int y = 0;
        while (y < height) {
            int x = 0;
            while (x < width) {
                int R;
                int G;
                int B;
                try {
                    R = (argb[i] & 16711680) >> 16;
                    G = (argb[i] & 65280) >> 8;
                    B = (argb[i] & 255) >> 0;
                } catch (Exception e) {
                    // An exception stops the conversion early and leaves the remaining bytes zero
                    // as allocated.
                    e.printStackTrace();
                    return;
                }
                int Y = (MathHelper.multiplyAdd(B, 25, (G * 129) + (R * 66), 128) >> 8) + 16;
                int U = (MathHelper.multiplyAdd(B, 112, (R * -38) - (G * 74), 128) >> 8) + 128;
                // Uses fixed-point weights with 128 added for rounding before the shift. For white
                // (255,255,255) the weighted sum is 0, so V is the neutral 128.
                int V = ((((R * 112) - (G * 94)) - (B * 18)) + 128 >> 8) + 128;
                int Y3 = Y >= 0 ? Y > 255 ? 255 : Y : 0;
                try {
                    yuv420[yIndex++] = (byte) Y3;
                    // i counts pixels across rows, so i % 2 equals x % 2 only when width is even.
                    if (y % 2 == 0 && i % 2 == 0) {
                        int U3 = U >= 0 ? U > 255 ? 255 : U : 0;
                        yuv420[uvIndex++] = (byte) U3;
                        int V3 = V >= 0 ? V > 255 ? 255 : V : 0;
                        yuv420[uvIndex++] = (byte) V3;
                    }
                    i++;
                    x++;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            y++;
        }
    }
}
