/*
 * Resolves and caches a per-process log folder at filesDir/slog/<process name>, and reports the
 * free space for a given path.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.StatFs
import cn.cynevel.insight.log.core.util.SLogSelfLog
import java.io.File

object LogDirectory {

    private var logDirPath: String? = null
    private var logDirFile: File? = null

    private fun getSlogDirFile(context: Context): File {
        return File(context.filesDir, "slog")
    }

    @SuppressLint("UsableSpace")
    fun getAvailableSpace(dirPath: String): Long {
        val stats = StatFs(dirPath)
        val availableBytes = stats.availableBytes
        // When StatFs reports zero or less, the usable-space figure from File is used instead.
        return if (availableBytes <= 0L) File(dirPath).usableSpace else availableBytes
    }

    fun getLogDirectoryPath(context: Context): String? {
        try {
            // Once a path is cached it is returned without touching the disk again.
            if (logDirPath != null) {
                return logDirPath
            }
            logDirFile = getSlogDirFile(context)
            val logDir = File(logDirFile, ProcessNameHolder.getCurrentProcessName(context))
            if (!logDir.exists()) {
                // If mkdirs fails nothing is cached, so null is returned and the next call tries
                // again; for example, process "main" gives filesDir/slog/main.
                if (logDir.mkdirs()) {
                    logDirPath = logDir.absolutePath
                }
            } else {
                logDirPath = logDir.absolutePath
            }
        } catch (e: Exception) {
            // Errors are logged, and the cached value, which may be null, is returned.
            SLogSelfLog.log("FileUtils", e.message)
        }
        "mSlogDir is = $logDirPath"
        return logDirPath
    }
}
