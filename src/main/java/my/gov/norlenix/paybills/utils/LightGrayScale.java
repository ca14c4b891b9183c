/*
 * Gives an ImageView a light gray, slightly see-through look by setting a color matrix filter on
 * it.
 */
package my.gov.norlenix.paybills.utils;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class LightGrayScale {

    public LightGrayScale() {

    }

    public static void setLightGrayScale(@NonNull ImageView imageView) {
        // Each output channel is 0.33 times the sum of red, green and blue, plus 50. For example,
        // a pixel of (200, 100, 0) becomes 0.33 × 300 + 50 = 149 in every channel.
        float satFunc = 0.33F;
        float brightnessOffset = 50F;
        // Averages the color channels into gray, lifts brightness and keeps 98% alpha
        ColorMatrixColorFilter cMatrixfilter = new ColorMatrixColorFilter(
                new float[]{
                        satFunc, satFunc, satFunc, 0, brightnessOffset,
                        satFunc, satFunc, satFunc, 0, brightnessOffset,
                        satFunc, satFunc, satFunc, 0, brightnessOffset,
                        0, 0, 0, 0.98F, 0
                }
        );
        imageView.setColorFilter(cMatrixfilter);
    }

}
