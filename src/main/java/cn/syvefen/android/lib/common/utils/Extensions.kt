package cn.syvefen.android.lib.common.utils

/**
 * True when both lists hold equal elements in the same order (two nulls are equal, null and an
 * empty list are not).
 */
fun <T> List<T>?.isEquals(other: List<T>?): Boolean {
    if (this === other) return true
    if (this == null || other == null) return false
    if (size != other.size) return false
    for (i in indices) {
        if (this[i] != other[i]) return false
    }
    return true
}
