package app.hotstart;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Reports a hot start (the app coming back to the foreground) a little after it happens, once per
 * hot start: a later call replaces a pending one.
 */
public class HotStartUploader {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable UPLOAD = () ->
            Log.i("HotStart", "hot start at " + SystemClock.elapsedRealtime());

    public static void scheduleUpload(long delayMs) {
        HANDLER.removeCallbacks(UPLOAD);
        HANDLER.postDelayed(UPLOAD, delayMs);
    }
}
