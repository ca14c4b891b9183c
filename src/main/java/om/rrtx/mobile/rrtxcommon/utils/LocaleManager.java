/*
 * Saves a language code under the key "language" through SharedPreferencesUtils. It applies the
 * code by building a Locale, making it the JVM default and updating the context's resource
 * configuration. setNewLocale saves and applies; setLocale reapplies what was saved, so it has an
 * effect only after a setNewLocale. Both return the context they were given, changed in place.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language chosen in the app, saved in preferences and applied to a context's resources.
 */
public class LocaleManager {
    private static final String LANGUAGE_KEY = "language";
    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /**
     * "" when no language has been saved.
     */
    public String getLanguage(Context context) {
        return (String) SharedPreferencesUtils.getParam(context, LANGUAGE_KEY, "");
    }

    public Locale getLocale(Resources resources) {
        // Configuration.getLocales needs API 24; entry 0 is the preferred locale.
        return resources.getConfiguration().getLocales().get(0);
    }

    public Context setNewLocale(Context context, String language) {
        SharedPreferencesUtils.setParam(context, LANGUAGE_KEY, language);
        return updateResources(context, language);
    }

    /**
     * Applies the saved language; without one the context is left as it is.
     */
    public Context setLocale(Context context) {
        String language = getLanguage(context);
        if (language == null || language.isEmpty()) {
            return context;
        }
        return updateResources(context, language);
    }

    @SuppressWarnings("deprecation")
    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the default for the whole process, not only this context, so code using
        // Locale.getDefault follows the choice.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // updateConfiguration changes this Resources object in place, so everything holding it
        // sees the new language without a new context.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }
}
