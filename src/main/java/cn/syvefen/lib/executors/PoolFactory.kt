/*
 * Two kinds of executor are made here. MonitoredThreadPool instances take the queue, keep-alive
 * and name directly. ScheduledThreadPoolExecutor instances get their thread naming and their
 * priority or daemon flag from a LightThreadFactory.
 */
package cn.syvefen.lib.executors

import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.LightThreadFactory
import executors.priority.MonitoredThreadPool
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** The pools of [LightExecutor]; threads are named after the pool. */
internal fun newThreadPool(
    coreSize: Int,
    maxSize: Int,
    queue: BlockingQueue<Runnable>,
    keepAliveSeconds: Long,
    name: String
): ExecutorService = MonitoredThreadPool(coreSize, maxSize, keepAliveSeconds, TimeUnit.SECONDS, queue, name)

/** One thread working off a queue of at most [capacity] tasks. */
internal fun newExecutor(name: String, capacity: Int, priority: MateThreadPriority): ExecutorService =
    MonitoredThreadPool(1, 1, 0L, TimeUnit.SECONDS, LinkedBlockingQueue(capacity), name, priority)

/**
 * Typed as ExecutorService, so callers see no schedule methods without a cast; the priority's tId
 * goes to the factory.
 */
internal fun newScheduledPool(coreSize: Int, name: String, priority: MateThreadPriority): ExecutorService =
    ScheduledThreadPoolExecutor(coreSize, LightThreadFactory(name, priority.tId))

/**
 * Keeps the scheduled type. A ScheduledThreadPoolExecutor runs a fixed core of threads over an
 * unbounded delay queue.
 */
internal fun newScheduledExecutor(coreSize: Int, name: String, isDaemon: Boolean): ScheduledExecutorService =
    ScheduledThreadPoolExecutor(coreSize, LightThreadFactory(name, isDaemon = isDaemon))
