package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

/**
 * 拒绝策略
 */
@Immutable
enum class PolicyType {
  /**
   * 抛出异常
   */
  ABORT,

  /**
   * 拒绝任务且不抛异常
   */
  DISCARD,

  /**
   * 丢掉最老的
   */
  DISCARD_OLDEST,

  /**
   * 由调用线程处理该任务
   */
  CALLER_RUNS
}
