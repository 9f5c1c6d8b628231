/*
 * Extends the base factory so that each thread's task runs under the access control context and
 * context class loader captured when the factory was constructed.
 */
package cn.syvefen.lib.executors.run.base

import java.security.AccessControlContext
import java.security.AccessController
import java.security.PrivilegedAction

/**
 * 在创建工厂时的 AccessControlContext 和上下文 ClassLoader 下执行任务的线程工厂
 */
class LightPrivilegedThreadFactory constructor(
  prefix: String,
  // 线程优先级
  priority: Int = Thread.NORM_PRIORITY - 1,
  // 是否是非阻塞线程
  nonBlocking: Boolean = false,
  isDaemon: Boolean = false,
) : LightBaseThreadFactory(prefix, priority, nonBlocking, isDaemon) {

  /**
   * Both are captured once at construction, and every later thread reuses them no matter which
   * thread calls newThread.
   */
  private var acc: AccessControlContext? = AccessController.getContext()
  private var ccl: ClassLoader? = Thread.currentThread().contextClassLoader

  private fun runPrivileged(r: Runnable) {
    AccessController.doPrivileged(PrivilegedAction {
      Thread.currentThread().contextClassLoader = ccl
      r.run()
      null
    }, acc)
  }

  override fun newThread(r: Runnable): Thread {
    // The wrapper, not r, becomes the thread's task, so the class loader is set just before r
    // runs, inside the base thread's alive counting.
    return super.newThread { runPrivileged(r) }
  }

}
