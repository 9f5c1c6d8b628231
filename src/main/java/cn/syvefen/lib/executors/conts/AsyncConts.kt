/*
 * Holds a lazily computed CPU core count: the first read of CPU_COUNT counts the cpuN entries in a
 * directory and caches the result. If the directory cannot be read, it falls back to the runtime
 * processor count.
 */
package cn.syvefen.lib.executors.conts

import logging.logError
import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern
import javax.annotation.concurrent.Immutable
import kotlin.math.max

@Immutable
object AsyncConts {

    /**
     * Kotlin's lazy initialises under synchronisation by default, so detection runs once even if
     * several threads read the value at the same time.
     */
    @JvmStatic
    val CPU_COUNT: Int by lazy { detectCpuCount() }

    /**
     * 统计 sys/devices/system/cpu 下 cpuN 目录的数量作为核心数,
     * 目录不可读时使用 availableProcessors,结果最少为 1
     */
    @JvmStatic
    private fun detectCpuCount(): Int {
      return try {
        val files = File("sys/devices/system/cpu").listFiles(CpuDirFilter())
        max(1, files?.size ?: Runtime.getRuntime().availableProcessors())
      } catch (e: Exception) {
        logError(throwable = e)
        max(1, Runtime.getRuntime().availableProcessors())
      }
    }

    private class CpuDirFilter : FileFilter {
      /**
       * Pattern.matches needs the whole name to match, so cpu0 and cpu12 pass while cpufreq and
       * cpuidle are rejected.
       */
      override fun accept(pathname: File) = Pattern.matches("cpu[0-9]+", pathname.name)
    }
}
