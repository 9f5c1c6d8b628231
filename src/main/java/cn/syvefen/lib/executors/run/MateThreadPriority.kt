/*
 * Pairs each entry with an Android process priority (aId) and a Java Thread priority (tId). The
 * companion converts a LevelType or a raw Thread priority into an entry. LevelType maps one-to-one
 * onto LOW, NORMAL and HIGH, and neither conversion ever yields MATCH_POOL.
 */
package cn.syvefen.lib.executors.run

import android.os.Process
import cn.syvefen.lib.executors.conts.LevelType
import com.google.errorprone.annotations.Immutable
import javax.annotation.concurrent.ThreadSafe

/**
 * 线程优先级
 * aId 为 [android.os.Process] 中的优先级: [Process.THREAD_PRIORITY_DEFAULT] = 0,
 * [Process.THREAD_PRIORITY_BACKGROUND] = 10, [Process.THREAD_PRIORITY_FOREGROUND] = -2
 * tId 为 [Thread] 的优先级
 */
@Immutable
@ThreadSafe
enum class MateThreadPriority(val aId: Int, val tId: Int) {
  /**
   * 后台线程
   */
  LOW(Process.THREAD_PRIORITY_BACKGROUND, Thread.MIN_PRIORITY + 3),

  /**
   * 普通的优先级
   */
  NORMAL(Process.THREAD_PRIORITY_DEFAULT, Thread.NORM_PRIORITY),

  /**
   * 最重要的线程,线程优先级设置为 [Process.THREAD_PRIORITY_FOREGROUND]
   */
  HIGH(Process.THREAD_PRIORITY_FOREGROUND, Thread.NORM_PRIORITY + 1),

  /**
   * Uses Android's lowest priority (19) and Thread.MIN_PRIORITY (1); neither create function
   * returns it.
   */
  MATCH_POOL(Process.THREAD_PRIORITY_LOWEST, Thread.MIN_PRIORITY),
  ;

  companion object {

    @JvmStatic
    fun createByThreadPriority(tId: Int): MateThreadPriority {
      // Only 5 maps to NORMAL, and 6 or more maps to HIGH; any value under 5, such as 4 (LOW's own
      // tId) or 1, becomes LOW.
      return when {
        tId >= HIGH.tId -> HIGH
        tId == NORMAL.tId -> NORMAL
        else -> LOW
      }
    }

    @JvmStatic
    fun create(levelType: LevelType): MateThreadPriority = when (levelType) {
        LevelType.HIGH -> HIGH
        LevelType.NORMAL -> NORMAL
        LevelType.LOW -> LOW
    }

    /**
     * Gives the same numbers as create(levelType).aId, without going through the enum entry.
     */
    @JvmStatic
    fun getAndroidPriority(levelType: LevelType): Int {
      return when (levelType) {
        LevelType.HIGH -> Process.THREAD_PRIORITY_FOREGROUND
        LevelType.NORMAL -> Process.THREAD_PRIORITY_DEFAULT
        LevelType.LOW -> Process.THREAD_PRIORITY_BACKGROUND
      }
    }
  }

  override fun toString() = "MateThreadPriority(aId=$aId, tId=$tId)"
}
