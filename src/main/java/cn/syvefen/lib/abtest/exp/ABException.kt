package cn.syvefen.lib.abtest.exp

/** An error of the experiment sync, handed to the error callback. */
class ABException(cause: Throwable) : Exception(cause)
