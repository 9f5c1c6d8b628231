package cn.syvefen.lib.widget.toast

import android.os.SystemClock

/** Time checks of the toasts: the same text is not shown again within [REPEAT_WINDOW_MS]. */
object DateUtils {
    private const val REPEAT_WINDOW_MS = 2000L
    private var lastText: String? = null
    private var lastTime = 0L

    @Synchronized
    fun shouldSkip(text: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (text == lastText && now - lastTime < REPEAT_WINDOW_MS) {
            return true
        }
        lastText = text
        lastTime = now
        return false
    }
}
