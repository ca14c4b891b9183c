/*
 * Swaps the typeface the platform uses for the "sans-serif" family with one loaded from the app's
 * assets, by writing into the platform's static font map through reflection. A single shared
 * instance is used, and any failure on the way is recorded as a non-fatal error.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Makes a font shipped in assets the app-wide default sans-serif family.
 */
public class FontUtils {
    private static final FontUtils INSTANCE = new FontUtils();

    public static FontUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Views that ask for the default family then get the asset font. Failures are recorded and the
     * system font stays.
     */
    @SuppressWarnings("unchecked")
    public void replaceSystemDefaultFontFromAsset(Context context, String fontPath) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            // A private platform field, so it is looked up by name; if it is absent the exception
            // lands in the catch below.
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            Map<String, Typeface> fontMap = (Map<String, Typeface>) field.get(null);
            // Only the "sans-serif" entry is replaced; other families keep their system fonts.
            fontMap.put("sans-serif", typeface);
        } catch (Exception e) {
            CrashlyticsUtils.recordException(e);
        }
    }
}
