/*
 * Finds this process's name by matching its pid among ActivityManager's running app processes. The
 * name is then shortened and cached for later calls, such as the one that builds the log folder
 * name.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * 进程名持有者
 * static 缓存 + 进程名查找逻辑的 companion object 访问器。
 */
class ProcessNameHolder {
    companion object ProcessNameResolver {
        private var processName: String? = null

        private fun findCurrentProcessName(context: Context): String? {
            val processes = getRunningAppProcesses2(context)
            // A null or empty process list leads to null, which later becomes "unknown".
            if (!processes.isNullOrEmpty()) {
                for (info in processes) {
                    if (info.pid == Process.myPid()) {
                        return info.processName
                    }
                }
            }
            return null
        }

        private fun getRunningAppProcesses2(context: Context): List<ActivityManager.RunningAppProcessInfo>? {
            val appContext = context.applicationContext
            val activityManager =
                appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return activityManager.runningAppProcesses
        }


        fun getCurrentProcessName(context: Context): String {
            // The first result, including "unknown", is cached for the lifetime of the process and
            // never recomputed.
            if (ProcessNameHolder.processName != null) {
                return ProcessNameHolder.processName as String
            }
            var processName = findCurrentProcessName(context)
            if (processName == null) {
                processName = "unknown"
            } else if (processName == context.packageName) {
                processName = "main"
            }
            // Keeps the part after the first colon: "pkg:remote" gives "remote", and "a:b:c" gives
            // "b".
            if (processName.contains(":")) {
                processName = processName.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
            }
            ProcessNameHolder.processName = processName
            return processName
        }
    }
}
