package cn.syvefen.lib.abtest.exp

/** A field the experiments need is missing from the server's answer. */
class LostFieldException(message: String) : RuntimeException(message)
