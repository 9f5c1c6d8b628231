/*
 * Null-tolerant emptiness checks and in-place removal by predicate.
 */
package cn.syvefen.lib.utils.ext

fun <T> Collection<T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
    return (this == null || this.isEmpty()).not()
}

/**
 * Uses the collection's own iterator to remove every match and returns true if any element went. A
 * null or empty collection returns false without calling the predicate.
 */
infix fun <T> MutableCollection<T>?.removeAllMatching(predicate: (T) -> Boolean): Boolean {
    if (this == null || this.isEmpty()) return false
    with(iterator()) {
        var removed = false
        while (hasNext()) {
            if (predicate(next())) {
                remove()
                removed = true
            }
        }
        return removed
    }
}

/**
 * Removes only the first match in iteration order.
 */
infix fun <T> MutableCollection<T>?.removeFirstMatching(predicate: (T) -> Boolean): Boolean {
    if (this == null || this.isEmpty()) return false
    with(iterator()) {
        while (hasNext()) {
            if (predicate(next())) {
                remove()
                return true
            }
        }
        return false
    }
}
