/*
 * Static helpers for bitmap shrinking, conversions between fen and yuan strings, lenient number
 * parsing and cached screen metrics. getHEIGHT fills the shared static metrics once, and dip2px
 * reads scale from them, so it returns 0 until getHEIGHT has run. compressBmpFileToTargetSize
 * calls generateScaledBmp repeatedly, halving the image until the JPEG fits or the attempts run
 * out, and then overwrites the file.
 */
package com.lorvatia.xmarketing.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Common {

    /**
     * These values are zero until getHEIGHT first runs and are not refreshed afterwards.
     */
    public static int WIDTH, HEIGHT;
    public static float scale;
    public static int densityDpi;

    /**
     * Stretches the source to exactly the given size, ignoring aspect ratio. It recycles the
     * source and appends a JPEG to baos, so the caller must reset baos between calls.
     */
    public static Bitmap generateScaledBmp(Bitmap source_bmp, int n_dstWid, int n_dstHei,
                                           ByteArrayOutputStream baos, int n_qua) {

        // 规定缩小后的图大小
        Bitmap p_bmp = Bitmap.createBitmap(n_dstWid, n_dstHei,
                Bitmap.Config.ARGB_8888);

        Canvas p_canvas = new Canvas(p_bmp);
        p_canvas.drawBitmap(source_bmp, null, new Rect(0, 0, p_bmp.getWidth(),
                p_bmp.getHeight()), null);

        if (!source_bmp.isRecycled()) {
            source_bmp.recycle();
        }

        // The compressed bytes are appended to what baos already holds.
        p_bmp.compress(Bitmap.CompressFormat.JPEG, n_qua, baos);

        return p_bmp;
    }

    public static int dip2px(float dipValue) {
        final float scale = Common.scale;

        // The result is truncated, not rounded: 1.5 dp at scale 3.0 gives 4.5, which becomes 4 px.
        return (int) (dipValue * scale);
    }

    public static String F2Y(String moneyStr) {
        if ( moneyStr != null ){
            BigDecimal price_f = new BigDecimal(moneyStr);
            // Dividing by 100 always terminates, so no rounding mode is needed. For example
            // "12345" becomes 123.45, shown as "123.45", and "5" becomes "0.05". Non-numeric input
            // throws NumberFormatException.
            BigDecimal price_y = price_f.divide(new BigDecimal(100));
            Double myDoubleValue = price_y.doubleValue();
            DecimalFormat df = new DecimalFormat("0.00");//格式化到小数点后两位
            return df.format(myDoubleValue);
        }else{
            throw new IllegalArgumentException();
        }
    }

    public static String Y2F(String moneyStr) {
        if ( moneyStr != null ) {
            BigDecimal price = new BigDecimal(moneyStr);
            BigDecimal price2 = price.multiply(new BigDecimal(100));
            Double myDoubleValue = price2.doubleValue();
            // intValue drops any fraction and saturates past the int range. For example "12.34"
            // becomes 1234, which becomes "000000001234", and "0.015" gives 1.
            int fen = myDoubleValue.intValue();
            return String.format("%012d", fen);
        }else{
            throw new IllegalArgumentException();
        }
    }

    public static File compressBmpFileToTargetSize(File p_file,
                                                   long n_desSize) {
        // Files already at or under the target size are returned untouched.
        final long fileSize = p_file.length();
        if (fileSize > n_desSize) { // 超过限制大小才需要压缩
            // 规定先缩小一倍
            BitmapFactory.Options opts = new BitmapFactory.Options();

            Bitmap bmp = BitmapFactory.decodeFile(p_file.getAbsolutePath(), opts);
            // The first pass always halves the image, so 4000x3000 becomes 2000x1500. JPEG quality
            // stays at 100 throughout, so only the dimensions shrink.
            int dstWid = (int) (opts.outWidth / 2);
            int dstHei = (int) (opts.outHeight / 2);

            int n_qua = 100;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap p_bmp = generateScaledBmp(bmp, dstWid, dstHei, baos, n_qua);

            int nPressNum = 0;
            // Allows up to 11 further halvings, with nPressNum running from 0 to 10. The file is
            // still written if the result stays too large.
            while (baos.size() > n_desSize && nPressNum <= 10) {
                dstWid = (int) (dstWid / 2);
                dstHei = (int) (dstHei / 2);
                ++nPressNum;

                baos.reset();
                p_bmp = generateScaledBmp(p_bmp, dstWid, dstHei, baos, n_qua);
            }

            FileOutputStream fos;
            try {
                // The original file is overwritten with the JPEG bytes. Write errors are only
                // printed, and the same File is returned either way.
                fos = new FileOutputStream(p_file);
                byte[] stream1 = baos.toByteArray();
                fos.write(stream1);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return p_file;
    }

    /**
     * Null or empty input returns the default, and so does unparsable input: convertToInt("12a",
     * 5) returns 5.
     */
    public static double convertToDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        }catch (Exception e){
        }
        return defaultValue;
    }

    public static float convertToFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        }catch (Exception e){
        }
        return defaultValue;
    }

    public static int convertToInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        }catch (Exception e){
        }
        return defaultValue;
    }

    public static int getHEIGHT(Activity activity) {
        // After the first successful call the cached height is returned, even if the display or
        // orientation has changed since.
        if (HEIGHT != 0)
            return HEIGHT;
        Context application = activity.getApplicationContext();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)application.getSystemService(Context.WINDOW_SERVICE);
        // Real metrics cover the whole display, including system bars.
        wm.getDefaultDisplay().getRealMetrics(dm);
        WIDTH = dm.widthPixels;
        HEIGHT = dm.heightPixels;
        scale = dm.density;
        densityDpi = dm.densityDpi;
        return HEIGHT;
    }

}
