package cn.syvefen.lib.executors.run.base

/**
 * 此种类型的线程表明为Light线程
 */
internal interface MateWorkThread
