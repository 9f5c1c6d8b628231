/*
 * Marks a value-returning Callable that also reports a queue priority and sequence.
 */
package cn.syvefen.lib.executors.run.task

import java.util.concurrent.Callable

interface IQueuePriorityCallable<V> : Callable<V>, IQueuePriority
