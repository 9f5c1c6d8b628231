/*
 * A format strategy that assembles one logcat entry: an optional thread line, then caller stack
 * frames, then the message, all printed with a single Log.println. The entry goes under the
 * caller's tag, or under the builder's tag when none is given. The builder fixes every setting at
 * build time.
 */
package logging

import android.util.Log
import com.orhanobut.logger.FormatStrategy

/**
 * Writes a log line to logcat under its tag (or the strategy's), optionally prefixed with the
 * thread name, followed by up to methodCount caller frames (skipping methodOffset frames).
 */
class LogFormatStrategy private constructor(builder: Builder) : FormatStrategy {
    private val showThreadInfo = builder.showThreadInfo
    private val methodCount = builder.methodCount
    private val methodOffset = builder.methodOffset
    private val tag = builder.tag

    override fun log(priority: Int, tag: String?, message: String) {
        // A null or empty tag falls back to the builder's tag, which is "PRETTY_LOGGER" unless
        // changed.
        val logTag = if (tag.isNullOrEmpty()) this.tag else tag
        val text = StringBuilder()
        if (showThreadInfo) text.append("Thread: ").append(Thread.currentThread().name).append('\n')
        if (methodCount > 0) {
            // The frames come from a Throwable created right here, so frame 0 is this log method;
            // for example, offset 0 with count 2 prints log itself and its direct caller, and
            // offset 1 skips log.
            Throwable().stackTrace.drop(methodOffset).take(methodCount)
                .forEach { text.append(it).append('\n') }
        }
        text.append(message)
        Log.println(priority, logTag, text.toString())
    }

    /**
     * Obtained through newBuilder; by default it shows the thread name and two frames.
     */
    class Builder internal constructor() {
        internal var showThreadInfo = true
        internal var methodCount = 2
        internal var methodOffset = 0
        internal var tag = "PRETTY_LOGGER"

        fun showThreadInfo(value: Boolean) = apply { showThreadInfo = value }
        fun methodCount(value: Int) = apply { methodCount = value }
        fun methodOffset(value: Int) = apply { methodOffset = value }
        fun tag(value: String) = apply { tag = value }
        fun build() = LogFormatStrategy(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
