package my.gov.norlenix.paybills.utils;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static boolean isDebug;

    /**
     *maximum output display content
     * */
    public static final int MAX_LENGTH = 3000;  // max the string length

    /**
     * Splits the text into 3000-character pieces, but no piece is written anywhere.
     */
    public static void LogAll(String longInfo) {
        if (longInfo.length() > MAX_LENGTH) {
            int i = MAX_LENGTH + 1;
            // The loop step reassigns i to the remaining length, so it runs until 3000 or fewer
            // characters remain.
            for (; i > MAX_LENGTH; i = longInfo.length()) {  // if the string length greater than MAX_LENGTH
                String logContent = longInfo.substring(0, MAX_LENGTH);
                longInfo = longInfo.substring(MAX_LENGTH);
            }
        }
    }

    /**
     * Error messages are not logged.
     * @param msg Error Message
     */
    public static void e(final String msg) {
    }


    /*
     * Debug message
     * @param tag Category name
     * @param msg Message*/
    public static void d(final String tag, final String msg) {
        // isDebug defaults to false, so nothing runs until it is set.
        if (isDebug) {
            LogUtil.LogAll(msg);
        }
    }


    /*
     * Debug message
     * @param msg Message
     */
    public static void d(final String msg) {
        if (isDebug) {
            LogUtil.LogAll(msg);
        }
    }

    /** isError picks e(msg); otherwise the message is a debug message under tag. */
    public static void log(final String tag, final String msg, final boolean isError) {
        if (isError) {
            e(msg);
        } else {
            d(tag, msg);
        }
    }
}
