/*
 * Holds a shared keyword set and hands it out through getCache, possibly as null.
 */
package cn.syvefen.android.component.chat.utils

object KeywordSetHolder {

    private var cache: HashSet<String>? = null

    fun getCache(): HashSet<String>? {
        return cache
    }

}
