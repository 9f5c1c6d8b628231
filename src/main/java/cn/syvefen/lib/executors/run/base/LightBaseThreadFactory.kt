/*
 * Builds named worker threads, choosing a marker type for non-blocking threads and then forcing
 * priority and daemon state to the configured values. Every thread it creates updates a counter
 * shared by all factories while its run method executes, and aliveCount reads that counter.
 */
package cn.syvefen.lib.executors.run.base

import androidx.annotation.RestrictTo
import androidx.annotation.Size
import java.util.concurrent.atomic.AtomicInteger

/**
 * 线程工厂,线程名为 prefix-序号,按配置设置优先级与守护状态,并统计存活的线程数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class LightBaseThreadFactory(
  private val prefix: String,
  private val priority: Int = Thread.NORM_PRIORITY - 1,
  // 是否设置为非阻塞线程
  private val nonBlocking: Boolean = false,
  private val isDaemon: Boolean = false,
) : AbstractThreadFactory() {

  companion object {
    /**
     * Shared by every instance and subclass; it counts threads currently inside run, not threads
     * created, so threads that have not started are excluded.
     */
    private val aliveThreads = AtomicInteger()

    @JvmStatic
    fun aliveCount() = aliveThreads.get()
  }


  /**
   * Resolved once when the factory is built: from the security manager if one is installed,
   * otherwise from the constructing thread's group.
   */
  private val group: ThreadGroup? = getGroup()

  private fun getGroup(): ThreadGroup? {
    val security = System.getSecurityManager()
    return if (security != null) security.threadGroup else Thread.currentThread().threadGroup
  }

  override fun newThread(r: Runnable): Thread {
    val sb = StringBuilder(prefix)
    sb.append('-').append(incrementAndGet())
    // The two thread classes differ only in marker interfaces; NonBlockingThread lets other code
    // tell these threads apart by type.
    val t: MateWorkThread = if (nonBlocking) {
      NonBlockingWorkerThread(group, r, sb.toString())
    } else {
      WorkerThread2(group, r, sb.toString())
    }
    // A new Thread inherits priority and daemon status from the thread that calls newThread, so
    // both are set explicitly to the constructor values; with the defaults, the priority becomes
    // 4.
    if ((t as Thread).priority != priority) {
      t.priority = priority
    }
    if (isDaemon) {
      if (!t.isDaemon) {
        t.isDaemon = true
      }
    } else {
      if (t.isDaemon) {
        t.isDaemon = false
      }
    }
    return t
  }

  private inner class WorkerThread2 constructor(
    group: ThreadGroup?,
    run: Runnable,
    @Size(min = 3, max = 10)
    name: String,
  ) : Thread(group, run, name), MateWorkThread {

    /**
     * The finally block ensures the decrement happens even when the task throws, which keeps the
     * counter balanced.
     */
    override fun run() {
      try {
        aliveThreads.incrementAndGet()
        super.run()
      } finally {
        aliveThreads.decrementAndGet()
      }
    }
  }

  private inner class NonBlockingWorkerThread constructor(
    group: ThreadGroup?, run: Runnable, @Size(min = 3, max = 10)
    name: String
  ) : Thread(group, run, name), NonBlockingThread, MateWorkThread {

    override fun run() {
      try {
        aliveThreads.incrementAndGet()
        super.run()
      } finally {
        aliveThreads.decrementAndGet()
      }
    }
  }

  override fun toString() = "LightThreadFactory[$prefix]"
}
