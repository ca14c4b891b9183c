/*
 * Carries a frame in whichever form the caller has. fromImage copies a YUV_420_888 camera image
 * into a new NV21 array and wraps it with a FrameSize of format 17. decodeBitmap turns encoded
 * bytes into a bitmap on first use and caches it. FrameSize holds the dimensions, the quarter-turn
 * orientation mirrored into rotation, the format and the timestamp.
 */
package com.valdenix.hcesdk.vision;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * One frame handed to the face analyzer: NV21 data in byteBuffer, an encoded picture in bytes, or a
 * bitmap, with its size and orientation.
 */
public class FrameData {
    public ByteBuffer byteBuffer;
    public byte[] bytes;
    public Bitmap bitmap;
    public FrameSize frameSize;
    /** Set once the analyzer has brought the data to NV21 or a bitmap. */
    public boolean converted;

    public FrameData(ByteBuffer byteBuffer, FrameSize frameSize) {
        this.byteBuffer = byteBuffer;
        this.frameSize = frameSize;
    }

    /** An NV21 frame from a YUV_420_888 camera image; rotation is the quarter-turn index. */
    public static FrameData fromImage(Image image, int rotation) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 size is full-resolution luma plus one V/U pair per 2x2 block. For 640x480 that is
        // 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each plane's row and pixel strides are applied, so padding at row ends is
                // skipped and only width bytes per row are copied.
                nv21[pos++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        // Chroma is half size in each direction. For every sample V is written before U, which is
        // the NV21 order.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[pos++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[pos++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        // Format 17 is NV21; the item identity is 0, the timestamp 0, and there are no extras.
        return new FrameData(ByteBuffer.wrap(nv21), new FrameSize(width, height, rotation, 17, 0, 0L, null, null));
    }

    /** The bitmap, decoded from bytes when there is none yet. */
    public Bitmap decodeBitmap() {
        if (bitmap == null && bytes != null) {
            // On success the bitmap is decoded only once. A failed decode returns null, leaves
            // bitmap null, and is tried again on the next call.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }

    public static class FrameSize {
        public int width;
        public int height;
        /** Quarter turns (0..3) the picture is rotated by; rotation holds the same value. */
        public int orientation;
        public int rotation;
        /** android.graphics.ImageFormat code; 17 is NV21. */
        public int format;
        public long timestamp;

        /**
         * Leaves every field at zero.
         */
        public FrameSize() {
        }

        /** itemIdentity and the two extras are not used here. */
        public FrameSize(int width, int height, int orientation, int format, int itemIdentity, long timestamp,
                         Object extra, Object extra2) {
            this.width = width;
            this.height = height;
            this.orientation = orientation;
            this.rotation = orientation;
            this.format = format;
            this.timestamp = timestamp;
        }
    }
}
