/*
 * Reads and writes one private preferences file, choosing the type by instanceof. setParam picks
 * the putter from the value's class, and getParam picks the getter from the default's class.
 * Anything that is not an Integer, Boolean, Float or Long is stored as its toString(), so a Double
 * is saved as a String. Reading a key with a default of another type than the one it was saved
 * with makes SharedPreferences throw ClassCastException.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the common and membership modules, kept in one preferences file. The type of a value
 * follows the type of the default given to getParam.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "rrtx_common";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background; readers in the same process see the new value at
        // once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Only a String or null default reaches this line meaningfully; any other type, e.g. a
        // Double, fails the cast with ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
