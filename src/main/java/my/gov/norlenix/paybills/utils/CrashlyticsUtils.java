/*
 * Routes diagnostics either to Firebase Crashlytics or to Logcat. The static crashlytics field is
 * chosen by init; every method checks it, so calls made before init, or when no FirebaseApp
 * exists, go to the log under the "Crashlytics" tag.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Breadcrumbs, custom keys and non-fatal errors. They go to Crashlytics once a FirebaseApp has been
 * set up in this process; without one (no google-services configuration) they go to the log.
 */
public class CrashlyticsUtils {
    private static final String TAG = "Crashlytics";
    /**
     * Null until init finds a FirebaseApp; a later init call can still set it.
     */
    private static FirebaseCrashlytics crashlytics;

    public static void init(Context context) {
        if (!FirebaseApp.getApps(context).isEmpty()) {
            crashlytics = FirebaseCrashlytics.getInstance();
        }
    }

    public static void log(String msg) {
        if (crashlytics != null) {
            crashlytics.log(msg);
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void setCustomKey(String key, String value) {
        if (crashlytics != null) {
            // String.valueOf turns a null value into "null" rather than passing null on.
            crashlytics.setCustomKey(key, String.valueOf(value));
        } else {
            Log.i(TAG, key + " = " + value);
        }
    }

    public static void recordException(String msg) {
        // Wraps the message in an Error so it is recorded with a stack trace from this call.
        recordException(new Error(msg));
    }

    public static void recordException(Throwable throwable) {
        if (crashlytics != null) {
            crashlytics.recordException(throwable);
        } else {
            Log.w(TAG, "non-fatal", throwable);
        }
    }
}
