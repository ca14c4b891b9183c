/*
 * Asks ActivityManager for the running processes visible to the app and reports whether the one
 * named like the package has foreground importance.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * True while this app's process is the one in the foreground.
     */
    public static boolean isCurAppTop(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list means no process information came back; that counts as not in front.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name is matched, so a process with
            // another name, such as a separate service process, is never checked.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
