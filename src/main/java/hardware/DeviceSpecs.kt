package hardware

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import app.context.AppHolder
import java.io.File

/**
 * Hardware facts of this device for reports.
 */
object DeviceSpecs {
    object Info {
        /** The chip name: Build.HARDWARE, or the "Hardware" line of /proc/cpuinfo when present. */
        fun cpuName(): String {
            try {
                File("/proc/cpuinfo").takeIf { it.canRead() }?.readLines()
                    ?.firstOrNull { it.startsWith("Hardware") }
                    ?.substringAfter(':')?.trim()?.takeIf { it.isNotEmpty() }
                    ?.let { return it }
            } catch (ignored: Exception) {
            }
            return Build.HARDWARE
        }

        /** Total memory in bytes. */
        fun ramSize(): Long {
            val am = AppHolder.getContext()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return 0L
            val info = ActivityManager.MemoryInfo()
            am.getMemoryInfo(info)
            return info.totalMem
        }

        /** Total internal storage in bytes. */
        fun romSize(): Long {
            val stat = StatFs(Environment.getDataDirectory().path)
            return stat.blockCountLong * stat.blockSizeLong
        }

        /** The maker's system version as the build reports it. */
        fun uiVersion(): String = Build.DISPLAY ?: ""
    }
}
