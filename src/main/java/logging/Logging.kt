package logging

import android.util.Log

/** Logs an error of the receiver's class (tag = its simple name). */
fun Any.logError(message: String? = null, throwable: Throwable? = null) {
    Log.e(javaClass.simpleName, message ?: throwable?.message ?: "", throwable)
}
