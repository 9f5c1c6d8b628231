package util

import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import java.io.File

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: at once when already there, else posted. */
fun runOnUI(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** A file that exists and holds data. */
fun File.isValidFile(): Boolean = exists() && isFile && length() > 0

/** Debug log of the download and executor libraries, tagged with the receiver's class. */
fun Any.printLog(message: String) {
    Log.d(javaClass.simpleName, message)
}

/** Reports a library event (type, id, then key/value pairs) to the app's event tracking. */
object ForwardMessageEvent {
    @JvmStatic
    fun report(eventType: String, eventId: String, vararg pairs: String) {
        PlatformTrackRecorder.recordEventWithPairs(eventType, eventId, *pairs)
    }
}
