package app.executor.ext

import android.util.Log
import cn.syvefen.lib.executors.utils.InfoTrackedError

/** Prints a pool's monitoring line at once on the calling thread. */
fun Any.printLog(message: String) {
    Log.i("AsyncLog-" + javaClass.simpleName, message)
}

/** An info line of the executor library; logged off the calling thread, never reported. */
fun Any.logInfo(message: String) = logInfoAsync(message)

/** Reports a warning of the executor library, as [reportError] does (not in debug builds). */
fun reportWarning(message: String) = reportError(InfoTrackedError(message))
