/*
 * Renders text as a black-on-white ARGB bitmap with ZXing. The public methods choose the format
 * (QR or Code 128), the quiet-zone margin and an optional logo, and all of them call encode.
 * encode checks the input, asks MultiFormatWriter for a bit matrix, copies it pixel by pixel into
 * a bitmap and then draws any logo in the centre.
 */
package my.gov.cn.rrtx.http;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes and Code 128 bar codes as bitmaps, black on white, with ZXing. Null for empty content,
 * a size below 1 or content that cannot be encoded.
 */
public class QRCodeUtil {

    /**
     * Uses a margin of one module.
     */
    public static Bitmap createImage(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height, 1, null);
    }

    /**
     * With the logo drawn over the middle fifth of the code.
     */
    public static Bitmap createImage(String content, int width, int height, Bitmap logo) {
        return encode(content, BarcodeFormat.QR_CODE, width, height, 1, logo);
    }

    /**
     * Gives the same result as createImage(content, width, height).
     */
    public static Bitmap createWhiteImage(String content, int width, int height) {
        return createImage(content, width, height);
    }

    /**
     * Without the white quiet zone round the code.
     */
    public static Bitmap createImageHaveLogoNoBoard(String content, int width, int height, Bitmap logo) {
        return encode(content, BarcodeFormat.QR_CODE, width, height, 0, logo);
    }

    /**
     * Code 128 with no margin and no logo. Content that Code 128 cannot hold makes the writer
     * throw, so the method returns null.
     */
    public static Bitmap getBarcode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height, 0, null);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, int margin, Bitmap logo) {
        if (TextUtils.isEmpty(content) || width < 1 || height < 1) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        if (format == BarcodeFormat.QR_CODE) {
            // Level H is the highest ZXing error correction, about 30% recovery, which lets the
            // code still scan with a logo over its centre. Code 128 takes no such hint.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // Only the requested width x height cells are read from the matrix. Each set bit
            // becomes opaque black and each clear bit opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // For a 200x200 code the logo rect is 40x40 at (80,80) to (120,120). The logo is
                // scaled into that rect whatever its own size.
                int logoWidth = width / 5;
                int logoHeight = height / 5;
                int left = (width - logoWidth) / 2;
                int top = (height - logoHeight) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
