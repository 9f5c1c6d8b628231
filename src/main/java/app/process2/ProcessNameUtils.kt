/*
 * Finds the current process's name, first from /proc/<pid>/cmdline and then from ActivityManager's
 * list of running processes. isCurrentProcess compares that name with the package name. Only the
 * ActivityManager result is cached.
 */
package app.process2

import android.app.ActivityManager
import android.content.Context
import java.io.FileInputStream

object ProcessNameUtils {

    /**
     * This is filled only by readProcessName, and once set it is returned without querying
     * ActivityManager again.
     */
    private var processName: String? = null

    /**
     * 获取当前进程的进程名
     */
    private fun readProcessName(context: Context): String? {
        if (processName != null) {
            return processName
        }
        // 1. 获取当前进程的pid
        val pid = android.os.Process.myPid()
        // 2. 所有运行的进程
        val actInfo = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            ?: return null
        // The first entry whose pid matches is cached and returned; a null list or no match yields
        // null and caches nothing.
        actInfo.runningAppProcesses?.forEach { appInfo ->
            if (appInfo != null && appInfo.pid == pid) {
                processName = appInfo.processName
                return processName
            }
        }
        return null
    }

    /**
     * 读取进程名称
     */
    private fun readCmdlineProcessName(): String? {
        val pid = android.os.Process.myPid()
        val fileName = "/proc/$pid/cmdline"
        // Any exception yields "" instead of null; getProcessName treats both as empty and falls
        // back to ActivityManager.
        return try {
            val inputStream = FileInputStream(fileName)
            inputStream.use {
                val buffer = ByteArray(1024)
                val length = it.read(buffer)
                // A single read of at most 1024 bytes is used. cmdline ends in NUL bytes, and
                // trimming every char at or below ' ' strips them from both ends.
                if (length > 0) String(buffer, 0, length).trim { c -> c <= ' ' } else null
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取进程名
     */
    fun getProcessName(context: Context): String {
        // The cmdline source is tried first, and an empty result from both sources returns "",
        // which never matches a package name.
        var pn = readCmdlineProcessName()
        if (!pn.isNullOrEmpty()) {
            return pn
        }
        pn = readProcessName(context)
        if (!pn.isNullOrEmpty()) {
            return pn
        }
        return ""
    }

    /**
     * 判断当前进程是否是主进程
     */
    fun isCurrentProcess(context: Context): Boolean = context.packageName == getProcessName(context)

}
