package cn.syvefen.lib.executors.run.base

/**
 * 生成 MateWorkThread 线程
 * @param priority 指定线程优先级
 */
class LightThreadFactory constructor(
  prefix: String,
  priority: Int = Thread.NORM_PRIORITY - 1,
  nonBlocking: Boolean = false, isDaemon: Boolean = false
) : LightBaseThreadFactory(prefix, priority, nonBlocking, isDaemon)
