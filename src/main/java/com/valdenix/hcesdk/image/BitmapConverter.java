/*
 * Turns camera frames, media images and files into Bitmaps, using JPEG compression and temporary
 * files along the way. compressAndLoad re-encodes a bitmap to JPEG and writes it with
 * writeTempFile. It then reads back only the bounds to pick a sample size, decodes a downsampled
 * copy and deletes the temp file. readBitmapFile decodes a whole file and then deletes it. No
 * state is kept between calls.
 */
package com.valdenix.hcesdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import com.otaliastudios.cameraview.frame.Frame;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapConverter {

    public Bitmap frameToBitmap(Frame cameraFrame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Assumes the frame holds a byte array in NV21 layout. The whole frame is compressed at
        // JPEG quality 90 and decoded back.
        byte[] data = (byte[]) cameraFrame.getData();
        int width = cameraFrame.getSize().getWidth();
        int height = cameraFrame.getSize().getHeight();
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        int destWidth = cameraFrame.getSize().getWidth();
        int destHeight = cameraFrame.getSize().getHeight();
        yuvImage.compressToJpeg(new Rect(0, 0, destWidth, destHeight), 90, out);
        byte[] imageBytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public Bitmap compressAndLoad(File file, Bitmap bitmap) {
        Bitmap result = null;

        // Compress
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();

        // Write to temp jpg file
        File compressedFile = writeTempFile(file, data, ".jpg");

        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. If
            // writeTempFile returned null, getAbsolutePath throws here and the catch leaves result
            // null.
            BitmapFactory.decodeFile(compressedFile.getAbsolutePath(), option);
            int imageHeight = option.outHeight;
            int imageWidth = option.outWidth;
            int inSampleSize = 1;
            // Example: 4000x3000 gives round(3000/1920)=2 and round(4000/1920)=2, so inSampleSize
            // is 2. Taking the smaller ratio keeps either side from dropping far below 1920.
            if (imageHeight > 1920 || imageWidth > 1920) {
                inSampleSize = Math.min(Math.round((float) imageHeight / (float) 1920),
                        Math.round((float) imageWidth / (float) 1920));
                // This offers some additional logic in case the image has a strange
                // aspect ratio. For example, a panorama may have a much larger
                // width than height. In these cases the total pixels might still
                // end up being too large to fit into memory. So we continue to
                // increase the inSampleSize until that is fixed.
                final float totalPixels = imageWidth * imageHeight;
                final float totalReqPixelsCap = 7680 * 960;
                // Decoded pixels are capped at 7680*960 = 7,372,800. For 4000x3000, 12,000,000/4 =
                // 3,000,000 is already under the cap, so the sample size stays 2.
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++;
                }
            }
            option.inSampleSize = inSampleSize;
            option.inJustDecodeBounds = false;
            Bitmap compressedBitmap = BitmapFactory.decodeFile(compressedFile.getAbsolutePath(), option);
            result = compressedBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The temp file is removed whether or not decoding succeeded. Null here means the write
        // itself failed.
        if (compressedFile != null) {
            compressedFile.delete();
        }
        return result;
    }

    public Bitmap readBitmapFile(File file) throws FileNotFoundException {
        // The buffer is sized from the file length. An IOException is turned into
        // FileNotFoundException. The file is deleted after decoding even if the decode yields
        // null.
        byte[] data = new byte[(int) file.length()];
        try {
            BufferedInputStream buf = new BufferedInputStream(
                    new FileInputStream(file));
            buf.read(data, 0, data.length);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }

        if (data == null) {
            throw new FileNotFoundException();
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        file.delete();
        return bitmap;
    }

    public File writeTempFile(File file, byte[] data, String suffix) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String fName = dateFormat.format(new Date());
        File tempFile = null;
        try {
            // createTempFile adds a unique part and the suffix to the timestamp prefix inside the
            // given directory. Any failure returns null instead of throwing.
            tempFile = File.createTempFile(fName, suffix, file);
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write(data);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            tempFile = null;
        }
        return tempFile;
    }


    public Bitmap imageToBitmap(Image image) {
        // The first plane's buffer is copied up to its capacity and decoded as a compressed image,
        // which suits images whose encoded data sits in plane 0, such as JPEG.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
    }
}
