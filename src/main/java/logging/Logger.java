package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's debug log: writes to logcat under the tag "Logger" (or the given tag).
 */
public class Logger {
    private static final String TAG = "Logger";
    private static final List<BaseLogAdapter> adapters = new CopyOnWriteArrayList<>();

    /** Adds an output; every line logged through {@link #log} also goes to each adapter that accepts it. */
    public static void addLogAdapter(BaseLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
        for (BaseLogAdapter adapter : adapters) {
            if (adapter.isLoggable(Log.DEBUG, TAG)) adapter.log(Log.DEBUG, TAG, String.valueOf(message));
        }
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Logs the message; a Throwable among args is logged with its stack trace, other args are appended. */
    public static void d(String message, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        Throwable tr = null;
        for (Object arg : args) {
            if (arg instanceof Throwable) tr = (Throwable) arg;
            else sb.append(' ').append(arg);
        }
        Log.d(TAG, sb.toString(), tr);
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void e(Throwable e, String message) {
        Log.e(TAG, String.valueOf(message), e);
    }

    /** Logs under the given tag (category). */
    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
