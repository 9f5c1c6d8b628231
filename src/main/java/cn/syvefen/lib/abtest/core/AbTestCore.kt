package cn.syvefen.lib.abtest.core

/** Reads the raw values of experiment keys. */
object AbTestCore {
    @JvmStatic
    fun fetchValue(key: String): String = ValueResolver.resolve(key)
}
