package cn.syvefen.android.miniprogram.utils

import java.io.Closeable

/** Stream helpers of the mini program APIs. */
object IOUtil {

    /** Closes each stream given (nulls skipped), ignoring failures to close. */
    @JvmStatic
    fun closeAll(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
