/*
 * Classifies tasks by workload: blocking IO, immediate, or CPU-bound without IO.
 */
package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

@Immutable
enum class RunType {
  /**
   * 某些任务可能会长时间阻塞（例如，IO 操作）
   */
  IO,

  IMMEDIATE,

  /**
   * 密集型,但是没有IO
   */
  COMPUTATION
}
