/*
 * Debug, info and error logging to Logcat, with a fixed prefix added to each tag; all three
 * methods do nothing while the static enabled flag is false.
 */
package deviceutil;

import android.util.Log;

public class Logger {
    private static boolean enabled = false; // TODO: CHANGE THIS VALUE TO ENABLE/DISABLE LOG

    public static void logDebug(String tag, String message) {
        if(enabled) {
            Log.d("iData_" + tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if(enabled) {
            Log.i("iData_" + tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if(enabled) {
            Log.e("iData_" + tag, message);
        }
    }
}
