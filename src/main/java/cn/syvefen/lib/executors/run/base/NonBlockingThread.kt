package cn.syvefen.lib.executors.run.base

/**
 * 非阻塞类型的线程
 */
internal interface NonBlockingThread
