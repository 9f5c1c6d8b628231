/*
 * Three priority levels that MateThreadPriority.create maps onto thread priorities.
 */
package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

/**
 * 线程优先级,高中低三种:[android.os.Process]对应
 */
@Immutable
enum class LevelType {
  LOW,//10
  NORMAL,//0
  HIGH,//-2
}
