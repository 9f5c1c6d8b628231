package crashreport

import android.util.Log
import cn.syvefen.android.client.component.middle.platform.utils.crash.RingIgnoreException

/**
 * The crash "air bag": once enabled, an uncaught [RingIgnoreException] (a crash the app has marked
 * as harmless) on a worker thread is logged and that thread ends, instead of the process dying.
 * Every other crash goes on to the handler that was installed before.
 */
object CrashHandler {
    private const val TAG = "CrashHandler"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun enableAirBag(isMain: Boolean) {
        if (!isMain || enabled) return
        enabled = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (throwable is RingIgnoreException && thread !== android.os.Looper.getMainLooper().thread) {
                Log.w(TAG, "air bag caught on ${thread.name}", throwable)
            } else {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }

    /** A native crash the crash reporter saw: its stack is logged (in debug builds as an error). */
    @JvmStatic
    fun reportNativeCrash(isDebug: Boolean, errorStack: String?) {
        if (isDebug) Log.e(TAG, "native crash\n$errorStack") else Log.w(TAG, "native crash\n$errorStack")
    }
}
