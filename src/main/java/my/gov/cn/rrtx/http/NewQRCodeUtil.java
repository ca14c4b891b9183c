/*
 * Renders text as a QR code bitmap with ZXing, painting each cell of the encoded matrix in one of
 * two colours. The short overload fills in defaults and delegates to the full one, which returns
 * null for empty text, a negative size or an encoding error.
 */
package my.gov.cn.rrtx.http;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class NewQRCodeUtil {
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Defaults: UTF-8, highest error correction "H", zero quiet-zone margin, black on white.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
    }

    /**
     * Each hint is added only when its string is non-empty, so null or an empty string leaves
     * ZXing's own default for that setting.
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, @Nullable String character_set, @Nullable String error_correction, @Nullable String margin, @ColorInt int color_black, @ColorInt int color_white) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // A negative width or height skips encoding and reaches the null return below.
            if (widthPix >= 0) {
                if (heightPix >= 0) {
                    Hashtable hints = new Hashtable();
                    if (!TextUtils.isEmpty(character_set)) {
                        hints.put(EncodeHintType.CHARACTER_SET, character_set);
                    }
                    if (!TextUtils.isEmpty(error_correction)) {
                        hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                    }
                    if (!TextUtils.isEmpty(margin)) {
                        hints.put(EncodeHintType.MARGIN, margin);
                    }
                    BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
                    // Pixels are stored row by row at index y * widthPix + x, so with widthPix 200
                    // the point x 3, y 2 lands at index 403; the loop reads only the requested
                    // width by height area of the matrix.
                    int[] pixels = new int[(widthPix * heightPix)];
                    for (int y = 0; y < heightPix; y++) {
                        for (int x = 0; x < widthPix; x++) {
                            if (matrix.get(x, y)) {
                                pixels[(y * widthPix) + x] = color_black;
                            } else {
                                pixels[(y * widthPix) + x] = color_white;
                            }
                        }
                    }
                    // ARGB_8888 keeps the full alpha of both colours passed in.
                    bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                    return bitmap;
                }
            }
            return null;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
