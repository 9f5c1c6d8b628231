package cn.syvefen.lib.abtest.net

/** The server answered, but with a failure or without data; msg is shown to the user. */
class DataServiceException(val msg: String) : RuntimeException(msg)
