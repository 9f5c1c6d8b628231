/*
 * Marks a Runnable that also reports a queue priority and sequence.
 */
package cn.syvefen.lib.executors.run.task

interface IQueuePriorityRunnable: Runnable, IQueuePriority
