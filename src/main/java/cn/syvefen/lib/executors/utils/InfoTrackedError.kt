package cn.syvefen.lib.executors.utils

/**
 * 该类用于处理跟踪器相关的错误，它定义了一个名为`InfoTrackedError`的类，该类继承自`Exception`类，它可以用于处理跟踪器相关的错误。
 */
class InfoTrackedError
    (message: String) : Exception(message)
