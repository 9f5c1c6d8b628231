/*
 * Exposes the mutable list of tasks an executor is currently running.
 */
package cn.syvefen.lib.executors.run.base

import task.TaskInfo

interface ILightExecutor {
  /**
   * 让开发者知道当前正在执行的任务
   */
  val runningTaskList: MutableList<TaskInfo>
}
